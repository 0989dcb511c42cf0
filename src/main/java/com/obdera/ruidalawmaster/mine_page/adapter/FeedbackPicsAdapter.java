/*
 * Shows a list of chosen pictures, followed by an add tile while fewer than four pictures are
 * held. getItemCount and getItemViewType place that tile. bindPicture either resets a
 * CloseableImageView to its upload state or shows a picture's compressed path. Deletions from a
 * tile or through removePicture keep the list and the RecyclerView notifications in step, and tile
 * clicks are passed on to the listener set by setUploadListener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mine_page.widget.CloseableImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPicsAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so only the add tile shows until setPictures runs. setPictures replaces this
     * reference with the caller's list, so removals here change that same list.
     */
    private List<LocalMedia> pictures = new ArrayList<>();


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPicture((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_feedback_pic_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Gets delete and upload clicks after the adapter's own handling; while null, clicks only
     * update the adapter.
     */
    CloseableImageView.OnUploadPicClickListener uploadListener;

    public void bindPicture(ViewHolder holder, int position) {
        // Type 1 marks the add tile at index pictures.size(). That index has no picture, so the
        // tile is reset instead of read from the list.
        if (getItemViewType(position) == 1) {
            holder.closeableImage.resetUpload();
        } else {
            LocalMedia localMedia = pictures.get(position);
            holder.closeableImage.setUploadPic(localMedia.getCompressPath());
        }
        // Each rebind of a recycled holder replaces its previous listener with a new one.
        holder.closeableImage.setOnImageClickListener(new CloseableImageView.OnUploadPicClickListener() {
            @Override
            public void onClickDelete(int delImageIndex) {
                // The position is read at click time because earlier removals shift items after
                // the holder was bound; -1 means the holder is no longer bound to an item.
                int ind = holder.getAbsoluteAdapterPosition();
                if (ind != -1 && pictures.size() > ind) {
                    pictures.remove(ind);
                    notifyItemRemoved(ind);
                    // With four pictures there was no add tile; dropping to three brings it back.
                    if (pictures.size() == 3)
                        notifyItemInserted(pictures.size());
                    // Example: with four pictures, deleting index 1 leaves three. Item 1 is
                    // removed, the add tile is inserted at 3, and then positions from 1 are
                    // rebound so their indexes match again.
                    notifyItemRangeChanged(ind, pictures.size());
                }
                // The listener is told of the delete with the position read above, even when it
                // was -1 and nothing was removed.
                if (uploadListener != null)
                    uploadListener.onClickDelete(ind);
            }

            @Override
            public void onClickUploadPic(CloseableImageView closeableImage, boolean addImage) {
                if (uploadListener != null)
                    uploadListener.onClickUploadPic(closeableImage, addImage);
            }
        });
    }

    public void setUploadListener(CloseableImageView.OnUploadPicClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public int getItemCount() {
        // Up to three pictures show one extra add tile; at four or more, only pictures are
        // counted.
        if (pictures.size() < 4) {
            return pictures.size() + 1;
        }
        return pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position))
            return 1;
        return 2;
    }


    private boolean isAddPosition(int position) {
        // Only the index just past the last picture can be the add tile; with four pictures
        // getItemCount never reaches that index.
        return position == pictures.size();
    }

    /**
     * Uses the same update steps as a tile's delete click, for callers removing by position. -1
     * and out-of-range positions are ignored, exceptions are printed rather than thrown, and no
     * listener is told.
     */
    public void removePicture(int position) {
        try {
            if (position != -1 && pictures.size() > position) {
                pictures.remove(position);
                notifyItemRemoved(position);
                if (pictures.size() == 3)
                    notifyItemInserted(pictures.size());
                notifyItemRangeChanged(position, pictures.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CloseableImageView closeableImage;

        public ViewHolder(View itemView) {
            super(itemView);
            closeableImage = itemView.findViewById(R.id.closeableImg);
        }
    }

    /**
     * Replaces the whole list and rebinds every row; the caller's list object is kept, not copied.
     */
    public void setPictures(List<LocalMedia> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }


}
