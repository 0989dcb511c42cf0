/*
 * Holds the reply to a coupon or postage change on an order: a status code, a message, and a
 * result whose only content is the recalculated amount block. The amount reuses the confirm-order
 * amount type, so both screens read the same fields.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /order/coupon/modify and /order/postFee/modify reply: the order amounts after the change.
 */
public class UpdateOrderCoupon implements Serializable {

    private int code;
    private String msg;
    private UpdateOrderCouponResultBean result;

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

    public UpdateOrderCouponResultBean getResult() {
        return result;
    }

    public void setResult(UpdateOrderCouponResultBean result) {
        this.result = result;
    }

    /**
     * Wraps the amount so the reply keeps a result-then-amount nesting. For Java serialization of
     * the whole reply to succeed, the Amount type must itself be serializable.
     */
    public static class UpdateOrderCouponResultBean implements Serializable {

        private ConfirmOrderBean.Result.Amount amount;

        public ConfirmOrderBean.Result.Amount getAmount() {
            return amount;
        }

        public void setAmount(ConfirmOrderBean.Result.Amount amount) {
            this.amount = amount;
        }
    }
}
