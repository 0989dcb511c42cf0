/*
 * Fired on each tap of ColorMenu's button, before the popup toggles.
 */
package com.tortavo.classcommonlib.menu.color;

public interface ColorMenuClickListener {
    void onColorMenuClick();
}
