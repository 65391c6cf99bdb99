/*
 * Builds the list of receipt files to download for one processing receipt task, for a given
 * account and transaction date. When the date is today, it queries that day's transaction details
 * through DetailImpl and turns each detail into a list entry. For any other date, it fetches a
 * summary text file named after the account, either over SFTP or through the front proxy as the
 * receipt achieve way configures, and reads one entry per matching line. The SFTP channel is
 * opened inside doBiz and closed on each exit path of that branch, and the summary file is deleted
 * after a successful parse.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.info.BankHeader;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.gdb.dc.constant.GdbDcConstants;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.DetailImpl;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;

/**
 * 广发：通用直联版回单文件获取
 *
 */
public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return "GDB_BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取广发银行直联版回单文件列表。", "BankReceiptFetchListImpl_7", "ebg-receipt-banks-gdb-dc", new Object[0]);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // The handler is chosen only for tasks whose status id equals PROCESSING; a null request
        // or a null status never matches.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // 前置获取的参数
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(request.getTransDate());
        // 准备返回
        List<DownloadListDetail> result = new ArrayList<>(16);
        // Same-day receipts come from the detail query, not the summary file, and this branch
        // returns success even when the detail list is empty.
        if (transDate.isEqual(LocalDate.now())) {
            BankDetailRequest req = buildDetailRequest(accNo, transDate);
            EBBankDetailResponse response = new DetailImpl().doBiz(req);
            List<DetailInfo> details = response.getDetails();
            for (DetailInfo detail : details) {
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                String uniqueSeq = detail.getUniqueSeq();
                String serialNo = detail.getPayBankDetailSeqID();
                // Names follow the accNo_date_serial.pdf layout that GdbDcFileParser splits on
                // underscores. The link is the detail's unique sequence, and no transDate or local
                // path is set here.
                String fileName = accNo + "_" + transDateStr + "_" + serialNo + ".pdf";
                downloadListDetail.setFileLink(uniqueSeq);
                downloadListDetail.setFileName(fileName);
                result.add(downloadListDetail);
            }
            return BankReceiptHandleResponseEB.success(result);
        } else {
            // ftp
            ChannelSftp channelSftp = null;
            // 汇总文件名称：accNo.txt
            String downloadFile = accNo + ".txt";
            // ftpPath
            String date = transDate.toString().replaceAll("-", "");
            // Dropping the hyphens turns the yyyy-MM-dd form of the date into yyyyMMdd, so the
            // remote directory is /accNo/yyyyMMdd. Below, it is prefixed by the configured FTP
            // path or front proxy path.
            String ftpPath = "/" + accNo + "/" + date;
            // 银行配置ID
            String bankLogin = request.getBankLoginId();
            // 银行回单下载目录
            String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(GdbDcConstants.bankVersion, accNo, LocalDateUtil.formatDate(transDate));
            // 标志位
            boolean flag = false;

            // Only the values sftp and bank_login pick a transport; any other achieve way leaves
            // flag false and ends in the not-pushed exception.
            BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                // The channel is still null here, so a channel is opened only when isAbort reports
                // it unusable. The remote path is the configured FTP path plus /accNo/yyyyMMdd, or
                // just the latter when no FTP path is set.
                if (SFTPUtils.getInstance().isAbort(channelSftp)) {
                    channelSftp = SFTPUtils.getInstance().getSftp(bankLogin);
                }
                // getFTPPath
                String sftpPath = StringUtils.isEmpty(bankFtpProperties.getFtpPath()) ? ftpPath : bankFtpProperties.getFtpPath() + ftpPath;
                // 下载一个汇总文件到某个银行回单下载目录
                try {
                    flag = SFTPUtils.getInstance().downloadSingleFile(sftpPath, downloadFile, bakFilePath, channelSftp);
                } catch (RuntimeException e) {
                    // A download failure closes the channel before rethrowing, because the later
                    // close calls are not reached on this path.
                    SFTPUtils.getInstance().close(channelSftp);
                    throw e;
                }
            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                String frontProxyPath = bankFtpProperties.getFrontProxyPath() + ftpPath;
                // The front proxy route downloads the same accNo.txt into the same backup
                // directory, so both transports share the parsing below.
                flag = bankReceiptApiUtil.downloadReceiptFileWithPath(frontProxyPath, downloadFile,
                        bakFilePath);
            }

            // 查询汇总文件是否下载成功
            if (flag) {
                // 1.查询下载下来的汇总文件，逐行读取
                boolean isExist = false;
                // A true flag alone is not enough: the summary file must also exist in the backup
                // directory, otherwise the channel is closed and the error names the file.
                File downloadTotalFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + downloadFile);
                if (!downloadTotalFile.exists()) {
                    if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                        SFTPUtils.getInstance().close(channelSftp);
                    }
                    throw new ReceiptException(String.format(ResManager.loadKDString("汇总文件：{%s}不存在。", "BankReceiptFetchListImpl_8", "ebg-receipt-banks-gdb-dc", new Object[0]), downloadFile));
                }
