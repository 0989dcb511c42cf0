/*
 * Holds the coupon-amount reply: a code, a message and a Result with three money strings,
 * totalAmount, subtractAmount and diffAmount.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /coupon/product/amount reply: the cart total of the coupon's products.
 */
public class CouponAmountBean implements Serializable {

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
     * diffAmount is what is still missing to reach the coupon threshold, empty once reached.
     */
    public static class Result implements Serializable {

        private String totalAmount;
        /**
         * Kept as text, and nothing here relates it to totalAmount or diffAmount.
         */
        private String subtractAmount;
        /**
         * It can be empty, and null if never set, so check it before parsing; new BigDecimal("")
         * throws NumberFormatException.
         */
        private String diffAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getSubtractAmount() {
            return subtractAmount;
        }

        public void setSubtractAmount(String subtractAmount) {
            this.subtractAmount = subtractAmount;
        }

        public String getDiffAmount() {
            return diffAmount;
        }

        public void setDiffAmount(String diffAmount) {
            this.diffAmount = diffAmount;
        }
    }
}
