// Stand-in for the platform: SFTP on JSch, to the server a bank login's BankFtpProperties name.
package kd.ebg.receipt.common.framework.receipt.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;

import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class SFTPUtils {
    private static final SFTPUtils INSTANCE = new SFTPUtils();

    public static SFTPUtils getInstance() {
        return INSTANCE;
    }

    public boolean isAbort(ChannelSftp sftp) {
        return sftp == null || sftp.isClosed();
    }

    public ChannelSftp getSftp(String bankLoginId) {
        BankFtpProperties ftp = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLoginId);
        try {
            Session session = new JSch().getSession(ftp.sftpUser, ftp.sftpHost, Integer.parseInt(ftp.sftpPort));
            session.setPassword(ftp.sftpPassword);
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect(30000);
            ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
            sftp.connect(30000);
            return sftp;
        } catch (JSchException e) {
            throw new ReceiptException("SFTP connection to " + ftp.sftpHost + ":" + ftp.sftpPort + " failed", e);
        }
    }

    public boolean downloadSingleFile(String dir, String fileName, String localDir, ChannelSftp sftp) {
        try {
            sftp.get(dir + "/" + fileName, localDir + File.separator + fileName);
            return true;
        } catch (SftpException e) {
            if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
                return false;
            }
            throw new ReceiptException(e);
        }
    }

    public void close(ChannelSftp sftp) {
        if (sftp != null) {
            try {
                Session session = sftp.getSession();
                sftp.disconnect();
                session.disconnect();
            } catch (JSchException e) {
                throw new ReceiptException(e);
            }
        }
    }
}
