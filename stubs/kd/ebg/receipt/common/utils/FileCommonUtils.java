// Stand-in for the platform: file helpers of the receipt platform.
package kd.ebg.receipt.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class FileCommonUtils {
    public static File getFileByPath(String path) {
        return new File(path);
    }

    public static void moveFile(File file, String dir, String newName) {
        try {
            Files.move(file.toPath(), new File(dir, newName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }

    public static boolean base64ToFile(String base64, String path) {
        try {
            Files.write(new File(path).toPath(), Base64.getMimeDecoder().decode(base64));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * On when system property ebg.testEnv is true.
     */
    public static boolean isTestEnv() {
        return Boolean.getBoolean("ebg.testEnv");
    }
}
