/*
 * Lists DownloadListBean items with cover, name, progress text and chapter number. In select mode
 * each row shows a select icon, and tapping it reports the toggled state. Otherwise a tap on the
 * whole row reports its position. setItems and setSelectMode both call notifyDataSetChanged, so
 * every visible row is rebound with the current mode and data. Events are dropped while no
 * OnItemClickListener is set.
 */
package com.obdera.ruidalawmaster.download.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.download.model.entity.DownloadListBean;

import java.util.List;

public class MyDownloadFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setItems is called, and getItemCount reports 0 meanwhile.
     */
    private List<DownloadListBean> items;
    private OnItemClickListener itemClickListener;
    private boolean selectMode = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The list is kept by reference, so later outside edits need another notify call to show.
     */
    public void setItems(List<DownloadListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.fragment_my_download_adapter_item_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        DownloadListBean downloadListBean = items.get(position);
        if (downloadListBean == null) return;
        {
            holder.nameText.setText(downloadListBean.getCwareName());
            holder.sizeText.setText(downloadListBean.getConvertCurrentProgress());
            // The corner radius of 4dp is converted to pixels for the rounded cover, and a mipmap
            // is used as the placeholder.
            ImageUtils2.loadRoundedImage(holder.coverImage, downloadListBean.getCover(), R.mipmap.xizai_bg_blue, DensityUtil2.dpToPx(holder.coverImage.getContext(), 4.0F));
            holder.numberText.setText(downloadListBean.getChapterNumber());
            if(selectMode){
                // The icon state is taken from the bean each time, so it reflects isSelect() after
                // every rebind.
                holder.selectIcon.setSelected(downloadListBean.isSelect());
                holder.selectIcon.setVisibility(View.VISIBLE);
                // In select mode a tap on the row outside the icon does nothing.
                holder.itemView.setOnClickListener(null);
                holder.selectIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The listener receives the new state before the icon flips. The bean
                            // is not touched here, so a rebind shows the old state unless the
                            // listener updates isSelect.
                            itemClickListener.onItemSelectChange(position,!holder.selectIcon.isSelected());
                            holder.selectIcon.setSelected(!holder.selectIcon.isSelected());
                        }

                    }
                });
            }else{
                // GONE removes the icon from layout, so a click listener left on it from select
                // mode cannot fire.
                holder.selectIcon.setVisibility(View.GONE);
                // The row click listener is set here and cleared again when bound in select mode.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }

                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        if(items==null){
            return 0;
        }
        return items.size();
    }


    /**
     * Rebinding every row switches icon visibility and click listeners together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated item, so binding does not search the layout
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView selectIcon;
        private final ImageView coverImage;
        private final TextView nameText;
        private final TextView sizeText;
        private final TextView numberText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.my_download_fragment_list_select_iv);
            coverImage = itemView.findViewById(R.id.my_download_fragment_list_cover_iv);
            nameText = itemView.findViewById(R.id.my_download_fragment_list_name_tv);
            sizeText = itemView.findViewById(R.id.my_download_fragment_list_size_tv);
            numberText = itemView.findViewById(R.id.my_download_fragment_list_number_tv);
        }
    }

    /**
     * onItemClick fires only outside select mode. onItemSelectChange fires only in select mode and
     * carries the state the icon is about to take.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onItemSelectChange(int position,boolean selectState);
    }
}
