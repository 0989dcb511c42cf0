/*
 * RecyclerView adapter over a raw list of Video items. Each row is bound through VideoHolder.bind
 * with a state text worked out here, the progress bar shown and the edit-mode flag, and a tap
 * passes the row's Video to the ChapterSelectionListener. DownloadChapterAdapter also uses
 * VideoHolder as its lesson row, passing its own state text and hiding the progress bar.
 */
package com.obdera.ruidalawmaster.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.download.enity.Video;
import com.obdera.ruidalawmaster.download.view.ChapterSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a course's lessons being downloaded: name, progress and state; in edit mode each row
 * shows whether it is picked. A tap hands the lesson to the listener.
 */
public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.VideoHolder> {

    private final Context context;
    private final ChapterSelectionListener listener;
    /**
     * Raw list: every item must be a Video, or binding throws a cast error. The list is stored by
     * reference.
     */
    private List data = new ArrayList();
    private boolean editMode;

    public DownloadingAdapter(Context context, ChapterSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not notify, so the caller refreshes after setting data or edit mode. Null becomes an
     * empty list.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_live_replay_downloading, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final Video video = (Video) data.get(position);
        // Status 6 shows the error tip. Any other status shows the progress string with the
        // percent; for example, a percent of 42 passes "42%" to download_list_progress.
        String state = video.getDownloadStatus() == 6 ? context.getString(R.string.download_error_tip_str)
                : context.getString(R.string.download_list_progress, video.getPercent() + "%");
        holder.bind(video, editMode, state, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the adapter must be built with
                // one.
                listener.onItemClick(video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** A lesson's row: pick icon (edit mode), name, progress bar and state text. */
    public static class VideoHolder extends AbstractExpandableItemViewHolder {
        private final ImageView checkView;
        private final TextView nameView;
        private final ProgressBar progressBar;
        private final TextView stateView;

        public VideoHolder(View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.item_live_download_check);
            nameView = itemView.findViewById(R.id.item_live_download_name);
            progressBar = itemView.findViewById(R.id.item_live_download_progress);
            stateView = itemView.findViewById(R.id.item_live_download_state);
        }

        /**
         * Package-private, used by both adapters here. The check image is set even while hidden,
         * and progress is set even when the bar is gone, so a row's look depends only on the
         * latest bind.
         */
        void bind(Video video, boolean editMode, String state, boolean showProgress) {
            checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            checkView.setImageResource(video.isChecked() ? R.drawable.me_cache_icon_checkbox : R.drawable.me_cache_icon_box);
            nameView.setText(video.getVideoFullName());
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            progressBar.setProgress(video.getPercent());
            stateView.setText(state);
        }
    }
}
