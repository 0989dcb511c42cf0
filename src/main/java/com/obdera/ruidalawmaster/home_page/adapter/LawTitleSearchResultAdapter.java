/*
 * Lists title search hits. Each hit has a type that decides whether its text goes into the title
 * line or the chapter line, with the first keyword occurrence coloured. Tapping a hit reports a
 * law when the provision id equals the law id, and otherwise that specific provision of the law.
 * setKeyword does not refresh, so it should come before setResults.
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
import com.obdera.ruidalawmaster.home_page.model.entity.LawSearchBean;

import java.util.List;

/**
 * 法条名搜索结果adapter
 */

public class LawTitleSearchResultAdapter extends RecyclerView.Adapter<LawTitleSearchResultAdapter.TitleResultViewHolder> {
    private List<LawSearchBean.SearchResultBean> results;
    /**
     * The empty default makes contains true with a zero-length span, so nothing is coloured until
     * a term is set.
     */
    private String keyword = "";
    private TitleResultClickListener resultClickListener;

    public void setResultClickListener(TitleResultClickListener resultClickListener) {
        this.resultClickListener = resultClickListener;
    }

    public void setResults(List<LawSearchBean.SearchResultBean> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public TitleResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_law_search_title, null);

        return new TitleResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleResultViewHolder holder, int position) {
        LawSearchBean.SearchResultBean resultBean = results.get(position);
        final int lawId = resultBean.getLaw_id();
        LawSearchBean.ResultBean.RegulationBean.ProvisionBean provisionBean = resultBean.getProvisionBean();
        // A result with no provision gets no text and no click handler; the recycled holder is
        // cleared first so it keeps none of its old ones.
        holder.titleView.setText("");
        holder.chapterView.setText("");
        holder.itemView.setOnClickListener(null);
        if (provisionBean != null) {
            String content = provisionBean.getContent();
            final int provisionId = provisionBean.getId();
            // Empty content skips highlighting and type handling, but the click handler is still
            // attached below.
            if (!TextUtils.isEmpty(content)) {
                SpannableString spannableString = null;
                if (content.contains(keyword)) {
                    int start = content.indexOf(keyword);
                    // First match only: with content "abcKEY" and keyword "KEY", start is 3 and
                    // end is 6.
                    int end = start + keyword.length();
                    spannableString = new SpannableString(content);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                    spannableString.setSpan(colorSpan, start, end, 0);
                }
                // Type 1 shows the content in the title line and type 2 in the chapter line; any
                // other type leaves both lines empty.
                int type = resultBean.getType();
                switch (type) {
                    case 1://法律名
                        holder.chapterView.setVisibility(View.GONE);
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(spannableString == null ? content : spannableString);
                        break;
                    case 2://法条名
                        holder.titleView.setVisibility(View.GONE);
                        holder.chapterView.setVisibility(View.VISIBLE);
                        holder.chapterView.setText(spannableString == null ? content : spannableString);
                        break;
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultClickListener != null) {
                        // A hit on the law itself carries the law's own id as its provision id.
                        // For example, law_id 12 with provision id 12 calls onLawClick("12"),
                        // while provision id 40 calls onProvisionClick("12", 40).
                        if (provisionId == lawId) {//法名
                            resultClickListener.onLawClick(String.valueOf(lawId));
                        } else {//法条
                            resultClickListener.onProvisionClick(String.valueOf(lawId), provisionId);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    static class TitleResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView chapterView;

        public TitleResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_law_title);
            chapterView = itemView.findViewById(R.id.tv_law_chapter);
        }
    }

    /**
     * onProvisionClick takes the provision id as an int, unlike the string law id.
     */
    public interface TitleResultClickListener {
        void onLawClick(String regulationId);

        void onProvisionClick(String regulationId, int provisionId);
    }
}
