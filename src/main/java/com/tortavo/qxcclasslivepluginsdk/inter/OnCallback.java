/*
 * Single-method callback interface that takes no arguments and returns nothing.
 */
package com.tortavo.qxcclasslivepluginsdk.inter;

public interface OnCallback {
    void callback();
}
