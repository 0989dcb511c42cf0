/*
 * Binds a thread's posts one row each, from a list that setData replaces as a whole and then
 * redraws. A post marked as a teacher's shows a fixed teacher label instead of the poster's user
 * name. The time and content go straight to the row's text views.
 */
package com.obdera.ruidalawmaster.personal.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts of one question's thread: who wrote it (teacher or user), when, and the text.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.PostHolder> {

    private List<PersonalFaqBean> data = new ArrayList<>();

    public void setData(List<PersonalFaqBean> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. A
        // non-null list is kept as given, so later changes to it show after a notify.
        this.data = data == null ? new ArrayList<PersonalFaqBean>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_item_faq_post, parent, false);
        return new PostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostHolder holder, int position) {
        PersonalFaqBean item = data.get(position);
        // Only an isTeacher value of 1 picks the teacher label; any other value shows
        // getUserName().
        holder.nameText.setText(item.getIsTeacher() == 1
                ? holder.itemView.getContext().getString(R.string.old16a_faq_teacher) : item.getUserName());
        holder.timeText.setText(item.getCreateTime());
        holder.contentText.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView timeText;
        final TextView contentText;

        PostHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_faq_post_name);
            timeText = itemView.findViewById(R.id.tv_faq_post_time);
            contentText = itemView.findViewById(R.id.tv_faq_post_content);
        }
    }
}
