// Stand-in for the platform: a receipt task (account, day, bank login) in one status.
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

public class BankReceiptHandleRequest {
    private final long taskId;
    private final Integer taskStatus;
    private final String accNo;
    private final LocalDate transDate;
    private final String bankLoginId;
    private final String bankVersionId;

    public BankReceiptHandleRequest(long taskId, Integer taskStatus, String accNo, LocalDate transDate,
                                    String bankLoginId, String bankVersionId) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.accNo = accNo;
        this.transDate = transDate;
        this.bankLoginId = bankLoginId;
        this.bankVersionId = bankVersionId;
    }

    public long getTaskId() {
        return taskId;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }

    public String getBankVersionId() {
        return bankVersionId;
    }
}
