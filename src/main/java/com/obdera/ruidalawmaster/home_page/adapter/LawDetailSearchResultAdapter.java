/*
 * Lists the provisions of one law that matched an in-page search and colours the first occurrence
 * of the keyword in each one. setKeyword only stores the term, so it should come before
 * setProvisions, whose refresh applies it to every row. Tapping a row hands the whole provision to
 * the registered listener.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.LawDetailBean;

import java.util.List;

/**
 * 法律法规内容搜索结果adapter
 */

public class LawDetailSearchResultAdapter extends RecyclerView.Adapter<LawDetailSearchResultAdapter.SearchResultViewHolder> {
    private List<LawDetailBean.ResultBean.ProvisionBean> provisions;
    /**
     * Starts empty, so if a list is shown before a keyword is set, contains("") is true and the
     * span covers zero characters: nothing is coloured.
     */
    private String keyword = "";
    private OnProvisionClickListener provisionClickListener;

    public LawDetailSearchResultAdapter() {
    }

    public void setProvisionClickListener(OnProvisionClickListener provisionClickListener) {
        this.provisionClickListener = provisionClickListener;
    }

    public void setProvisions(List<LawDetailBean.ResultBean.ProvisionBean> provisions) {
        this.provisions = provisions;
        notifyDataSetChanged();
    }

    /**
     * No refresh here; rows already on screen keep their old highlight until the next bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_law_detail_search, null);

        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultViewHolder holder, int position) {
        final LawDetailBean.ResultBean.ProvisionBean provision = provisions.get(position);
        String content = provision.getContent();
        provision.getId();
        SpannableString spannableString = null;
        // Empty or null content skips highlighting and is shown as it is.
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(keyword)) {
                // Only the first match is coloured. For example, with content "abcXYZabc" and
                // keyword "XYZ", the span covers indices 3 to 6, where the end is exclusive.
                int startIndex = content.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                spannableString = new SpannableString(content);
                spannableString.setSpan(colorSpan, startIndex, endIndex, 0);
            }
        }
        // Falls back to the plain string when nothing matched or the content was empty.
        holder.titleView.setText(spannableString == null ? content : spannableString);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provisionClickListener != null) {
                    provisionClickListener.onProvisionClick(provision);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return provisions == null ? 0 : provisions.size();
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_law_title);
        }
    }

    public interface OnProvisionClickListener {
        void onProvisionClick(LawDetailBean.ResultBean.ProvisionBean bean);
    }
}
