/*
 * Callbacks a downloaded-chapters screen implements to switch between loading, empty, chapter-list
 * and running-task display.
 */
package com.obdera.ruidalawmaster.download.listener;

import com.arialyy.aria.core.task.DownloadTask;

import java.util.List;

/**
 * What a screen of downloaded chapters shows: loading, nothing, the chapters, a running task.
 */
public interface DownloadStateListener {

    void showLoading();

    void showEmpty();

    void refreshAdapter();

    void showProgress();

    void hideProgress();

    void onUpdate(DownloadTask download);

    void showChapters(List chapters);
}
