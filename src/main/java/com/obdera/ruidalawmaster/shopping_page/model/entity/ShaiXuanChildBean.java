/*
 * Holds the display name of one filter choice and nothing else; it holds no link back to the group
 * that owns it.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import java.io.Serializable;

/**
 * One choice inside a filter group of the expandable filter list.
 */
public class ShaiXuanChildBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
