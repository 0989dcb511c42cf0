/*
 * Carries one cart change as four plain fields. AdditionAndSubtractView sets eventType to 0,
 * productIDs to its product id and num to a +1 or -1 step, leaving isChecked null. Unlike the
 * entity beans, it is not Serializable.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

public class NotifyCartData {

    private int eventType;
    private String productIDs;
    private String isChecked;
    private int num;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getProductIDs() {
        return productIDs;
    }

    public void setProductIDs(String productIDs) {
        this.productIDs = productIDs;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
