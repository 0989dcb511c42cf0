/*
 * Describes one payment choice as an id, a display name and a selection flag.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * A payment channel on the cashier desk. payId is the payType sent to /pay/pay
 * (alipay_app, wxpay_app); select marks the chosen one.
 */
public class PaymentTypeInfo implements Serializable {

    private String payId;
    private String payName;
    /**
     * Nothing here keeps a single choice selected; whoever sets one to true must clear the others
     * in the same list.
     */
    private boolean select;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
