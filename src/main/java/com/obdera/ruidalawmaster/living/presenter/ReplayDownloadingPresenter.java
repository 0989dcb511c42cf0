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

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int getSelectedCount(List<LiveDetailsData.LiveListBean> list) {
        int count = 0;
        if (list != null) {
            for (LiveDetailsData.LiveListBean bean : list) {
                if (bean.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Ticks (or unticks) every row and reports the count; returns the same list. */
    public ArrayList<LiveDetailsData.LiveListBean> selectAll(ArrayList<LiveDetailsData.LiveListBean> list, boolean selected) {
        if (list != null) {
            for (LiveDetailsData.LiveListBean bean : list) {
                bean.setChecked(selected);
            }
        }
        if (getView() != null) {
            getView().updateSelectedCount(getSelectedCount(list));
        }
        return list;
    }

    public void deleteSelected(List<LiveDetailsData.LiveListBean> list) {
        if (list == null) {
            return;
        }
        final List<LiveDetailsData.LiveListBean> selected = new ArrayList<>();
        for (LiveDetailsData.LiveListBean bean : list) {
            if (bean.isChecked()) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        for (LiveDetailsData.LiveListBean bean : selected) {
            DownloadMonitorManager.getInstance().stopRuiDaDownloadTask(bean);
        }
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                for (LiveDetailsData.LiveListBean bean : selected) {
                    deleteFiles(bean);
                    LiveCacheLoader.removeLiveBean(bean);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().onDeleteFinished();
                        }
                    }
                });
            }
        }, 0L);
    }

    static void deleteFiles(LiveDetailsData.LiveListBean bean) {
        if (!TextUtils.isEmpty(bean.getReplayDownloadPath())) {
            FileUtils.deleteDir(new File(bean.getReplayDownloadPath()));
        }
        if (!TextUtils.isEmpty(bean.getDecompressionPath())) {
            FileUtils.deleteDir(new File(bean.getDecompressionPath()));
        }
    }
}
