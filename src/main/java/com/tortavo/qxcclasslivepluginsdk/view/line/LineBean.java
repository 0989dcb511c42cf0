/*
 * Holds one selectable line entry: an id, a display name and an address fixed at construction,
 * plus a selection flag that starts false and is the only field that can change afterwards.
 */
package com.tortavo.qxcclasslivepluginsdk.view.line;

public class LineBean {
    private String id;
    private String lineName;
    private String address;
    private boolean isSelect=false;
    public LineBean(String id, String lineName,String address) {
        this.id=id;
        this.lineName=lineName;
        this.address=address;
    }

    public String getId() {
        return  id;
    }

    public String getLineName() {
        return lineName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAddress() {
        return address;
    }


}
