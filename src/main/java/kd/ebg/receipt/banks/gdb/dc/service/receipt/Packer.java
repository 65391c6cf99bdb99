/*
 * Builds the XML request skeleton: a BEDC root holding a Message whose commHead carries the
 * transaction code, sequence number, and current date and time. It also carries the customer
 * number, operator and password from GDBDCCommConfig for the bank login in the current EBContext,
 * and getSeqNo supplies the sequence numbers.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt;

import java.util.Date;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.datetime.DateTimeUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Element;

/**
 * @Desc 广发银行通用直连版报文拼接类
 */
public class Packer {

    public static Element createRootNode() {
        return JDomUtils.createRoot("BEDC");
    }

    public static Element createMessageNode(Element root, String transCode, String seqNO) {
        String bankLoginId = EBContext.getContext().getBankLoginID();
        // Config is looked up on every call from the bank login in EBContext, so the context must
        // be set before a message is built.
        GDBDCCommConfig config = EBConfigBuilder.getInstance().buildConfig(GDBDCCommConfig.class, bankLoginId);
        Element message = JDomUtils.addChild(root, "Message");
        Element commHead = JDomUtils.addChild(message, "commHead");
        JDomUtils.addChild(commHead, "tranCode", transCode);
        JDomUtils.addChild(commHead, "cifMaster", config.getCUST_NO());
        JDomUtils.addChild(commHead, "entSeqNo", seqNO);
        JDomUtils.addChild(commHead, "tranDate", DateTimeUtils.format(new Date(), "yyyyMMdd"));
        JDomUtils.addChild(commHead, "tranTime", DateTimeUtils.format(new Date(), "HHmmss"));
        // retCode is sent as a single space rather than left empty.
        JDomUtils.addChild(commHead, "retCode", " ");
        JDomUtils.addChild(commHead, "entUserId", config.getOPERATOR());
        // The password is written as CDATA, so characters such as < or & are kept rather than
        // escaped as markup.
        JDomExtUtils.addChildCDData(commHead, "password", config.getCIPH());
        return message;
    }

    public static String getSeqNo() {
        // The result is today's yyyyMMdd followed by the generated sequence; for example, sequence
        // 0001 gives yyyyMMdd0001.
        String dateStr = DateTimeUtils.format(new Date(), "yyyyMMdd");
        return dateStr + Sequence.genSequence();
    }
}
