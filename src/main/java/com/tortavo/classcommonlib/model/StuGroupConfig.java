/*
 * Holds a single openNode switch, which stays false until setOpenNode changes it.
 */
package com.tortavo.classcommonlib.model;

public class StuGroupConfig {
    private boolean openNode=false;

    public boolean isOpenNode() {
        return openNode;
    }

    public void setOpenNode(boolean openNode) {
        this.openNode = openNode;
    }
}
