/*
 * Shows feedback images in a grid, loaded from path strings, and reports taps on them.
 * setImagePaths replaces the list and redraws. bindItem loads each path into the cell's ImageView
 * with Glide, scaled with fitCenter. A tap passes the cell's position and its ImageView to
 * OnImageClickListener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdera.ruidalawmaster.R;

import java.util.List;

// 反馈详情页图片格子的适配器
public class FeedbackDetailImgAdapter extends RecyclerView.Adapter {
    /**
     * Null until setImagePaths; getItemCount returns zero while it is null.
     */
    private List<String> imagePaths; //图片路径
    private OnImageClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        this.notifyDataSetChanged();
    }


    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feedback_detail_img_item, null);
        return new ImageViewHolder(view);
    }

    public void bindItem(final ImageViewHolder holder, final int position) {
        String imagePath = imagePaths.get(position);
        // Glide is bound to the view here, so a new load into a recycled cell replaces the request
        // that cell had before.
        Glide.with(holder.imageView).load(imagePath).fitCenter().into(holder.imageView);

        // The listener is set on the image and not on the whole row, so only taps on the image
        // itself are reported.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The position is the one captured at bind time, and the tapped ImageView is
                    // passed along with it.
                    listener.onImageClick(position, holder.imageView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }


    public interface OnImageClickListener {
        /**
         * Called with the tapped cell's position in the image list and the view that shows it.
         */
        void onImageClick(int position, ImageView imageView);
    }
}
