/*
 * Handles the edit actions of the replay downloading list: ticking every row and deleting the
 * ticked ones. Tick state lives on each LiveListBean, so the list the adapter shows is the same
 * list the presenter reads and changes. checkedOf supplies the ticked rows that both
 * getSelectedCount and deleteSelected work on. Deleting first stops each ticked row's task through
 * DownloadMonitorManager on the calling thread. deleteLater then removes the files and cache
 * records in a scheduled task and posts the view's onDeleteFinished back through the main-thread
 * handler.
 */
package com.obdera.ruidalawmaster.living.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obdera.dlconfig.common.util.FileUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.living.cache.LiveCacheLoader;
import com.obdera.ruidalawmaster.living.contract.ReplayDownloadView;
import com.obdera.ruidalawmaster.living.download.DownloadMonitorManager;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Ticking and deleting rows of the live replay downloading list. Deleting stops the row's
 * download, removes its files and its record, then tells the view.
 */
public class ReplayDownloadingPresenter extends BasePresenter<ReplayDownloadView> {

    /**
     * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
     * posts it; deleteLater uses it to hand the finish callback back.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Counts afresh on every call by walking the list; a null list counts 0.
     */
    public int getSelectedCount(List<LiveDetailsData.LiveListBean> list) {
        return checkedOf(list).size();
    }

    /** Ticks (or unticks) every row and reports the count; returns the same list. */
    public ArrayList<LiveDetailsData.LiveListBean> selectAll(ArrayList<LiveDetailsData.LiveListBean> list, boolean selected) {
        setChecked(list, selected);
        // The view may already be detached, so the count is reported only while one is attached;
        // the ticks are set either way.
        if (getView() != null) {
            getView().updateSelectedCount(getSelectedCount(list));
        }
        return list;
    }

    public void deleteSelected(List<LiveDetailsData.LiveListBean> list) {
        List<LiveDetailsData.LiveListBean> selected = checkedOf(list);
        // With nothing ticked, no task is stopped and no deletion is scheduled, so the view gets
        // no onDeleteFinished either.
        if (selected.isEmpty()) {
            return;
        }
        for (LiveDetailsData.LiveListBean bean : selected) {
            // Tasks are stopped here on the calling thread, before the scheduled deletion removes
            // their files.
            DownloadMonitorManager.getInstance().stopRuiDaDownloadTask(bean);
        }
        // The callback checks getView() only when it finally runs, because the screen can be gone
        // by the time the deletion ends.
        deleteLater(selected, new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().onDeleteFinished();
                }
            }
        });
    }

    /** The ticked rows of the list (none for no list). */
    static List<LiveDetailsData.LiveListBean> checkedOf(List<LiveDetailsData.LiveListBean> list) {
        List<LiveDetailsData.LiveListBean> checked = new ArrayList<>();
        if (list != null) {
            for (LiveDetailsData.LiveListBean bean : list) {
                if (bean.isChecked()) {
                    checked.add(bean);
                }
            }
        }
        return checked;
    }

    static void setChecked(List<LiveDetailsData.LiveListBean> list, boolean checked) {
        if (list != null) {
            for (LiveDetailsData.LiveListBean bean : list) {
                bean.setChecked(checked);
            }
        }
    }

    /** Removes the replays' files and records off the main thread, then runs done on it. */
    static void deleteLater(final List<LiveDetailsData.LiveListBean> beans, final Runnable done) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Files first, then the record, bean by bean; done is posted once, after every
                // bean has been handled.
                for (LiveDetailsData.LiveListBean bean : beans) {
                    deleteFiles(bean);
                    LiveCacheLoader.removeLiveBean(bean);
                }
                // Posted through MAIN so onDeleteFinished reaches the view on the UI thread.
                MAIN.post(done);
            }
        }, 0L);
    }

    static void deleteFiles(LiveDetailsData.LiveListBean bean) {
        // A row with no path set (null or empty) skips that folder; the download folder and the
        // unpacked folder are checked separately, so either one may be missing.
        if (!TextUtils.isEmpty(bean.getReplayDownloadPath())) {
            FileUtils.deleteDir(new File(bean.getReplayDownloadPath()));
        }
        if (!TextUtils.isEmpty(bean.getDecompressionPath())) {
            FileUtils.deleteDir(new File(bean.getDecompressionPath()));
        }
    }
}
