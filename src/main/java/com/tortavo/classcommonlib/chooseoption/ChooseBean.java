/*
 * Mutable state of one panel button. Only the name is set by the constructor, so type starts at 0
 * and selected at false until the setters change them.
 */
package com.tortavo.classcommonlib.chooseoption;

/**
 * One button of a question panel: an option (type 0) or the submit button (type 1).
 */
public class ChooseBean {

    private String name;
    private int type;
    private boolean selected;

    public ChooseBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
