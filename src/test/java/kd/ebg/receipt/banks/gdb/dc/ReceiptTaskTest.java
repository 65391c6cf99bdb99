/*
 * Runs whole receipt tasks against a BankStandIn that serves HTTP and SFTP over a temporary data
 * folder. Each task has two steps: a PROCESSING request to the fetch-list handler builds the
 * download list, then the list is saved under the task id and a DOWNLOADING request to the
 * download handler writes the files under <ebg.home>/receipt/GDB_DC/<accNo>/<day>/. For today the
 * data folder holds only receipts; for the past day it also holds the account's summary file, and
 * that day is run once with receiptAchieveWay sftp and once with bank_login. The bank and its data
 * are shared by the whole class, while each test gets its own ebg.home and settings.
 */
package kd.ebg.receipt.banks.gdb.dc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import bank.BankStandIn;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Whole receipt tasks through the plug-in's handlers against the bank stand-in.
 */
class ReceiptTaskTest {
    static final String ACC = "6222";
    static final LocalDate TODAY = LocalDate.now();
    static final LocalDate PAST = TODAY.minusDays(1);

    /**
     * One data folder for the whole class, filled in startBank before the bank starts.
     */
    @TempDir
    static Path bankRoot;
    static BankStandIn bank;

    @TempDir
    Path home;

    @BeforeAll
    static void startBank() throws IOException {
        receipt(ACC, TODAY, "SN01");
        receipt(ACC, TODAY, "SN02");
        receipt(ACC, PAST, "SN03");
        receipt(ACC, PAST, "SN04");
        // The summary for PAST lists SN03 and SN04 of 6222 and a line of account 7777, which must
        // not reach the list, since pastDay expects exactly two entries.
        write(day(ACC, PAST).resolve(ACC + ".txt"), "6222|SN03\n7777|SN09\n6222|SN04\n");
        // Account 8888 has a summary for PAST with no line of its own and no receipts; 9999 has no
        // folder at all.
        write(day("8888", PAST).resolve("8888.txt"), "6222|SN03\n");
        bank = new BankStandIn(bankRoot.toFile());
        // Port 0 takes free ports; SFTP accepts only user gdb with password pw, the values login
        // writes into the settings.
        bank.start(0, 0, "gdb", "pw");
    }

    @AfterAll
    static void stopBank() throws IOException {
        bank.stop();
    }

    static Path day(String accNo, LocalDate date) throws IOException {
        // The day folder is <root>/<accNo>/<yyyyMMdd>, created if missing, so it also serves to
        // locate files in the assertions.
        return Files.createDirectories(bankRoot.resolve(accNo).resolve(date.format(DateTimeFormatter.BASIC_ISO_DATE)));
    }

    static void receipt(String accNo, LocalDate date, String serial) throws IOException {
        write(day(accNo, date).resolve(serial + ".pdf"), "%PDF receipt " + serial);
    }

