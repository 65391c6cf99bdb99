/*
 * Checks what GDBDCMetaDataImpl registers once init has run: version id, protocol, timeout and
 * charset, the default of each extra login setting, the today-receipt switch, the handler classes
 * and the empty sequence-id creator lists.
 */
package kd.ebg.receipt.banks.gdb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.BankReceiptImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.DetailImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class GDBDCMetaDataImplTest {

    @Test
    void registersVersionSettingsAndHandlers() {
        GDBDCMetaDataImpl meta = new GDBDCMetaDataImpl();
        meta.init();
        assertEquals("GDB_DC", meta.getBankVersionID());
        assertEquals("HTTP", meta.getExchangeProtocol());
        assertEquals(3, meta.getTimeOut());
        assertEquals("GBK", meta.getCharSet());

        // A LinkedHashMap keeps the settings in declared order, so the toString comparison below
        // checks their order and defaults together.
        Map<String, String> defaults = new LinkedHashMap<>();
        for (BankLoginConfig config : meta.getBankLoginExtraConfig()) {
            defaults.put(config.getKey(), config.getDefaultValue());
        }
        assertEquals("{CUST_NO=, OPERATOR=, ip=, exchangePort=4331, exchangeProtocol=tcp, exchangeUri=, timeout=3, "
                + "charset=GBK, TEST_DATE=}", defaults.toString());
        BankLoginConfig today = meta.getBankLoginReceiptBaseConfig().get(0);
        assertEquals("is_support_today_receipt", today.getKey());
        assertEquals("false", today.getDefaultValue());

        // The handler list is compared in order; ReceiptTaskExample.run hands a task to the first
        // handler that matches it.
        assertEquals(java.util.Arrays.asList(FileReceiptImpl.class, BankReceiptDownloadImpl.class,
                BankReceiptFetchListImpl.class, BankReceiptImpl.class, DetailImpl.class), meta.getBizImplClasses());
        assertTrue(meta.getBatchSeqIDClasses().isEmpty() && meta.getDetailSeqIDClasses().isEmpty());
        // The property config must carry the same version id as the metadata.
        assertEquals(meta.getBankVersionID(), meta.getPropertyConfig().getBankVersionID());
    }
}
