// Stand-in for the platform: one transaction detail.
package kd.ebg.receipt.common.model;

public class DetailInfo {
    private String uniqueSeq;
    private String payBankDetailSeqID;

    public String getUniqueSeq() {
        return uniqueSeq;
    }

    public void setUniqueSeq(String uniqueSeq) {
        this.uniqueSeq = uniqueSeq;
    }

    public String getPayBankDetailSeqID() {
        return payBankDetailSeqID;
    }

    public void setPayBankDetailSeqID(String payBankDetailSeqID) {
        this.payBankDetailSeqID = payBankDetailSeqID;
    }
}
