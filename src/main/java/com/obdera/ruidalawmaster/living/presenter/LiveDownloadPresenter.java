package com.obdera.ruidalawmaster.living.presenter;

import android.os.Handler;
import android.os.Looper;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.living.cache.LiveCacheLoader;
import com.obdera.ruidalawmaster.living.callback.LiveDownloadCallback;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticking and deleting rows of the downloaded live replays list. Deleting removes the replay's
 * files and its record, then has the view read the list again.
 */
public class LiveDownloadPresenter extends BasePresenter<LiveDownloadCallback> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int getCheckedCount(List<LiveDetailsData.LiveListBean> list) {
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
    public ArrayList<LiveDetailsData.LiveListBean> setAllChecked(ArrayList<LiveDetailsData.LiveListBean> list, boolean checked) {
        if (list != null) {
            for (LiveDetailsData.LiveListBean bean : list) {
                bean.setChecked(checked);
            }
        }
        if (getView() != null) {
            getView().updateSelectedCount(getCheckedCount(list));
        }
        return list;
    }

    public void deleteChecked(List<LiveDetailsData.LiveListBean> list) {
        if (list == null) {
            return;
        }
        final List<LiveDetailsData.LiveListBean> checked = new ArrayList<>();
        for (LiveDetailsData.LiveListBean bean : list) {
            if (bean.isChecked()) {
                checked.add(bean);
            }
        }
        if (checked.isEmpty()) {
            return;
        }
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                for (LiveDetailsData.LiveListBean bean : checked) {
                    ReplayDownloadingPresenter.deleteFiles(bean);
                    LiveCacheLoader.removeLiveBean(bean);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().refreshList();
                        }
                    }
                });
            }
        }, 0L);
    }
}
