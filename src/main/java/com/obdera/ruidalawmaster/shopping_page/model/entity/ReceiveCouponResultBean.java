/*
 * Holds the reply for receiving a coupon: a status code and message around a result with the new
 * per-user coupon id and its expiry date.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /userCoupon/get reply: the coupon the user has just received.
 */
public class ReceiveCouponResultBean implements Serializable {

    private int code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Boxed, so it is null when absent; the same field name appears in
         * ProductDetailInfo.Result.CouponList.
         */
        private Integer userCouponID;
        /**
         * Kept as text; nothing here parses it or compares it with the current date.
         */
        private String expiryDate;

        public Integer getUserCouponID() {
            return userCouponID;
        }

        public void setUserCouponID(Integer userCouponID) {
            this.userCouponID = userCouponID;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
