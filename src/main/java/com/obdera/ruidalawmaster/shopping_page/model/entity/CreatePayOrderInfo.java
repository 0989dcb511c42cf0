/*
 * Holds the pay reply: a code, a message and a Result with the isPay flag and the payFormData
 * payload.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /pay/pay reply.
 */
public class CreatePayOrderInfo implements Serializable {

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
     * payFormData is the payment payload for the chosen channel: the WeChat PayReq fields
     * as JSON, or the Alipay order string. isPay is true when nothing is left to pay.
     */
    public static class Result implements Serializable {

        /**
         * A primitive boolean, so when never set it reads false, the same as a reply that still
         * needs payment.
         */
        private boolean isPay;
        /**
         * May be null when never set; when isPay is true, callers have nothing in it to hand to a
         * payment channel.
         */
        private String payFormData;

        public boolean getIsPay() {
            return isPay;
        }

        public void setIsPay(boolean isPay) {
            this.isPay = isPay;
        }

        public String getPayFormData() {
            return payFormData;
        }

        public void setPayFormData(String payFormData) {
            this.payFormData = payFormData;
        }
    }
}
