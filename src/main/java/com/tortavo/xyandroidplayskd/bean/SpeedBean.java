/*
 * One playback speed option with a selection flag; its label is fixed at construction by appending
 * X to the value, so 1.5f shows as "1.5X" and 1.0f as "1.0X".
 */
package com.tortavo.xyandroidplayskd.bean;

public class SpeedBean {
    private boolean isSelected = false;
    private float value;
    private String showValue;

    public SpeedBean(float value) {
        this.value = value;
        showValue = value + "X";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public float getValue() {
        return value;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
