/*
 * Plain serializable holder with one int status code and one message string. An unset code reads 0
 * and an unset message reads null.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /order/refund/apply and /order/refund/cancel reply; only code and msg are read.
 */
public class UpdateAfterSaleApply implements Serializable {

    private int code;
    private String msg;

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
}
