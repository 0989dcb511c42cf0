/*
 * Reuses the downloading list's rows for finished replays and overrides only how the state part is
 * drawn.
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import android.view.View;

import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;

/**
 * The downloaded live replays: the rows of the downloading list with the size in place of the
 * progress.
 */
public class LiveDownloadAdapter extends ReplayDownloadingAdapter {

    @Override
    void bindState(Holder holder, LiveDetailsData.LiveListBean bean) {
        holder.progressBar.setVisibility(View.GONE);
        // A missing size shows as blank text.
        holder.stateView.setText(bean.getConvertFileSize() == null ? "" : bean.getConvertFileSize());
    }
}
