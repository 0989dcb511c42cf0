/*
 * Holds the create-order reply: a code, a message and the result string.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * /order/create reply: result is the id of the new order.
 */
public class CreateOrderBean implements Serializable {

    private int code;
    private String msg;
    /**
     * A String, so a caller needing a number must parse it. Integer.parseInt("1024") gives 1024
     * and throws NumberFormatException on null or non-digits.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
