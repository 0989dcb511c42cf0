/*
 * Shows a law's table of contents, with an icon and a first-level text for chapter and part
 * headings and an indented second-level text for sections. Each row comes from a catalogue entry
 * that wraps a provision, and tapping a row reports the entry's own index rather than the row
 * number, so the caller can jump to that provision in the full text.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.LawDetailBean;

import java.util.List;

public class LawDetailMenuAdapter extends RecyclerView.Adapter<LawDetailMenuAdapter.MenuViewHolder> {
    /**
     * Table-of-contents entries; null counts as an empty list in getItemCount.
     */
    private List<LawDetailBean.Catalogue> catalogues;
    private OnCatalogueClickListener catalogueClickListener;

    /**
     * Every row is redrawn, since the whole list may have changed.
     */
    public void setCatalogues(List<LawDetailBean.Catalogue> catalogues) {
        this.catalogues = catalogues;
        notifyDataSetChanged();
    }

    public void setCatalogueClickListener(OnCatalogueClickListener catalogueClickListener) {
        this.catalogueClickListener = catalogueClickListener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_detail_menu, null);

        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        LawDetailBean.ResultBean.ProvisionBean provisionBean = catalogues.get(position).getProvisionBean();
        int type = provisionBean.getType();
        // INVISIBLE, unlike GONE, keeps the hidden views' space, so section text stays indented
        // under the chapter and part headings. A type other than 1 to 3, including body text 0,
        // leaves the recycled views unchanged.
        switch (type) {
            case 1://节
                holder.icon.setVisibility(View.INVISIBLE);
                holder.firstText.setVisibility(View.INVISIBLE);
                holder.secondText.setVisibility(View.VISIBLE);
                holder.secondText.setText(provisionBean.getContent());
                break;
            case 2://章
                holder.icon.setVisibility(View.VISIBLE);
                // Chapters and parts differ only in the icon drawable.
                holder.icon.setImageResource(R.mipmap.flfg_mulu_2);
                holder.firstText.setVisibility(View.VISIBLE);
                holder.secondText.setVisibility(View.INVISIBLE);
                holder.firstText.setText(provisionBean.getContent());
                break;
            case 3://片
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.mipmap.flfg_mulu_1);
                holder.firstText.setVisibility(View.VISIBLE);
                holder.secondText.setVisibility(View.INVISIBLE);
                holder.firstText.setText(provisionBean.getContent());
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (catalogueClickListener != null) {
                    // The row is resolved at tap time, so the index belongs to the entry currently
                    // in that row.
                    int adapterPosition = holder.getAdapterPosition();

                    // Passes getIndex(), which can differ from the row position; for example, the
                    // third entry may point at a provision far down the detail list.
                    catalogueClickListener.onCatalogueClick(catalogues.get(adapterPosition).getIndex());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return catalogues == null ? 0 : catalogues.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView firstText;
        private final TextView secondText;
        private final ImageView icon;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.tv_menu1);
            secondText = itemView.findViewById(R.id.tv_menu2);
            icon = itemView.findViewById(R.id.iv_menu);
        }
    }

    public interface OnCatalogueClickListener {
        void onCatalogueClick(int position);
    }
}
