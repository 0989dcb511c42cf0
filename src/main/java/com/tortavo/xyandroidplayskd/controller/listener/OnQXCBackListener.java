package com.tortavo.xyandroidplayskd.controller.listener;

import com.tortavo.xyandroidplayskd.QXCPlayParams;

/**
 * Single callback that hands a QXCPlayParams object to the listener on back.
 */
public interface OnQXCBackListener {


   void onBack(QXCPlayParams qxcPlayParams);


}
