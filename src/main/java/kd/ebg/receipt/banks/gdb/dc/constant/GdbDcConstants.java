/*
 * Holds the GDB_DC version string and a localized display name, loaded through ResManager.
 */
package kd.ebg.receipt.banks.gdb.dc.constant;

import kd.bos.dataentity.resource.ResManager;

public interface GdbDcConstants {
    String bankVersion = "GDB_DC";
    String name = ResManager.loadKDString("广发银行直连版", "GdbDcConstants_0", "ebg-receipt-banks-gdb-dc", new Object[0]);
}
