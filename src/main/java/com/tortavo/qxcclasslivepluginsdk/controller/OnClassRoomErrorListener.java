/*
 * Error callback whose onError takes no arguments, so no details pass.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

public interface OnClassRoomErrorListener {
    void onError();
}
