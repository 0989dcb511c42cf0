package com.obdera.ruidalawmaster.home.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageLoader;
import com.obdera.ruidalawmaster.home.model.entity.HomeFamousTeacherBean;
import com.obdera.ruidalawmaster.home.view.HomeFamousTeacherDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the famous-teacher grid: photo, name and years of teaching. A tap opens the
 * teacher's page.
 */
public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherHolder> {

    private List<HomeFamousTeacherBean.HomeFamousTeacherItemInfo> teachers = new ArrayList<>();

    public void setData(List<HomeFamousTeacherBean.HomeFamousTeacherItemInfo> teachers) {
        this.teachers = teachers == null ? new ArrayList<HomeFamousTeacherBean.HomeFamousTeacherItemInfo>() : teachers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeacherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_famous_teacher, parent, false);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TeacherHolder holder, int position) {
        final HomeFamousTeacherBean.HomeFamousTeacherItemInfo teacher = teachers.get(position);
        ImageLoader.load(holder.photoView.getContext(), holder.photoView, teacher.getHeadIconUrl(),
                R.drawable.personal_grzx_icon_avatar_wdl);
        holder.nameText.setText(teacher.getName());
        holder.seniorityText.setText(teacher.getSeniority());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFamousTeacherDetailsActivity.start(v.getContext(), String.valueOf(teacher.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    static class TeacherHolder extends RecyclerView.ViewHolder {
        final ImageView photoView;
        final TextView nameText;
        final TextView seniorityText;

        TeacherHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_teacher_photo);
            nameText = itemView.findViewById(R.id.tv_teacher_name);
            seniorityText = itemView.findViewById(R.id.tv_teacher_seniority);
        }
    }
}
