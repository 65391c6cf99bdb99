// Stand-in for the platform's front proxy: copies a file from this machine's disk.
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class BankReceiptApiUtil {
    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
    }

    public boolean downloadReceiptFileWithPath(String path, String fileName, String localDir) {
        File source = new File(path, fileName);
        if (!source.isFile()) {
            return false;
        }
        try {
            Files.copy(source.toPath(), new File(localDir, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
    }
}
