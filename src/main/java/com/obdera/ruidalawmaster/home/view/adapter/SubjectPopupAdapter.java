/*
 * Fills the subject chooser grid and marks the subject whose id equals the selected id. A tap
 * sends the row's position, not the subject, to the listener from setOnSubjectSelectListener, so
 * the caller looks the subject up in its own list. setData swaps the list and the selected id
 * without notifying the adapter, so rows change only when the caller triggers a redraw.
 */
package com.obdera.ruidalawmaster.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.model.entity.HomeSubjectListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The subject grid of the subject chooser; the current subject is shown selected. A tap reports
 * the position of the subject tapped.
 */
public class SubjectPopupAdapter extends RecyclerView.Adapter<SubjectPopupAdapter.SubjectHolder> {

    public interface OnSubjectSelectListener {
        void onSelect(int position);
    }

    private List<HomeSubjectListBean.SubjectItemInfo> subjects = new ArrayList<>();
    private int selectedSubjectId;
    private OnSubjectSelectListener listener;

    public SubjectPopupAdapter(List<HomeSubjectListBean.SubjectItemInfo> subjects, int selectedSubjectId) {
        setData(subjects, selectedSubjectId);
    }

    public void setData(List<HomeSubjectListBean.SubjectItemInfo> subjects, int selectedSubjectId) {
        // A null list becomes an empty one, so getItemCount and binding never meet null. A given
        // list is kept rather than copied.
        this.subjects = subjects == null ? new ArrayList<HomeSubjectListBean.SubjectItemInfo>() : subjects;
        this.selectedSubjectId = selectedSubjectId;
    }

    public void setOnSubjectSelectListener(OnSubjectSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SubjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_subject_popup, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectHolder holder, int position) {
        HomeSubjectListBean.SubjectItemInfo subject = subjects.get(position);
        holder.nameText.setText(subject.getEduSubjectName());
        // The selection is matched by id, not position. If id 12 sits at position 3, only that row
        // is selected. If no subject has the id, no row is.
        holder.nameText.setSelected(subject.getEduSubjectId() == selectedSubjectId);
        // The position is fixed when the row is bound, so a tap reports where the row was at its
        // last bind.
        final int index = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onSelect(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    static class SubjectHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        SubjectHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_subject_name);
        }
    }
}
