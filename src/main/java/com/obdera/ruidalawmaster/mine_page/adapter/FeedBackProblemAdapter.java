/*
 * Lists help questions by title and opens a tapped question's page in CommonWebViewActivity.
 * createItemViewHolder keeps the parent's context, and the tap handler later uses it to start that
 * activity. setProblems replaces the list and redraws all rows.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.HelpFeedBackBean;

import java.util.List;

public class FeedBackProblemAdapter extends RecyclerView.Adapter {
    private List<HelpFeedBackBean.ResultBean> problems;
    /**
     * Set from the RecyclerView's context every time a holder is created; the click handler reads
     * it to launch the web page.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((FeedBackViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FeedBackViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.feed_back_problem_item, parent, false);
        return new FeedBackViewHolder(view);
    }

    public void bindItem(FeedBackViewHolder holder, int position) {
        final HelpFeedBackBean.ResultBean problem = problems.get(position);
        // A null entry in the list is skipped, and nothing is written to that row.
        if (problem == null) {
            return;
        }
        holder.contentView.setText(problem.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question's URL, with an empty string passed as the third argument.
                CommonWebViewActivity.start(context, problem.getUrl(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return problems == null ? 0 : problems.size();
    }

    /**
     * Holds the caller's list itself and rebinds every row.
     */
    public void setProblems(List<HelpFeedBackBean.ResultBean> problems) {
        this.problems = problems;
        this.notifyDataSetChanged();
    }

    public class FeedBackViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        public FeedBackViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_feedback_context);
        }
    }
}
