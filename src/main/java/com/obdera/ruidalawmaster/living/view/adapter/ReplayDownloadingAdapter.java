/*
 * Binds the downloading replay beans to rows: a tick box in edit mode, the name, then the progress
 * and state part through bindState, which a subclass can replace. The adapter keeps the caller's
 * list, not a copy, and reads tick state straight from each bean. So when a caller ticks beans (as
 * the presenter's selectAll does), the change shows after setData or another notify. Taps go to
 * the DownloadStateCallback with the row's current position; what a tap does is up to that
 * listener.
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.personal.view.callback.DownloadStateCallback;

import java.util.List;

/**
 * The live replay lessons still downloading: name, progress and state; in edit mode each row
 * shows its tick box. A tap on a row is passed to the listener.
 */
public class ReplayDownloadingAdapter extends RecyclerView.Adapter<ReplayDownloadingAdapter.Holder> {

    private List<LiveDetailsData.LiveListBean> data;
    private boolean editMode;
    private DownloadStateCallback listener;

    public void setData(List<LiveDetailsData.LiveListBean> data, boolean editMode) {
        // Data and mode change together and the whole list is redrawn, because any row may have
        // changed.
        this.data = data;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DownloadStateCallback listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_replay_downloading, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        LiveDetailsData.LiveListBean bean = data.get(position);
        // Hidden tick boxes are GONE, which gives the name the room in normal mode.
        holder.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The image is set in both modes, so a recycled row never shows an old tick.
        holder.checkView.setImageResource(bean.isChecked() ? R.drawable.me_cache_icon_checkbox : R.drawable.me_cache_icon_box);
        holder.nameView.setText(bean.getVideoName());
        bindState(holder, bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position read at tap time, since rows can move after binding.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    /** The row's progress and state text. */
    void bindState(Holder holder, LiveDetailsData.LiveListBean bean) {
        // getDownloadPercent goes straight to the bar, which keeps its default maximum of 100.
        holder.progressBar.setProgress(bean.getDownloadPercent());
        holder.stateView.setText(stateText(holder.itemView, bean));
    }

    /** Task state: 0 failed, 1 complete, 2 stopped, 3 waiting, 4 running. */
    static String stateText(View view, LiveDetailsData.LiveListBean bean) {
        // Codes 0 to 3 give fixed texts; 4 and any other value fall to default and show progress
        // and total.
        switch (bean.getLiveDownloadStatus()) {
            case 0:
                return view.getContext().getString(R.string.live_download_state_failed);
            case 1:
                return view.getContext().getString(R.string.live_download_state_complete);
            case 2:
                return view.getContext().getString(R.string.live_download_state_paused);
            case 3:
                return view.getContext().getString(R.string.live_download_state_waiting);
            default:
                // Null values become empty strings so the format never prints "null"; for example,
                // "20MB" and "100MB" are passed as the two format arguments in that order.
                String progress = bean.getConvertCurrentProgress() == null ? "" : bean.getConvertCurrentProgress();
                String size = bean.getConvertFileSize() == null ? "" : bean.getConvertFileSize();
                return view.getContext().getString(R.string.live_download_state_running, progress, size);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView checkView;
        final TextView nameView;
        final ProgressBar progressBar;
        final TextView stateView;

        Holder(View itemView) {
            super(itemView);
            // The item_live_replay_downloading layout must hold all four ids;
            // LiveDownloadAdapter's rows use the same layout.
            checkView = itemView.findViewById(R.id.item_live_download_check);
            nameView = itemView.findViewById(R.id.item_live_download_name);
            progressBar = itemView.findViewById(R.id.item_live_download_progress);
            stateView = itemView.findViewById(R.id.item_live_download_state);
        }
    }
}
