/*
 * Screen calls for a download list: show videos, two kinds of error, loading on and off, reset the
 * error view, and take an event receiver.
 */
package com.obdera.ruidalawmaster.download.contract;

import com.obdera.event.EventReceiver;

import java.util.List;

/**
 * The view of a screen of lessons being downloaded.
 */
public interface DownloadListView {

    void showVideos(List videos);

    void showNetError();

    void showLoadError();

    void showLoading();

    void hideLoading();

    void resetErrorView();

    void setEventReceiver(EventReceiver eventReceiver);
}
