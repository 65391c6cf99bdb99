// Stand-in for the platform: the receipt backup folder <ebg.home>/receipt/<version>/<accNo>/<date>.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        File dir = new File(EBConfigBuilder.home(), "receipt" + File.separator + bankVersion
                + File.separator + accNo + File.separator + date);
        dir.mkdirs();
        return dir.getPath();
    }
}
