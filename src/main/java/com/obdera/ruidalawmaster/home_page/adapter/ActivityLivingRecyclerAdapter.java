/*
 * Adapter for a list of live entries in a single view type. Until setData is called, it reports 3
 * rows, and bindItem leaves them as inflated but unfilled layouts. Each bound row is sized from
 * the screen width. It then gets a rounded cover image, the title and the viewer count. A tap is
 * forwarded to the listener with the row's current adapter position.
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
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;

import java.util.List;

/**
 * 类描述：直播预告列表适配器
 */
public class ActivityLivingRecyclerAdapter extends RecyclerView.Adapter {


    /**
     * Stays null until setData. While it is null, the adapter shows 3 unfilled rows.
     */
    private List<LiveActivityMoresBean.ResultBean.LivesBean> livesList;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        bindItem((ActivitesLivingViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ActivitesLivingViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but not attaching gives the row the parent's layout params,
        // which bindItem resizes.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_activites_living_recycler_item_layout, viewGroup, false);
        return new ActivitesLivingViewHolder(itemView);
    }

    public void bindItem(ActivitesLivingViewHolder holder, int position) {
        // Rows bound before data arrives, or for a null entry, keep their inflated look with no
        // text or image.
        if (livesList == null) {
            return;
        }
        LiveActivityMoresBean.ResultBean.LivesBean bean = livesList.get(position);
        if (bean == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // Sets a 16:9 height for the width minus 32dp, in integer pixels. For example, on a 1080
        // px screen at density 3, 32dp is 96 px: (1080 − 96) × 9 / 16 = 553.
        layoutParams.height = (DensityUtil2.getScreenWidth(holder.itemView.getContext())
                - DensityUtil2.dp2px(holder.itemView.getContext(), 32.0F)) * 9 / 16;
        holder.rootView.setLayoutParams(layoutParams);

        // Passes the corner radius of 8 as is, with no dp conversion here.
        ImageUtils2.loadRoundedImage(holder.backIv, bean.getTeacherPicPath(),
                R.drawable.common_radius_8dp_f8f8f8_shape, 8);
        holder.titleTv.setText(bean.getVideoName());
        // Converts the viewer count to text by appending an empty string.
        String count = TextBuilder.create().append(bean.getLiveStuCount()).append("").build();
        holder.countTv.setText(count);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it follows the row's current place.
                    // It is RecyclerView.NO_POSITION if the row is no longer bound.
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 3 unfilled rows before data is set, and otherwise the list size.
        return livesList == null ? 3 : livesList.size();
    }

    public void setData(List<LiveActivityMoresBean.ResultBean.LivesBean> livesList) {
        this.livesList = livesList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row views once when the holder is created.
     */
    public static class ActivitesLivingViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rootView;
        private final ImageView backIv;
        private final TextView titleTv;
        private final TextView countTv;

        public ActivitesLivingViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.activites_living_recycler_item_rootView);
            backIv = itemView.findViewById(R.id.activites_living_recycler_item_back_iv);
            titleTv = itemView.findViewById(R.id.activites_living_recycler_item_title_tv);
            countTv = itemView.findViewById(R.id.activites_living_recycler_item_count_tv);
        }
    }


}
