/*
 * Describes the GDB_DC bank version through template hooks and getters: transport defaults,
 * display names, login configuration fields, and the service classes that handle receipts.
 * baseConfigInit and metaDataInit fill template settings, while each getter builds a new list on
 * every call. BANK_VERSION_ID is shared with BankBusinessConfig, which getPropertyConfig returns.
 * The CUST_NO, OPERATOR and TEST_DATE constants name entries built in getBankLoginExtraConfig. All
 * user-facing text is loaded through ResManager under the ebg-receipt-banks-gdb-dc resource group,
 * so translations are keyed by the second argument of each call.
 */
package kd.ebg.receipt.banks.gdb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.constant.PropertiesOptions;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.BankReceiptImpl;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.api.DetailImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * 实现银行元数据配置
 */
public class GDBDCMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Version key also returned by BankBusinessConfig.getBankVersionID; the three keys below name
     * login entries in getBankLoginExtraConfig.
     */
    public static final String BANK_VERSION_ID = "GDB_DC";
    public static final String CUST_NO = "CUST_NO";
    public static final String OPERATOR = "OPERATOR";
    public static final String TEST_DATE = "TEST_DATE";

    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");       //设置协议
        // The timeout of 3 and the GBK charset match the defaults given to the timeout and charset
        // login entries in getBankLoginExtraConfig.
        setTimeOut(3);                      //设置超时
        setCharSet("GBK");                 //设置编码
    }

    @Override
    public void metaDataInit() {
        // The bank name, the description and the second key name all use resource key
        // GDBDCMetaDataImpl_0, so editing that entry changes all three.
        setBankName(ResManager.loadKDString("广东发展银行", "GDBDCMetaDataImpl_0",
                "ebg-receipt-banks-gdb-dc", new Object[0]));
        setBankVersionID(BANK_VERSION_ID);                     //银行标识，建议长度不能少于3位 。
        setBankShortName("CMBC");                   //如果没有银行简码，使用英文的简写
        setBankVersionName(ResManager.loadKDString("广发银行直联版", "GDBDCMetaDataImpl_1",
                "ebg-receipt-banks-gdb-dc", new Object[0]));   //银行版本名称
        setDescription(ResManager.loadKDString("广东发展银行", "GDBDCMetaDataImpl_0",
                "ebg-receipt-banks-gdb-dc", new Object[0]));           //描述信息
        this.setKeyNames(Lists.newArrayList(ResManager.loadKDString("广发银行", "GDBDCMetaDataImpl_2",
                "ebg-receipt-banks-gdb-dc", new Object[0]), ResManager.loadKDString("广东发展银行", "GDBDCMetaDataImpl_0",
                "ebg-receipt-banks-gdb-dc", new Object[0])));
    }

    /**
     * 银行登录配置地址，尽量维护的和登录地址一样
     */
    public List<BankLoginConfig> getBankLoginExtraConfig() {
        // Nine entries in order: customer number, operator, host IP, port (default 4331), protocol
        // (default tcp), URI (needed only for http, per its label), timeout (default 3), charset
        // (default GBK) and the test server date in yyyyMMdd form.
        return Lists.newArrayList(
                BankLoginConfigUtil.getBankLoginConfig(CUST_NO,
                        ResManager.loadKDString("客户号（标识企业身份，与网银的客户号一致）", "GDBDCMetaDataImpl_3",
                                "ebg-receipt-banks-gdb-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig(OPERATOR,
                        ResManager.loadKDString("企业操作员（在网上银行的各种级别操作员的登录名，转账交易限定为'操作复核员'）", "GDBDCMetaDataImpl_4",
                                "ebg-receipt-banks-gdb-dc", new Object[0])),
                BankLoginConfigUtil.getBankLoginConfig("ip",
                        ResManager.loadKDString("部署NCSafeClient的服务器的IP地址", "GDBDCMetaDataImpl_5",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "", false, false),
                BankLoginConfigUtil.getBankLoginConfig("exchangePort",
                        ResManager.loadKDString("安全HTTP/TCP服务端口号", "GDBDCMetaDataImpl_6",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "4331", false, false),
                BankLoginConfigUtil.getBankLoginConfig("exchangeProtocol",
                        ResManager.loadKDString("通讯协议", "GDBDCMetaDataImpl_7",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "tcp", false),
                BankLoginConfigUtil.getBankLoginConfig("exchangeUri",
                        ResManager.loadKDString("url(通讯协议为http,填写/CGBClient/BankAction，否则不填)", "GDBDCMetaDataImpl_8",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "", false),
                BankLoginConfigUtil.getBankLoginConfig("timeout",
                        ResManager.loadKDString("超时设置", "GDBDCMetaDataImpl_9",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "3"),
                BankLoginConfigUtil.getBankLoginConfig("charset",
                        ResManager.loadKDString("字符集", "GDBDCMetaDataImpl_10",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "GBK", true),
                BankLoginConfigUtil.getBankLoginConfig(TEST_DATE,
                        ResManager.loadKDString("广发银行测试服务器日期,格式:yyyyMMdd", "GDBDCMetaDataImpl_11",
                                "ebg-receipt-banks-gdb-dc", new Object[0]), "", false, true)
        );
    }


    /**
     * 当前版本实现类
     * 如果有的接口不需要，可以不需要实现，在返回的时候上就不包含这个类
     */
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Service classes registered for this version; BankReceiptDownloadImpl takes tasks in the
        // downloading state, while BankReceiptImpl and DetailImpl come from the api package.
        return Lists.newArrayList(
                FileReceiptImpl.class,
                BankReceiptDownloadImpl.class,
                BankReceiptFetchListImpl.class,
                BankReceiptImpl.class,
                DetailImpl.class

        );
    }

    /**
     * 当前版本批量包号生成器
     */
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch sequence generator is registered for this version.
        return Lists.newArrayList();
    }

    /**
     * 当前版本明细包号生成器
     */
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        // No detail sequence generator is registered either.
        return Lists.newArrayList();
    }

    /**
     * Returns a new BankBusinessConfig on every call; it reports BANK_VERSION_ID as its version.
     */
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    /**
     * 回单基础配置：是否支持当日回单
     */
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // A single option, is_support_today_receipt, with Yes/No labels mapped to true/false and
        // false as the default; its hint says a bank that supports it gets same-day receipts
        // created automatically.
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig("is_support_today_receipt",
                new MultiLangEnumBridge("是否支持当日回单", "GDBDCMetaDataImpl_12",
                        "ebg-receipt-banks-gdb-dc"),
                new MultiLangEnumBridge("1.如果支持，则会自动创建当日回单",
                        "GDBDCMetaDataImpl_13", "ebg-receipt-banks-gdb-dc"),
                Lists.newArrayList(PropertiesOptions.YES_NAME, PropertiesOptions.NO_NAME),
                Lists.newArrayList("true", "false"), "false", false, false, false));
    }

}
