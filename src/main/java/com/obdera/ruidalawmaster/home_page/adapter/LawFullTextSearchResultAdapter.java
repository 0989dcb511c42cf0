/*
 * Lists full-text search hits, one per regulation, with the regulation name as the title and the
 * first matching provision below it, each with the first keyword occurrence coloured. Tapping a
 * row opens either that provision or, if the regulation has no provisions, the whole regulation,
 * through the two callbacks of the listener. setKeyword does not refresh, so it should come before
 * setRegulations.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.graphics.Color;
import android.text.SpannableString;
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
 * 法条全文搜索结果adapter
 */

public class LawFullTextSearchResultAdapter extends RecyclerView.Adapter<LawFullTextSearchResultAdapter.FullTextResultViewHolder> {
    private List<LawSearchBean.ResultBean.RegulationBean> regulations;
    /**
     * The empty default makes contains true with a zero-length span, so nothing is coloured until
     * a term is set.
     */
    private String keyword = "";
    private FullTextResultClickListener resultClickListener;

    public void setResultClickListener(FullTextResultClickListener resultClickListener) {
        this.resultClickListener = resultClickListener;
    }

    public void setRegulations(List<LawSearchBean.ResultBean.RegulationBean> regulations) {
        this.regulations = regulations;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    @Override
    public FullTextResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_law_search_full_text, null);

        return new FullTextResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FullTextResultViewHolder holder, int position) {
        final LawSearchBean.ResultBean.RegulationBean regulation = regulations.get(position);
        // A null entry binds nothing and leaves the recycled holder's text and click handler as
        // they were.
        if (regulation != null) {
            final String regulationId = String.valueOf(regulation.getId());
            String firstProvisionContent;
            final String provisionId;
            List<LawSearchBean.ResultBean.RegulationBean.ProvisionBean> provision = regulation.getProvision();
            // Only the first provision of a hit is shown and used for the tap target, even when
            // there are several.
            if (provision != null && provision.size() > 0) {
                LawSearchBean.ResultBean.RegulationBean.ProvisionBean bean = provision.get(0);
                // Both ids are turned into strings once, here, and captured by the click handler,
                // so the tap reports the values from this bind.
                provisionId = String.valueOf(bean.getId());
                firstProvisionContent = bean.getContent();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultClickListener != null) {
                            resultClickListener.onProvisionClick(regulationId, provisionId);
                        }
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultClickListener != null) {
                            resultClickListener.onRegulationClick(regulationId);
                        }
                    }
                });
                // Set to the empty string rather than null so that the contains check below works;
                // nothing is highlighted and the second line is blank.
                firstProvisionContent = "";
            }
            SpannableString chapterContent = null;
            // For example, with content "xxABCyy" and keyword "ABC", startIndex is 2 and endIndex
            // is 5, so only "ABC" is coloured, and only its first occurrence.
            if (firstProvisionContent.contains(keyword)) {
                int startIndex = firstProvisionContent.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                chapterContent = new SpannableString(firstProvisionContent);
                chapterContent.setSpan(colorSpan, startIndex, endIndex, 0);
            }
            holder.chapterView.setText(chapterContent == null ? firstProvisionContent : chapterContent);
            String name = regulation.getName();
            SpannableString spannableString = null;
            // The title gets the same first-match highlight, worked out separately from the
            // provision text.
            if (name.contains(keyword)) {
                int startIndex = name.indexOf(keyword);
                int endIndex = startIndex + keyword.length();
                spannableString = new SpannableString(name);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7A3E"));
                spannableString.setSpan(colorSpan, startIndex, endIndex, 0);
            }
            holder.titleView.setText(spannableString == null ? regulation.getName() : spannableString);
        }
    }

    @Override
    public int getItemCount() {
        return regulations == null ? 0 : regulations.size();
    }

    static class FullTextResultViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView chapterView;

        public FullTextResultViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_law_title);
            chapterView = itemView.findViewById(R.id.tv_law_chapter);
        }
    }

    /**
     * onRegulationClick is used when a hit has no provisions, and onProvisionClick when it has at
     * least one.
     */
    public interface FullTextResultClickListener {
        void onRegulationClick(String regulationId);

        void onProvisionClick(String regulationId, String provisionId);
    }
}
