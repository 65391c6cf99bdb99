/*
 * Declares the per-login settings for the bank version in GdbDcConstants, marked so that
 * EBConfigBuilder can fill an instance for a bank login. Packer copies the customer number,
 * operator and password from it into each request header.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt;

import kd.ebg.receipt.banks.gdb.dc.constant.GdbDcConstants;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigDataType;
import kd.ebg.receipt.common.framework.receipt.constant.ConfigType;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMarkType;

/**
 * @Desc 广发银行通用直连版配置信息
 */
@EBConfigMarkType(configType = ConfigType.BANKBUSINESS, bankVersionID = GdbDcConstants.bankVersion)
public class GDBDCCommConfig {

    /**
     * All three settings are required, with empty defaults and descriptions.
     */
    @EBConfigMark(required = true, name = "CUST_NO", desc = "", defaultValue = "", configName = "", dataType = ConfigDataType.TEXT)
    public String CUST_NO;

    @EBConfigMark(required = true, name = "OPERATOR", desc = "", defaultValue = "",
            configName = "", dataType = ConfigDataType.TEXT)
    public String OPERATOR;

    /**
     * The field is named CIPH, but its config key is PASSWORD with the password data type; Packer
     * writes it as the header's password element.
     */
    @EBConfigMark(required = true, name = "PASSWORD", desc = "", defaultValue = "",
            configName = "", dataType = ConfigDataType.PASSWORD)
    public String CIPH;

    public String getCUST_NO() {
        return CUST_NO;
    }

    public void setCUST_NO(String CUST_NO) {
        this.CUST_NO = CUST_NO;
    }

    public String getOPERATOR() {
        return OPERATOR;
    }

    public void setOPERATOR(String OPERATOR) {
        this.OPERATOR = OPERATOR;
    }

    public String getCIPH() {
        return CIPH;
    }

    public void setCIPH(String CIPH) {
        this.CIPH = CIPH;
    }
}
