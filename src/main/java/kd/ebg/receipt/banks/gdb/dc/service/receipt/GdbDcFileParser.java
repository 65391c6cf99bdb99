/*
 * Splits receipt file names on underscores and reads segment 0 as the account, segment 1 as a date
 * parsed by LocalDateUtil, and segment 2 as the receipt number. This matches the accNo_date_serial
 * names built by BankReceiptFetchListImpl.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt;

import java.time.LocalDate;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.gdb.dc.constant.GdbDcConstants;
import kd.ebg.receipt.common.framework.receipt.parse.impl.AbstractFileParser;

/**
 * Description： 广发银行直联版文件解析类，解析广发银行直联版链接文件
 */
public class GdbDcFileParser extends AbstractFileParser {


    public String getAccNo() {
        return getParsedString(0);
    }

    public LocalDate getDate() {
        return LocalDateUtil.parserDate(getParsedString(1));
    }

    /**
     * 获取回单号
     *
     * @return
     */
    public String getReceiptNo() {
        return getParsedString(2);
    }

    /**
     * 用来分割的字符串
     *
     * @return
     */
    @Override
    public String getFileSplit() {
        return "_";
    }

    /**
     * 文件解析时使用的银行版本
     *
     * @return
     */
    @Override
    public String getBankVersion() {
        return GdbDcConstants.bankVersion;
    }
}