    static void write(Path file, String text) throws IOException {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The settings point HTTP and SFTP at the running bank's ports and frontProxyPath at the
     * bank's data folder; only receiptAchieveWay changes between tests.
     */
    void login(String way) throws IOException {
        System.setProperty("ebg.home", home.toString());
        write(home.resolve("L1.properties"), "CUST_NO=C1\nOPERATOR=op\nPASSWORD=pw\nip=localhost\nexchangePort="
                + bank.getHttpPort() + "\nexchangeUri=/CGBClient/BankAction\ncharset=GBK\ntimeout=10\nreceiptAchieveWay=" + way
                + "\nsftpHost=localhost\nsftpPort=" + bank.getSftpPort() + "\nsftpUser=gdb\nsftpPassword=pw\nfrontProxyPath=" + bankRoot);
        EBContext.getContext().setBankLoginID("L1");
    }

    /**
     * The task id is date.toEpochDay(), which download reuses; the download handler must refuse a
     * PROCESSING request before the fetch-list handler is asked.
     */
    static List<DownloadListDetail> fetchList(String accNo, LocalDate date) {
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(date.toEpochDay(), TaskStatus.PROCESSING.getId(),
                accNo, date, "L1", "GDB_DC");
        assertFalse(new BankReceiptDownloadImpl().match(request));
        return new BankReceiptFetchListImpl().doBiz(request).getData();
    }

    /**
     * The list is saved under the same task id fetchList used for that date before the DOWNLOADING
     * request is made; the download handler must accept it.
     */
    static List<DownloadListDetail> download(LocalDate date, List<DownloadListDetail> list) {
        SpringContextUtil.getBean(DownloadListDetailService.class).save(date.toEpochDay(), list);
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(date.toEpochDay(), TaskStatus.DOWNLOADING.getId(),
                ACC, date, "L1", "GDB_DC");
        assertTrue(new BankReceiptDownloadImpl().match(request));
        return new BankReceiptDownloadImpl().doBiz(request).getData();
    }

    void assertDownloaded(LocalDate date, String serial) throws IOException {
        // Expected place:
        // <ebg.home>/receipt/GDB_DC/6222/<yyyy-MM-dd>/6222_<yyyy-MM-dd>_<serial>.pdf, whose bytes
        // must equal the bank's file.
        File file = new File(home.toFile(), "receipt/GDB_DC/6222/" + date + "/6222_" + date + "_" + serial + ".pdf");
        assertArrayEquals(Files.readAllBytes(day(ACC, date).resolve(serial + ".pdf")), Files.readAllBytes(file.toPath()));
    }

    static void assertSftpClosed() throws InterruptedException {
        // Waits up to 50 times 100 ms, about five seconds, for SFTP sessions to close, since
        // closing may finish after the handler returns.
        for (int i = 0; i < 50 && bank.getOpenSftpSessions() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, bank.getOpenSftpSessions());
    }

    @Test
    void todayByDetailQueryAndFileStream() throws IOException {
        login("sftp");
        // Both receipts of today are listed, SN01 first, named with account, day and serial.
        List<DownloadListDetail> list = fetchList(ACC, TODAY);
        assertEquals(2, list.size());
        assertEquals("6222_" + TODAY + "_SN01.pdf", list.get(0).getFileName());
        assertEquals(2, download(TODAY, list).size());
        assertDownloaded(TODAY, "SN01");
        assertDownloaded(TODAY, "SN02");
    }

    void pastDay(String way) throws Exception {
        login(way);
        List<DownloadListDetail> list = fetchList(ACC, PAST);
        assertEquals(2, list.size());
        // The second entry's link is the bare file name SN04.pdf, following the summary order
        // SN03, SN04.
        assertEquals("SN04.pdf", list.get(1).getFileLink());
        // The summary file must not be left among the downloaded receipts.
        assertFalse(new File(home.toFile(), "receipt/GDB_DC/6222/" + PAST + "/6222.txt").exists());
        // With SN03 marked as already uploaded, the result still has two entries, but no file
        // exists at SN03's bank file path, while SN04 is written.
        list.get(0).setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        assertEquals(2, download(PAST, list).size());
        assertFalse(new File(list.get(0).getBankFilePath()).exists());
        assertDownloaded(PAST, "SN04");
        list.get(1).setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        // With both entries marked uploaded, the result still holds both.
        assertEquals(2, download(PAST, list).size());
        // An empty saved list for a day without data gives an empty result.
        assertEquals(0, download(PAST.minusDays(1), Collections.emptyList()).size());
        // Every SFTP session the handlers opened must be closed by the end, in both ways of
        // fetching.
        assertSftpClosed();
    }

    @Test
    void pastDayBySftp() throws Exception {
        pastDay("sftp");
    }

    @Test
    void pastDayByFrontProxy() throws Exception {
        pastDay("bank_login");
    }

    @Test
    void summaryWithoutAccountOrNoSummaryFails() throws Exception {
        login("sftp");
        // Account 8888's summary names only a receipt of 6222, and the failure carries [8888] in
        // its cause's message.
        ReceiptException e = assertThrows(ReceiptException.class, () -> fetchList("8888", PAST));
        assertTrue(e.getCause().getMessage().contains("[8888]"), e.getCause().getMessage());
        // Account 9999 has no folder for the day; here [9999] is in the ReceiptException's own
        // message.
        e = assertThrows(ReceiptException.class, () -> fetchList("9999", PAST));
        assertTrue(e.getMessage().contains("[9999]"), e.getMessage());
        assertSftpClosed();
    }
}