//            途中出现异常，关闭资源，
                try (FileInputStream fis = new FileInputStream(downloadTotalFile);
                     InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                     BufferedReader br = new BufferedReader(isr)) {

                    String line = "";
                    while ((line = br.readLine()) != null) {
//                    0: 账号, 1: 交易流水号

                        // 2.获取当前回单任务对应的账号
                        String[] strArr = line.split("\\|");
//                    判断当前行的账号是否是任务里面的账号
                        if (null != strArr && strArr.length > 0 && accNo.equals(strArr[0])) {
                            // 3.放入回单列表
                            isExist = true;
                            DownloadListDetail detail = new DownloadListDetail();
                            //回单下载文件名
                            String fileName = accNo + "_" + transDateStr + "_" + strArr[1] + ".pdf";
                            detail.setFileName(fileName);
                            detail.setTransDate(transDate);
                            detail.setFileLink(strArr[1] + ".pdf");
                            // The local path is the backup directory plus the generated name, kept
                            // apart from the remote link.
                            detail.setBankFilePath(bakFilePath + File.separator + detail.getFileName());
                            result.add(detail);
                        }

                    }
                    // A file with no line for the task account is an error. Because it is thrown
                    // inside the try, the catch below rewraps it under the generic parse-failure
                    // message.
                    if (!isExist) {
                        throw new ReceiptException(String.format(ResManager.loadKDString("本次任务不存在当前账号[%s]的回单文件", "BankReceiptFetchListImpl_9", "ebg-receipt-banks-gdb-dc", new Object[0]), accNo));
                    }
//                    删除临时汇总文件
                    boolean isDelete = downloadTotalFile.delete();
                    // The summary file is removed only after a successful parse; if an exception
                    // occurs, it stays in the backup directory.
                    logger.info("文件名：{}-删除—{}", downloadTotalFile.getName(), isDelete);
                    if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                        SFTPUtils.getInstance().close(channelSftp);
                    }
                } catch (Exception e) {
                    // Every exception from reading or parsing, including the ReceiptException
                    // above, closes the SFTP channel and is rethrown as a ReceiptException with
                    // the original as cause.
                    if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                        SFTPUtils.getInstance().close(channelSftp);
                    }
                    logger.info("执行获取解析回单概要文件过程发生异常。{}", e.getMessage());
                    throw new ReceiptException(ResManager.loadKDString("执行获取解析回单概要文件过程发生异常。", "BankReceiptFetchListImpl_3", "ebg-receipt-banks-gdb-dc", new Object[0]), e);
                }

                if (result.size() == 0) {
                    throw new ReceiptException(ResManager.loadKDString("本次任务获取的回单文件列表为空。", "BankReceiptFetchListImpl_6", "ebg-receipt-banks-gdb-dc", new Object[0]));
                }
                return BankReceiptHandleResponseEB.success(result);
            } else {
                // A false flag means the summary file could not be fetched, and this is reported
                // as the bank not having pushed receipts for the account.
                if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                    SFTPUtils.getInstance().close(channelSftp);
                }
                throw new ReceiptException(String.format(ResManager.loadKDString("账号[%s]的银行回单文件不存在，请检查银行是否已推送该账号的回单文件。", "BankReceiptFetchListImpl_10", "ebg-receipt-banks-gdb-dc", new Object[0]), accNo));
            }
        }


    }

    // 构造按账号和交易日查询当日明细的请求
    public static BankDetailRequest buildDetailRequest(String accNo, LocalDate transDate) {
        // Start and end are both transDate, so the query covers exactly one day, and only the
        // account number is set on the header.
        BankDetailRequest request = new BankDetailRequest();
        BankHeader header = new BankHeader();
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(accNo);
        header.setAcnt(acnt);
        request.setHeader(header);
        request.setStartDate(transDate);
        request.setEndDate(transDate);
        return request;
    }
}
