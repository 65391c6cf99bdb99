// Stand-in for the platform: a bank login's receipt way (sftp / bank_login) and its SFTP and front proxy settings.
package kd.ebg.receipt.common.framework.receipt.bank;

import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class BankFtpProperties {
    @EBConfigMark(required = true, name = "receiptAchieveWay")
    public String receiptAchieveWay;

    @EBConfigMark(name = "ftpPath")
    public String ftpPath;

    @EBConfigMark(name = "frontProxyPath")
    public String frontProxyPath;

    @EBConfigMark(name = "sftpHost")
    public String sftpHost;

    @EBConfigMark(name = "sftpPort", defaultValue = "22")
    public String sftpPort;

    @EBConfigMark(name = "sftpUser")
    public String sftpUser;

    @EBConfigMark(name = "sftpPassword", dataType = ConfigDataType.PASSWORD)
    public String sftpPassword;

    public String getReceiptAchieveWay() {
        return receiptAchieveWay;
    }

    public String getFtpPath() {
        return ftpPath;
    }

    public String getFrontProxyPath() {
        return frontProxyPath;
    }
}
