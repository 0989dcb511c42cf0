/*
 * Shows a list of subject types and marks the one at selectedPosition with the highlight colour,
 * bold text, the first background colour and a visible indicator. Every other row gets the normal
 * colour, regular text, the second background and a hidden indicator. A tap sends the item's
 * subject id as a string to OnSubjectSelectedListener and then moves the selection to that row.
 * setTypeList and setSelectedPosition each rebind the whole list.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.study_page.model.entity.CommonCourseTypeBean;

import java.util.List;

public class StudyCommonCourseTypeAdapter extends RecyclerView.Adapter {
    private List<CommonCourseTypeBean.Result> typeList;
    /**
     * Index of the selected row, starting at the first one; an index past the end leaves no row
     * marked.
     */
    private int selectedPosition = 0;
    private OnSubjectSelectedListener onSubjectSelectedListener;

    public interface OnSubjectSelectedListener {
        void onSubjectSelected(String subjectId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTypeViewHolder only ever returns TypeViewHolder.
        bindTypeViewHolder((TypeViewHolder) holder, position);
    }

    public void setTypeList(List<CommonCourseTypeBean.Result> typeList) {
        this.typeList = typeList;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The whole list is refreshed so the old selected row loses its styling along with the new
        // row gaining it.
        notifyDataSetChanged();
    }

    public void setOnSubjectSelectedListener(OnSubjectSelectedListener onSubjectSelectedListener) {
        this.onSubjectSelectedListener = onSubjectSelectedListener;
    }

    public TypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the item layout's root
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_study_common_course_type_list_item_layout, null);
        return new TypeViewHolder(view);
    }

    public void bindTypeViewHolder(TypeViewHolder viewHolder, int position) {
        // getItemCount returns 0 while typeList is null, so this get only runs on a set list.
        CommonCourseTypeBean.Result type = typeList.get(position);
        if (type != null) {
            viewHolder.typeTextView.setText(type.getName());
            // Colour, typeface, background and indicator are all set in both branches because a
            // recycled row may still carry the selected styling.
            if (position == selectedPosition) {
                viewHolder.typeTextView.setTextColor(Color.parseColor("#20D674"));
                viewHolder.typeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viewHolder.typeTextView.setBackground(new ColorDrawable(viewHolder.typeTextView.getContext().getResources().getColor(R.color.color_ffffff)));
                viewHolder.indicatorView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.typeTextView.setTextColor(Color.parseColor("#969799"));
                viewHolder.typeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewHolder.indicatorView.setVisibility(View.GONE);
                viewHolder.typeTextView.setBackground(new ColorDrawable(viewHolder.typeTextView.getContext().getResources().getColor(R.color.color_f8f8f8)));
            }

            viewHolder.typeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSubjectSelectedListener != null) {
                        // The subject id is turned into a string with String.valueOf before the
                        // listener gets it. The selection then moves through setSelectedPosition,
                        // which redraws every row.
                        onSubjectSelectedListener.onSubjectSelected(String.valueOf(type.getSubjectID()));
                        setSelectedPosition(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    /**
     * Keeps the label and the indicator for one row; both are looked up once when the holder is
     * created.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeTextView;
        private final View indicatorView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTextView = (TextView) itemView.findViewById(R.id.fragment_study_common_course_type_list_tv);
            indicatorView = itemView.findViewById(R.id.fragment_study_common_course_type_list_view);
        }
    }
}
