/*
 * Adapter for a list of playback entries in a single view type. Until setData is called, it
 * reports 6 rows, and bindItem leaves them as inflated but unfilled layouts. Each bound row gets
 * an image area sized from the screen width, the cover image, the name, the viewer count and a
 * formatted start time. A tap is forwarded to the listener with the row's current adapter
 * position.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;

import java.util.List;

/**
 * 类描述：最新回放列表适配器
 */
public class ActivitesReplayRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setData. While it is null, the adapter shows 6 unfilled rows.
     */
    private List<LiveActivityMoresBean.ResultBean.PlaybacksBean> playbackList;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindItem((ActivitesReplayViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ActivitesReplayViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but not attaching gives the item the parent's layout params,
        // which bindItem then adjusts.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_activites_replay_recycler_item_layout, viewGroup, false);
        return new ActivitesReplayViewHolder(itemView);
    }

    public void bindItem(ActivitesReplayViewHolder holder, int position) {
        // Rows bound before data arrives, or for a null entry, keep their inflated look with no
        // text or image.
        if (playbackList == null) {
            return;
        }
        LiveActivityMoresBean.ResultBean.PlaybacksBean bean = playbackList.get(position);
        if (bean == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.iconLayout.getLayoutParams();
        // The height is (screen width − 44dp) × 9 / 16 / 2 in integer pixels. For example, on a
        // 1080 px screen at density 3, 44dp is 132 px: (1080 − 132) × 9 / 16 = 533, and halving
        // gives 266.
        layoutParams.height = (DensityUtil2.getScreenWidth(holder.itemView.getContext())
                - DensityUtil2.dp2px(holder.itemView.getContext(), 44.0F)) * 9 / 16 / 2;
        holder.iconLayout.setLayoutParams(layoutParams);
        ImageUtils2.loadImage(holder.itemView.getContext(), holder.iconIv, bean.getTeacherPicPath(),
                R.drawable.common_radius_8dp_f8f8f8_shape);
        holder.courseNameTv.setText(bean.getVideoName());
        // Converts the viewer count to text by appending an empty string.
        holder.countTv.setText(TextBuilder.create().append(bean.getLiveStuCount()).append("").build());
        holder.timeTv.setText(DateUtils.formatMillis(bean.getStartTime(), ""));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it reflects the row's current place
                    // rather than the one at binding. It is RecyclerView.NO_POSITION if the row is
                    // no longer bound.
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 6 unfilled rows before data is set, and otherwise the list size.
        return playbackList == null ? 6 : playbackList.size();
    }

    public void setData(List<LiveActivityMoresBean.ResultBean.PlaybacksBean> playbacksBeanList) {
        this.playbackList = playbacksBeanList;
        // Rebinds every row, which replaces the unfilled rows with real data.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row views once when the holder is created, so binding does no further lookups.
     */
    public static class ActivitesReplayViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout iconLayout;
        private final TextView timeTv;
        private final TextView courseNameTv;
        private final TextView countTv;
        private final ImageView iconIv;

        public ActivitesReplayViewHolder(View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.activites_replay_recycler_item_icon_layout);
            timeTv = itemView.findViewById(R.id.activites_replay_recycler_item_time_tv);
            courseNameTv = itemView.findViewById(R.id.activites_replay_recycler_item_course_name_tv);
            countTv = itemView.findViewById(R.id.activites_replay_recycler_item_count_tv);
            iconIv = itemView.findViewById(R.id.activites_replay_recycler_item_icon_iv);
        }
    }

}
