// Stand-in for the platform: a request for one receipt of an account and day.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.time.LocalDate;
import java.util.Map;

public class BankReceiptRequest {
    private LocalDate transDate;
    private String accNo;
    private Map<String, Object> paramsMap;

    public static BankReceiptRequest builder() {
        return new BankReceiptRequest();
    }

    public BankReceiptRequest transDate(LocalDate transDate) {
        this.transDate = transDate;
        return this;
    }

    public BankReceiptRequest accNo(String accNo) {
        this.accNo = accNo;
        return this;
    }

    public BankReceiptRequest paramsMap(Map<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
        return this;
    }

    public BankReceiptRequest build() {
        return this;
    }

    public String getAccNo() {
        return accNo;
    }

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }
}
