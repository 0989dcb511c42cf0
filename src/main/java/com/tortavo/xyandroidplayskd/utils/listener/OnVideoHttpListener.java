/*
 * Callback for a video request: success gets the VideoBean list, failed gets the IOException.
 */
package com.tortavo.xyandroidplayskd.utils.listener;

import com.tortavo.xyandroidplayskd.bean.VideoBean;

import java.io.IOException;
import java.util.ArrayList;

public interface OnVideoHttpListener {
    void success(ArrayList<VideoBean> videoBeans);
    void failed(IOException e);
}
