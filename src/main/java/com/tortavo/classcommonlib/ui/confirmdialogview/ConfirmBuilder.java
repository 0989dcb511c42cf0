/*
 * Holds the texts and options of a confirm dialog through chained setters; ConfirmDialog copies
 * the fields when it is created.
 */
package com.tortavo.classcommonlib.ui.confirmdialogview;

/**
 * Texts and options of a two-button confirm dialog.
 */
public class ConfirmBuilder {

    /**
     * The fields are package-private, so ConfirmDialog reads them directly; texts that are never
     * set stay null.
     */
    String confirmTitle;
    String confirmContent;
    String leftViewText;
    String rightViewText;
    /**
     * By default, a touch outside the dialog does not close it.
     */
    boolean clickOutsideCancel = false;

    public ConfirmBuilder setConfirmTitle(String confirmTitle) {
        this.confirmTitle = confirmTitle;
        return this;
    }

    public ConfirmBuilder setConfirmContent(String confirmContent) {
        this.confirmContent = confirmContent;
        return this;
    }

    public ConfirmBuilder setLeftViewText(String leftViewText) {
        this.leftViewText = leftViewText;
        return this;
    }

    public ConfirmBuilder setRightViewText(String rightViewText) {
        this.rightViewText = rightViewText;
        return this;
    }

    public ConfirmBuilder setClickOutsideCancel(boolean clickOutsideCancel) {
        this.clickOutsideCancel = clickOutsideCancel;
        return this;
    }
}
