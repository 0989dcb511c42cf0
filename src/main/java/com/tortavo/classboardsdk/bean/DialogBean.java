/*
 * Pairs a string tag with a DragChildViewInter view. The view is stored as Object, so callers cast
 * the result of getObject back.
 */
package com.tortavo.classboardsdk.bean;

import com.tortavo.classwhiteboardview.whiteboard.core.DragChildViewInter;

public class DialogBean {

    private String tag;
    private Object object;

    public DialogBean(String tag, DragChildViewInter object) {
        this.object = object;
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }
}
