/*
 * Queries one account's transaction details over a date range with bank business code 0024 and
 * maps the reply to DetailInfo entries. pack writes the account, the start and end dates and a
 * fixed queryType "0" into a GBK XML message built through Packer. parse reads commHead/retCode
 * and, on "000", turns each record under Body/records into a DetailInfo holding the unique serial
 * and the bank serial, then wraps the list in an EBBankDetailResponse. Codes 242 and 251 mean no
 * matching transactions and yield an empty list, while any other code throws.
 */
package kd.ebg.receipt.banks.gdb.dc.service.receipt.api;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.gdb.dc.service.receipt.Packer;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail {

    private static EBGLogger log = EBGLogger.getInstance().getLogger(DetailImpl.class);

    @Override
    public String pack(BankDetailRequest request) {

        Element root = Packer.createRootNode();
        //创建Message节点  业务代码为0024
        Element message = Packer.createMessageNode(root, "0024", Packer.getSeqNo());//Message节点
        Element body = JDomUtils.addChild(message, "Body");//Body节点
        JDomUtils.addChild(body, "account", request.getAcnt().getAccNo());
        // BASIC_ISO_DATE writes yyyyMMdd with no separators, so month 3, day 5 ends in "0305".
        JDomUtils.addChild(body, "beginDate", request.getStartDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(body, "endDate", request.getEndDate().format(DateTimeFormatter.BASIC_ISO_DATE));
        JDomUtils.addChild(body, "queryType", "0");
        //queryType:查询类型

        return JDomUtils.root2String(root, "GBK");
    }


    @SuppressWarnings("unchecked")
    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {

        // The list stays empty for codes 242 and 251, or when records has no record children.
        List<DetailInfo> result = new ArrayList<>(1);
        //获取根节点
        Element root = JDomUtils.string2Root(responseStr, "GBK");
        Element message = JDomUtils.getUnNullChildElement(root, "Message");
        Element commHead = JDomUtils.getUnNullChildElement(message, "commHead");
        String retCode = JDomUtils.getUnNullChildTextTrim(commHead, "retCode");
        Element body = JDomUtils.getUnNullChildElement(message, "Body");

        log.info("retCode:" + retCode);
        if ("000".equalsIgnoreCase(retCode)) {
            Element records = JDomUtils.getUnNullChildElement(body, "records");
            // A null records element is reported as "bank returned no records" instead of being
            // treated as an empty result.
            if (records == null) {
                throw EBExceiptionUtil.serviceException(
                        ResManager.loadKDString("银行没有返回记录", "DetailImpl_0", "ebg-receipt-banks-gdb-dc"));
            }

            // Only direct children named record are read; with none, the list is empty and the
            // loop is skipped.
            List<Element> recordList = records.getChildren("record");
            if (recordList != null && !recordList.isEmpty()) {
                for (Element e : recordList) {

                    DetailInfo detailInfo = new DetailInfo();
                    //唯一性流水号
                    String reserve2 = e.getChildTextTrim("reserve2");
                    //银行流水号
                    String serialNo = e.getChildTextTrim("serialNo");

                    // reserve2 becomes the unique sequence and serialNo the bank detail sequence
                    // ID; each is null if its element is missing, and repeated records are all
                    // added.
                    detailInfo.setUniqueSeq(reserve2);
                    detailInfo.setPayBankDetailSeqID(serialNo);
                    result.add(detailInfo);
                }
            }

        } else if ("242".equalsIgnoreCase(retCode)
                || "251".equalsIgnoreCase(retCode)) {
            // These two codes are logged only: no exception is raised and an empty response is
            // returned.
            log.info("返回响应码{},无符合条件的交易记录", retCode);
        } else {
            // Any other return code, an empty one included, stops the query with a service
            // exception carrying the code.
            throw EBExceiptionUtil.serviceException(String.format(
                    ResManager.loadKDString("本次查询返回了非正常的返回码:%s。", "DetailImpl_3", "ebg-receipt-banks-gdb-dc")
                    , retCode));
        }
        return new EBBankDetailResponse(result);
    }


    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "0024";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("指定日期交易明细查询", "DetailImpl_2", "ebg-receipt-banks-gdb-dc");
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        // The form-urlencoded content type is applied after the parent's configuration.
        factory.setHttpHeader("Content-Type", "application/x-www-form-urlencoded");

    }
}
