/*
 * Property configuration for the GDB_DC bank version: it reports the version ID held by
 * GDBDCMetaDataImpl and returns only the inherited additional property items as its full list.
 */
package kd.ebg.receipt.banks.gdb.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

/**
 * 银行参数配置，某些银行需要的额外的可能可以配置化
 */
public class BankBusinessConfig extends BankPropertyConfig {
    public String getBankVersionID() {
        return GDBDCMetaDataImpl.BANK_VERSION_ID;
    }

    /**
     * 以下配置项，也是可选配置
     */
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems();
    }
}
