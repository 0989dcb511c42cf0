/*
 * Pairs a line name with a selection flag, which stays false until setSelectState is called.
 */
package com.obdera.ruidalawmaster.living.model.entity;

public class LineCut {
    private String lineName;
    private boolean selectState;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
