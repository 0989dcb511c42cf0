/*
 * Callback contract for touches on a view's four corners and top edge, each with coordinates, plus
 * adding or removing a view.
 */
package com.tortavo.classwhiteboardview.whiteboard.core;

public interface MultimediaTouchListener {


    void onLeftTop(float x, float y);

    void onRightTop(float x, float y);

    void onLeftBottom(float x, float y);

    void onRightBottom(float x, float y);

    void onTopTouch(float x, float y);

    void onAddView(float x, float y, float x1, float y1);

    void onRemoveView();

}
