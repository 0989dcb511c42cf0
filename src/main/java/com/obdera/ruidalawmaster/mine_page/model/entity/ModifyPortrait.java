/*
 * Wraps one String, either an avatar url or a nick name, with nothing marking which of the two it
 * holds.
 */
package com.obdera.ruidalawmaster.mine_page.model.entity;

/**
 * Bus message carrying a new avatar url or nick name.
 */
public class ModifyPortrait {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
