/*
 * Lists a product's free preview videos by title, and each row's look button opens the preview
 * player for that video. setVideos swaps in a new list and redraws every row. createItemHolder
 * inflates a row, and bindVideo fills it from the video at that position and wires its button.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.activity.TryAndSeeActivity;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;

import java.util.List;

public class ProductTryAndSeeAdapter extends RecyclerView.Adapter {


    /**
     * Null until setVideos; getItemCount and bindVideo both treat null as no rows.
     */
    private List<ProductDetailInfo.Result.FreeVideoList> videos;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only returns TryAndSeeViewHolder.
        TryAndSeeViewHolder viewHolder = (TryAndSeeViewHolder) holder;
        bindVideo(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public TryAndSeeViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_try_and_see_item_layout, parent, false);

        TryAndSeeViewHolder holder = new TryAndSeeViewHolder(itemView);

        return holder;
    }

    public void bindVideo(TryAndSeeViewHolder holder, int position) {

        // A second null guard; with a null list getItemCount is 0, so binding is not normally
        // reached.
        if (videos == null) {
            return;
        }

        // A null video returns early, leaving the recycled row's title and listener as they were.
        ProductDetailInfo.Result.FreeVideoList video = videos.get(position);

        if (video == null) {
            return;
        }

        //设置标题
        holder.titleView.setText(video.getVideoName());

        //查看的点击事件
        holder.lookView.setOnClickListener(new View.OnClickListener() {
            // Sends the courseware ID as a string, plus the video ID and name, all captured from
            // this row's video at bind time.
            @Override
            public void onClick(View v) {
                //跳转到试看页面
                TryAndSeeActivity.start(v.getContext(), String.valueOf(video.getCwareID()),
                        video.getVideoID(), video.getVideoName());
            }
        });
    }


    /**
     * Stores the caller's list reference and refreshes every row.
     */
    public void setVideos(List<ProductDetailInfo.Result.FreeVideoList> list) {
        videos = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }


    // --------------------------- ViewHolder ---------------------------


    public static class TryAndSeeViewHolder extends RecyclerView.ViewHolder {


        private final TextView titleView;
        private final TextView lookView;

        public TryAndSeeViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views are found once per holder.
            lookView = itemView.findViewById(R.id.product_try_and_see_item_look_tv);
            titleView = itemView.findViewById(R.id.product_try_and_see_item_title_tv);

        }
    }

}
