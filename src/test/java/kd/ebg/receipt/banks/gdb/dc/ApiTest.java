/*
 * Tests, without any network, how Packer builds the request header, how DetailImpl and
 * BankReceiptImpl read bank replies, and how GdbDcFileParser splits a receipt file name. Packer
 * takes its header values from the current bank login's settings, so a test first writes a
 * settings file under a temporary ebg.home and sets the login id on the thread's EBContext.
 * Replies are built by reply as GBK BEDC XML with a retCode and a Body, with no bank involved.
 */
package kd.ebg.receipt.banks.gdb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.GdbDcFileParser;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.Packer;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.BankReceiptImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.DetailImpl;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Packing and parsing of the 0024 / 0095 messages and the receipt file name, without a bank.
 */
class ApiTest {

    /**
     * Each test method gets a fresh folder as ebg.home, so settings written by one test never
     * reach another.
     */
    @TempDir
    Path home;

    /**
     * The reply shape the parsers read is BEDC/Message/commHead/retCode with the content under
     * BEDC/Message/Body; the body text is pasted in unescaped, so it must already be valid XML.
     */
    static String reply(String retCode, String body) {
        return "<?xml version=\"1.0\" encoding=\"GBK\"?><BEDC><Message><commHead><retCode>" + retCode
                + "</retCode></commHead><Body>" + body + "</Body></Message></BEDC>";
    }

    /**
     * The settings file is named after the login id, <ebg.home>/L1.properties, and L1 becomes the
     * bank login of this thread only, since EBContext is held per thread.
     */
    void login(String settings) throws IOException {
        System.setProperty("ebg.home", home.toString());
        Files.write(home.resolve("L1.properties"), settings.getBytes(StandardCharsets.UTF_8));
        EBContext.getContext().setBankLoginID("L1");
    }

    @Test
    void packerWritesLoginHeaderAndRefusesEmptySetting() throws IOException {
        // The password holds <, & and >, which must come out inside a CDATA section rather than
        // escaped, as the second assertion checks.
        login("CUST_NO=C001\nOPERATOR=op1\nPASSWORD=p<&>\n");
        Element root = Packer.createRootNode();
        Packer.createMessageNode(root, "0024", Packer.getSeqNo());
        String xml = JDomUtils.root2String(root, "GBK");
        assertTrue(xml.contains("<cifMaster>C001</cifMaster>") && xml.contains("<entUserId>op1</entUserId>"), xml);
        assertTrue(xml.contains("<password><![CDATA[p<&>]]></password>"), xml);

        // With OPERATOR present but empty, createMessageNode must throw a ReceiptException whose
        // message names the setting, instead of writing an empty element.
        login("CUST_NO=C001\nOPERATOR=\nPASSWORD=p\n");
        ReceiptException e = assertThrows(ReceiptException.class,
                () -> Packer.createMessageNode(Packer.createRootNode(), "0024", "1"));
        assertTrue(e.getMessage().contains("OPERATOR"), e.getMessage());
    }

    @Test
    void detailParseKeepsRecordsAndNoDataCodes() {
        DetailImpl detail = new DetailImpl();
        // The first record carries serialNo SN01 and reserve2 U1, which become the detail's pay
        // bank serial and unique sequence; the second has no reserve2 and must still be kept,
        // giving two details.
        List<DetailInfo> details = detail.parse(null, reply("000", "<records><record><serialNo>SN01</serialNo>"
                + "<reserve2>U1</reserve2></record><record><serialNo>SN02</serialNo></record></records>")).getDetails();
        assertEquals(2, details.size());
        assertEquals("SN01", details.get(0).getPayBankDetailSeqID());
        assertEquals("U1", details.get(0).getUniqueSeq());
        // Return codes 242 and 251 count as no data and give an empty list, while 999 throws with
        // the code in its message.
        assertTrue(detail.parse(null, reply("242", "")).getDetails().isEmpty());
        assertTrue(detail.parse(null, reply("251", "")).getDetails().isEmpty());
        RuntimeException e = assertThrows(RuntimeException.class, () -> detail.parse(null, reply("999", "")));
        assertTrue(e.getMessage().contains("999"));
    }

    @Test
    void receiptParseGivesFileData() {
        BankReceiptImpl receipt = new BankReceiptImpl();
        // The fileData text comes back unchanged as the result's data; unlike the detail parse,
        // code 251 here is a failure.
        assertEquals("QUJD", receipt.parse(null, reply("000", "<fileData>QUJD</fileData>")).getData());
        assertThrows(RuntimeException.class, () -> receipt.parse(null, reply("251", "")));
    }

    @Test
    void fileNameGivesAccountDateAndReceiptNo() {
        GdbDcFileParser parser = new GdbDcFileParser();
        // The name splits at underscores into account, day and receipt number:
        // 6222_<yyyy-MM-dd>_SN01.pdf gives account 6222, that day and receipt SN01 without the
        // extension.
        parser.parse("6222_2026-12-16_SN01.pdf");
        assertEquals("6222", parser.getAccNo());
        assertEquals(LocalDate.of(2026, 12, 16), parser.getDate());
        assertEquals("SN01", parser.getReceiptNo());
    }
}
