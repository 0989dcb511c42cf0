/*
 * Plain serializable holder for the three strings of a payment result, filled through its setters.
 * toString puts all three on one line for logging.
 */
package com.obdera.ruidalawmaster.pay.entity;

import java.io.Serializable;

/**
 * The result map of an Alipay payV2 call. resultStatus 9000 means paid, 6001 cancelled by the
 * user; result is the signed reply to verify, memo the message from Alipay.
 */
public class PayResult implements Serializable {

    /**
     * Kept as a String, so compare it with "9000" rather than with a number.
     */
    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
