/*
 * Callback for the tag cloud: onTagClick carries the tapped tag's type, color and name, and
 * bgClick reports a tap on the view's own background.
 */
package com.tortavo.classcommonlib.ui.dots;

public interface OnDot3DTagListener {
    void onTagClick(String type,String color, String name);
    void bgClick();
}
