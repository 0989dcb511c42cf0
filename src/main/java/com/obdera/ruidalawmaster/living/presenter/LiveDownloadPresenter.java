/*
 * Works on the list the screen holds: ticking changes its rows in place and reports the new count,
 * while deleting hands the ticked rows to ReplayDownloadingPresenter.deleteLater with a callback
 * that asks the view to refresh.
 */
package com.obdera.ruidalawmaster.living.presenter;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.living.callback.LiveDownloadCallback;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticking and deleting rows of the downloaded live replays list. Deleting removes the replay's
 * files and its record, then has the view read the list again.
 */
public class LiveDownloadPresenter extends BasePresenter<LiveDownloadCallback> {

    /**
     * Counts through ReplayDownloadingPresenter.checkedOf, the same selection deleteChecked acts
     * on.
     */
    public int getCheckedCount(List<LiveDetailsData.LiveListBean> list) {
        return ReplayDownloadingPresenter.checkedOf(list).size();
    }

    /** Ticks (or unticks) every row and reports the count; returns the same list. */
    public ArrayList<LiveDetailsData.LiveListBean> setAllChecked(ArrayList<LiveDetailsData.LiveListBean> list, boolean checked) {
        ReplayDownloadingPresenter.setChecked(list, checked);
        // The count is reported only while a view is attached; the list is changed either way.
        if (getView() != null) {
            getView().updateSelectedCount(getCheckedCount(list));
        }
        return list;
    }

    public void deleteChecked(List<LiveDetailsData.LiveListBean> list) {
        List<LiveDetailsData.LiveListBean> checked = ReplayDownloadingPresenter.checkedOf(list);
        // With nothing ticked there is no delete and no refresh.
        if (checked.isEmpty()) {
            return;
        }
        ReplayDownloadingPresenter.deleteLater(checked, new Runnable() {
            @Override
            public void run() {
                // The view may have detached by the time this runs, so it is checked again here.
                if (getView() != null) {
                    getView().refreshList();
                }
            }
        });
    }
}
