package com.tortavo.xyandroidplayskd.controller.listener;

/**
 * Single callback that receives the current playback time as an int.
 */
public interface OnPlayTimeListener {


  void onTimeUpdate(int currentTime);
}
