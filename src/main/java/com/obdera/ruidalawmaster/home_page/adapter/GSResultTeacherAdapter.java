/*
 * Lists teacher results from a global search. Each row shows the name, seniority, intro, a
 * circular avatar and a tag icon chosen by type. Tapping a row opens the teacher detail screen
 * with that teacher's id as a string. With no list, getItemCount reports three rows that bindItem
 * leaves unfilled.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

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
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherListBean;

import java.util.List;

public class GSResultTeacherAdapter extends RecyclerView.Adapter {

    /**
     * Set in createItemHolder and used only to start the detail screen.
     */
    private Context context;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomePageIconViewHolder homePageIconViewHolder = (HomePageIconViewHolder) holder;
        bindItem(homePageIconViewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private List<TeacherListBean.Result> teachers;

    public class HomePageIconViewHolder extends RecyclerView.ViewHolder {


        private TextView introText;
        private ImageView tagIconView;
        private ImageView avatarView;
        private TextView officeTitleText;
        private TextView nameText;

        public HomePageIconViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.teacher_name_tv);
            officeTitleText = itemView.findViewById(R.id.teacher_office_title_tv);
            avatarView = itemView.findViewById(R.id.teacher_iv);
            tagIconView = itemView.findViewById(R.id.teacher_tag_iv);
            introText = itemView.findViewById(R.id.teacher_detail_introduce_tv);
        }
    }

    public HomePageIconViewHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated with a null root, so the item root's XML layout params are not resolved against
        // the list.
        View itemView = View.inflate(parent.getContext(), R.layout.gs_result_teacher_introduce_layout, null);
        HomePageIconViewHolder gsResultTeacherIntroduceHolder = new HomePageIconViewHolder(itemView);
        return gsResultTeacherIntroduceHolder;
    }

    public void bindItem(HomePageIconViewHolder holder, int position) {
        if (teachers == null) {
            return;
        }
        final TeacherListBean.Result result = teachers.get(position);
        if (result != null) {
            holder.nameText.setText(result.getName());
            holder.officeTitleText.setText(result.getSeniority());
            holder.introText.setText((result.getIntro()));

            // A null type is turned into an empty string because switching on a null String throws
            // NullPointerException. Only "1" and "2" set an image; any other value sets nothing on
            // tagIconView.
            switch (result.getType() == null ? "" : result.getType()) {
                case "1"://"1":签约名师
                    holder.tagIconView.setImageResource(R.mipmap.shizi_qianyuemingshi);
                    break;

                case "2"://"2":独家名师
                    holder.tagIconView.setImageResource(R.mipmap.shizi_dujiamingshi);
                    break;
            }

            // Loads the avatar cropped to a circle, showing the ebedf0 circle shape as the
            // placeholder.
            ImageUtils2.loadCircleImage(holder.avatarView,result.getHeadIconUrl(),R.drawable.common_circle_ebedf0_shape);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(result!=null){
                        // The id is converted to a string because the detail screen is started
                        // with a string id.
                        TeacherDetailActivity.start(context, String.valueOf(result.getId()));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With no list, three rows are reported, and bindItem returns early for each of them.
        return teachers == null ? 3 : teachers.size();
    }

    public void setData(List<TeacherListBean.Result> teachers) {
        this.teachers = teachers;
        notifyDataSetChanged();
    }


}
