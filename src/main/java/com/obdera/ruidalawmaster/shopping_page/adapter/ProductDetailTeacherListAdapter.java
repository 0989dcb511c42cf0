/*
 * Shows a product's teachers as rows with an avatar, name, title, intro and a tag icon, and opens
 * the teacher detail page when a row is tapped. The owner hands in the list through setTeachers,
 * which replaces the list and redraws every row. onCreateViewHolder inflates a row and records the
 * parent's context, and onBindViewHolder fills that row from the teacher at its position. The
 * recorded context is shared state that the click listeners read later.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.activity.TeacherDetailActivity;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;

import java.util.List;

public class ProductDetailTeacherListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setTeachers runs; getItemCount reports 0 for null, so bindTeacher is only reached
     * once a list is set.
     */
    private List<ProductDetailInfo.Result.TeacherList> teacherList;
    /**
     * Taken from the parent in createTeacherHolder and read later by each row's click listener, so
     * a holder must be created before any click can use it.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTeacherHolder is the only place holders come from, and it
        // always builds this type.
        HomePageIconViewHolder viewHolder = (HomePageIconViewHolder) holder;
        bindTeacher(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTeacherHolder(parent, viewType);
    }

    public HomePageIconViewHolder createTeacherHolder(ViewGroup parent, int viewType) {
        // Overwritten on every holder creation; all rows share the latest parent's context.
        context = parent.getContext();
        // A null root means the item's root layout attributes are not resolved against the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.common_teacher_introduce_layout, null);
        return new HomePageIconViewHolder(view);
    }

    public void bindTeacher(HomePageIconViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever the previous teacher
        // left in it.
        ProductDetailInfo.Result.TeacherList teacher = teacherList.get(position);
        if (teacher == null) {
            return;
        }

        //设置头像
        ImageUtils2.loadCircleImage(holder.avatarView,
                teacher.getHeadIconUrl(), R.drawable.common_circle_ebedf0_shape);

        //设置教师名字
        holder.nameView.setText(teacher.getName());

        //设置教师职称
        holder.officeTitleView.setText(teacher.getSeniority());

        //设置教师简介
        holder.introView.setText(teacher.getIntro());

        //设置教师图标
        holder.tagView.setVisibility(View.VISIBLE);
        // Types 1, 2 and 3 each pick their own tag image, and any other value hides the tag. The
        // tag is made visible just before this, so a holder that was hidden for an earlier row
        // shows again.
        switch (teacher.getType()) {
            case 1:
                //独家名师
                holder.tagView.setImageResource(R.mipmap.shizi_dujiamingshi);
                break;
            case 2:
                //签约名师
                holder.tagView.setImageResource(R.mipmap.shizi_qianyuemingshi);
                break;
            case 3:
                //讲师
                holder.tagView.setImageResource(R.mipmap.shizi_jiangshi);
                break;
            default:
                holder.tagView.setVisibility(View.GONE);
                break;
        }

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The teacher is captured at bind time, and its numeric ID is passed on as a
                // string.
                TeacherDetailActivity.start(context, String.valueOf(teacher.getTeacherID()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return teacherList == null ? 0 : teacherList.size();
    }


    /**
     * Keeps the caller's list reference; changes made to that list later appear only after another
     * notify.
     */
    public void setTeachers(List<ProductDetailInfo.Result.TeacherList> list) {
        this.teacherList = list;
        notifyDataSetChanged();
    }


    // --------------------------- ViewHolder ---------------------------


    public static class HomePageIconViewHolder extends RecyclerView.ViewHolder {


        //名字
        private TextView nameView;
        //职称
        private TextView officeTitleView;
        //头像
        private ImageView avatarView;
        //荣誉
        private ImageView tagView;
        //介绍
        private TextView introView;


        /**
         * Views are looked up once here, so binding does no searching.
         */
        public HomePageIconViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.teacher_name_tv);
            officeTitleView = itemView.findViewById(R.id.teacher_office_title_tv);
            avatarView = itemView.findViewById(R.id.teacher_iv);
            tagView = itemView.findViewById(R.id.teacher_tag_iv);
            introView = itemView.findViewById(R.id.teacher_detail_introduce_tv);
        }
    }
}
