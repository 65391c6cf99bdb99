/*
 * Handles receipt tasks in the downloading state, turning each task's download list rows into
 * local files under a backup folder for the account and date. match admits a request only when its
 * task status is DOWNLOADING. doBiz then resolves the Spring services through init and reads the
 * task's rows. Same-day receipts are fetched through BankReceiptImpl and written from Base64
 * content by transform. Earlier dates go through download one file at a time, over SFTP or the
 * front proxy, as the bank login's FTP properties choose. At most one SFTP channel is obtained in
 * doBiz and shared by every download call, which closes it after the last file or on failure.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.BankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.bank.BankFtpProperties;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.receipt.util.SFTPUtils;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    /**
     * Resolves both service beans from the Spring context on every doBiz call; the request
     * argument is not read, and the fields stay null until this runs.
     */
    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        this.receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status.intValue() != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }

        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {

        init(request);

        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // Backup folder keyed by bank version, account and formatted trade date; every file for
        // this task lands here.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        long taskId = request.getTaskId();
        String bankLogin = request.getBankLoginId();
        // Download list rows already recorded for this task, looked up by task id.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);

        List<DownloadListDetail> result = new ArrayList<>(16);
        //今天的回单通过流转换文件下载
        if (transDate.isEqual(LocalDate.now())) {
            result.addAll(transform(downloadListDetails, accNo, transDate, bakFilePath));
            return BankReceiptHandleResponseEB.success(result);
        }
        // FTP settings are read per bank login; receiptAchieveWay picks sftp or bank_login, and
        // with any other value download fetches nothing and returns no rows.
        BankFtpProperties bankFtpProperties = EBConfigBuilder.getInstance().buildConfig(BankFtpProperties.class, bankLogin);
        ChannelSftp sftp = null;
        //sftp方式需先建立连接
        if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
            // The channel is still null here, so it is obtained only if SFTPUtils reports it as
            // aborted; the same channel is then handed to every download call.
            if (SFTPUtils.getInstance().isAbort(sftp)) {
                sftp = SFTPUtils.getInstance().getSftp(bankLogin);
            }
        }
        boolean isLastFile = false;
        // isLastFile turns true only on the final index, for example at i = 2 with three rows, so
        // download closes the channel after that file.
        for (int i = 0; i < downloadListDetails.size(); i++) {
            //是否是最后一个
            if (i == downloadListDetails.size() - 1) {
                isLastFile = true;
            }
            DownloadListDetail downloadListDetail = downloadListDetails.get(i);
            // The local path is set even for rows that are not downloaded again.
            downloadListDetail.setBankFilePath(bakFilePath + File.separator + downloadListDetail.getFileName());
            // Rows already uploaded pass straight into the result without fetching the file again.
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                result.add(downloadListDetail);
            } else {
                // An exception from download leaves doBiz at once, so the remaining rows are not
                // processed.
                List<DownloadListDetail> details = download(downloadListDetail,
                        bakFilePath, accNo, transDate, bankFtpProperties, sftp, isLastFile);
                result.addAll(details);
            }
        }
        // With an empty list, or a last file already uploaded, download never closed the channel.
        if (!SFTPUtils.getInstance().isAbort(sftp)) {
            SFTPUtils.getInstance().close(sftp);
        }
        return BankReceiptHandleResponseEB.success(result);
    }

    public List<DownloadListDetail> download(DownloadListDetail detail,
                                             String bakFilePath, String accNo, LocalDate transDate,
                                             BankFtpProperties bankFtpProperties, ChannelSftp sftp, boolean isLastFile) {
        String fileName = detail.getFileLink();

        String newFileName = detail.getFileName();
        // Strips the dashes from the ISO yyyy-MM-dd form to give yyyyMMdd; for account 123 the
        // remote folder is /123/ followed by that date.
        String date = transDate.toString().replaceAll("-", "");
        String ftpPath = "/" + accNo + "/" + date;

        List<DownloadListDetail> result = new ArrayList<>(16);
        try {
            boolean flag = false;
            if (bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                // A configured base path is prefixed, so /recv becomes /recv/123/yyyyMMdd; when no
                // base path is set, the bare /accNo/date folder is used.
                String sftpPath = EBGStringUtils.isEmpty(bankFtpProperties.getFtpPath()) ? ftpPath : bankFtpProperties.getFtpPath() + ftpPath;
                flag = SFTPUtils.getInstance().downloadSingleFile(sftpPath, fileName, bakFilePath, sftp);

            } else if (bankFtpProperties.getReceiptAchieveWay().equals("bank_login")) {
                // bank_login mode fetches through the front proxy path instead of SFTP, using the
                // same account and date suffix.
                BankReceiptApiUtil bankReceiptApiUtil = new BankReceiptApiUtil(accNo, transDate);
                String frontProxyPath = bankFtpProperties.getFrontProxyPath() + ftpPath;
                flag = bankReceiptApiUtil.downloadReceiptFileWithPath(frontProxyPath, fileName, bakFilePath);
            }
            // A false flag, including the case of an unrecognised achieve way, leaves the detail
            // out of the returned list.
            if (flag) {
                // The file arrives under its bank link name and is renamed to the detail's file
                // name inside the backup folder.
                File saveFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
                FileCommonUtils.moveFile(saveFile, bakFilePath, newFileName);
                logger.info("广发电子回单文件 " + detail.getFileName() + " 下载完成。");
                result.add(detail);
            }
        } catch (Exception e) {
            // Setting isLastFile makes the finally block close the SFTP channel before the wrapped
            // exception leaves the method.
            isLastFile = true;
            throw new ReceiptException(e);
        } finally {
            // Only sftp mode holds a channel; in bank_login mode nothing is closed here.
            if (isLastFile && bankFtpProperties.getReceiptAchieveWay().equals("sftp")) {
                SFTPUtils.getInstance().close(sftp);
            }
        }
        return result;
    }

    public List<DownloadListDetail> transform(List<DownloadListDetail> downloadListDetails,
                                              String accNo,
                                              LocalDate transDate,
                                              String bakFilePath) {
        List<DownloadListDetail> result = new ArrayList<>(8);
        // Each row's fileLink is treated as the bank's unique code and sent to BankReceiptImpl as
        // uniqueCode.
        BankReceiptImpl receipt = new BankReceiptImpl();
        for (DownloadListDetail detail : downloadListDetails) {
            Map<String, Object> paramMap = new HashMap<>(1);
            String fileName = detail.getFileName();
            String uniqueCode = detail.getFileLink();
            paramMap.put("uniqueCode", uniqueCode);
            BankReceiptRequest req = BankReceiptRequest.builder().
                    transDate(transDate).
                    accNo(accNo).
                    paramsMap(paramMap).
                    build();
            // The check runs before any bank call, so in a test environment the first pass of the
            // loop returns an empty list.
            if (FileCommonUtils.isTestEnv()) {
                return result;
            }
            BankReceiptResponseEB res = receipt.doBiz(req);
            // The response data is taken as Base64 text and decoded into the detail's file name
            // under the backup folder.
            String fileContent = (String) res.getData();
            boolean isConverted = FileCommonUtils.base64ToFile(fileContent, bakFilePath + File.separator + fileName);
            logger.info("将文件流转换成文件的结果为{}", isConverted);
            if (isConverted) {
                // After conversion, fileLink holds the local file name instead of the unique code;
                // rows that fail to convert are dropped.
                detail.setFileLink(fileName);
                result.add(detail);
            }
        }
        return result;
    }

    public String getDeveloper() {
        return null;
    }


    @Override
    public String getBizCode() {
        return "CMB_BankReceiptDownload";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("招行回单文件下载", "BankReceiptDownloadImpl_0",
                "ebg-receipt-banks-gdb-dc", new Object[0]);
    }
}
