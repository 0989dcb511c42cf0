/*
 * Holds a single title string for one row of a pop-up list, with no other state or logic.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * One line of the after-sale pop-up list, such as a refund reason.
 */
public class ApplyAfterPopInfo implements Serializable {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
