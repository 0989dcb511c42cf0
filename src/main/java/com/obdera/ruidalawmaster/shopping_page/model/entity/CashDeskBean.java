/*
 * Holds the cashier reply: a status code, a message and a Result with the paid flag, the payment
 * field and the time left to pay.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /pay/cashier reply.
 */
public class CashDeskBean implements Serializable {

    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * isPay is true once the order is paid; surplusTime is the seconds left to pay.
     */
    public static class Result implements Serializable {

        /**
         * A primitive boolean, so when never set it reads false, the same as an unpaid order.
         */
        private boolean isPay;
        private String payment;
        /**
         * An Integer, so it may be null when unset. For example, 125 means 2 minutes 5 seconds
         * left (125 / 60 = 2, 125 % 60 = 5).
         */
        private Integer surplusTime;

        public boolean getIsPay() {
            return isPay;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public Integer getSurplusTime() {
            return surplusTime;
        }

        public void setSurplusTime(Integer surplusTime) {
            this.surplusTime = surplusTime;
        }
    }
}
