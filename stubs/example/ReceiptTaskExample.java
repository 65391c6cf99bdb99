// Stand-in for the platform's host: registers the GDB_DC plug-in and runs one receipt task through its handlers.
package example;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gdb.dc.GDBDCMetaDataImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.GdbDcFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * Arguments: bank login id, account, day (yyyy-MM-dd, default today). Settings: <ebg.home>/<loginId>.properties.
 */
public class ReceiptTaskExample {

    public static void main(String[] args) throws ReflectiveOperationException {
        String bankLoginId = args[0];
        String accNo = args[1];
        LocalDate transDate = args.length > 2 ? LocalDate.parse(args[2]) : LocalDate.now();

        BankMetaDataCollector meta = new GDBDCMetaDataImpl();
        meta.init();
        System.out.println("bank version: " + meta);
        List<BankLoginConfig> settings = new ArrayList<>(meta.getBankLoginExtraConfig());
        settings.addAll(meta.getBankLoginReceiptBaseConfig());
        for (BankLoginConfig setting : settings) {
            System.out.println("  login setting " + setting.getKey() + " = [" + setting.getDefaultValue() + "]  " + setting.getName());
        }

        EBContext.getContext().setBankLoginID(bankLoginId);
        List<IBankReceiptHandle> handlers = new ArrayList<>();
        for (Class<? extends IBankService> clazz : meta.getBizImplClasses()) {
            IBankService service = clazz.getDeclaredConstructor().newInstance();
            System.out.println("  service " + service.getBizCode() + ": " + clazz.getName());
            if (service instanceof IBankReceiptHandle) {
                handlers.add((IBankReceiptHandle) service);
            }
        }

        long taskId = System.currentTimeMillis();
        String version = meta.getBankVersionID();
        List<DownloadListDetail> list = run(handlers, new BankReceiptHandleRequest(taskId, TaskStatus.PROCESSING.getId(),
                accNo, transDate, bankLoginId, version));
        System.out.println("receipt list of " + accNo + " on " + transDate + ": " + list.size() + " entries");
        SpringContextUtil.getBean(DownloadListDetailService.class).save(taskId, list);
        List<DownloadListDetail> files = run(handlers, new BankReceiptHandleRequest(taskId, TaskStatus.DOWNLOADING.getId(),
                accNo, transDate, bankLoginId, version));
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(version, accNo, LocalDateUtil.formatDate(transDate));
        GdbDcFileParser parser = new GdbDcFileParser();
        for (DownloadListDetail file : files) {
            parser.parse(file.getFileName());
            System.out.println("downloaded " + new File(bakPath, file.getFileName()) + ": account " + parser.getAccNo()
                    + ", date " + parser.getDate() + ", receipt " + parser.getReceiptNo());
        }
    }

    static List<DownloadListDetail> run(List<IBankReceiptHandle> handlers, BankReceiptHandleRequest request) {
        for (IBankReceiptHandle handler : handlers) {
            if (handler.match(request)) {
                return handler.doBiz(request).getData();
            }
        }
        throw new IllegalStateException("No handler accepts task status " + request.getTaskStatus());
    }
}
