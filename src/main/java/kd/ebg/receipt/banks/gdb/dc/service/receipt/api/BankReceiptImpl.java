/*
 * Builds and reads the GBK-encoded XML exchange for bank business code 0095, which fetches the
 * content of a receipt file named by a unique code. pack puts the request's account and the
 * uniqueCode from its params map into a Body under a Message created by Packer, and switches off
 * response logging in the shared EBContext. parse switches that logging back on, checks
 * commHead/retCode and returns the Body's fileData text as a success result. The logging flag is
 * therefore only restored when parse runs after pack.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt.api;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

public class BankReceiptImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptImpl.class);

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        Map<String, Object> paramsMap = bankReceiptRequest.getParamsMap();
        // The cast throws ClassCastException if a non-String was stored; a missing key gives null,
        // which is written into the body as is.
        String uniqueCode = (String) paramsMap.get("uniqueCode");
        Element root = Packer.createRootNode();
        //创建Message节点，业务代码为0095
        Element message = Packer.createMessageNode(root, "0095", Packer.getSeqNo());//Message节点
        Element body = JDomUtils.addChild(message, "Body");//Body节点
        JDomUtils.addChild(body, "account", bankReceiptRequest.getAccNo());
        // Currency and file type are fixed for every request; nothing in the request changes them.
        JDomUtils.addChild(body, "ccyType", "156");
        JDomUtils.addChild(body, "fileType", "P");
        JDomUtils.addChild(body, "uniqueCode", uniqueCode);
        // Response logging is turned off because the reply carries the whole file content.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return JDomUtils.root2String(root, "GBK");
    }

    @SuppressWarnings("unchecked")
    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        //获取根节点
        Element root = JDomUtils.string2Root(responseStr, "GBK");
        Element message = JDomUtils.getUnNullChildElement(root, "Message");
        Element commHead = JDomUtils.getUnNullChildElement(message, "commHead");
        String retCode = JDomUtils.getUnNullChildTextTrim(commHead, "retCode");
        Element body = JDomUtils.getUnNullChildElement(message, "Body");
        logger.info("retCode:" + retCode);
        // Only "000", case-insensitive, counts as success; any other code, including an empty one,
        // raises a service exception that names the code.
        if ("000".equalsIgnoreCase(retCode)) {
            // getChildTextTrim gives null when fileData is absent, and that null is passed to
            // success unchanged.
            String fileData = body.getChildTextTrim("fileData");
            logger.info("获取到的文件流为>>>>>>>>{}", fileData);
            return BankReceiptResponseEB.success(fileData);
        } else {
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("本次查询返回了非正常的返回码:%s。", "BankReceiptImpl_2", "ebg-receipt-banks-gdb-dc")
                    , retCode));
        }
    }

    @Override
    public String getDeveloper() {
        return "kdev";
    }

    @Override
    public String getBizCode() {
        return "0095";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件文件流", "BankReceiptImpl_1", "ebg-receipt-banks-gdb-dc");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // The form-urlencoded content type is set after the base configuration, so it replaces any
        // value the parent set.
        factory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");

    }
}
