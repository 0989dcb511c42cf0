/*
 * Shows online book courses from the home page data as cards with a cover, name and sales count,
 * with the cover sized to fit two columns. Until setData supplies a list, three rows are reported.
 * bindItem's size check makes those rows, and any position past the list end, bind nothing.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.v2.HomePageBean;

import java.util.List;

public class GuessYouQueryItemAdapter extends RecyclerView.Adapter {
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewHotBookItemHolder bookItemHolder = (NewHotBookItemHolder) holder;
        bindItem(bookItemHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private List<HomePageBean.ResultDTO.OnlineBookDTO.CoursesDTO> courses;

    public class NewHotBookItemHolder extends RecyclerView.ViewHolder {

        private TextView buyNumText;
        private TextView priceText;
        private TextView nameText;
        private TextView tagText;
        private ImageView coverView;

        public NewHotBookItemHolder(View itemView) {
            super(itemView);

            buyNumText = itemView.findViewById(R.id.home_page_common_course_buy_num_tv);
            priceText = itemView.findViewById(R.id.home_page_common_course_price_tv);
            nameText = itemView.findViewById(R.id.home_page_common_course_name_tv);
            tagText = itemView.findViewById(R.id.home_page_common_course_tag_tv);
            coverView = itemView.findViewById(R.id.home_page_common_course_iv);


        }


    }

    public NewHotBookItemHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        // Unlike the search result lists, this inflates against the parent with attachToRoot
        // false, so the item root's XML layout params are kept.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_common_course_item, parent, false);
        NewHotBookItemHolder newHotBookItemHolder = new NewHotBookItemHolder(itemView);
        return newHotBookItemHolder;
    }

    public void bindItem(NewHotBookItemHolder holder, int position) {
        if (courses != null) {
            // Skips positions at or past the list end, such as the three rows reported while the
            // list is empty.
            if (courses.size() > position) {
                HomePageBean.ResultDTO.OnlineBookDTO.CoursesDTO resultDTO = courses.get(position);
                if (resultDTO == null) {
                    return;
                }

                holder.nameText.setText(resultDTO.getName());

                // Zero sales hides the count; both branches are needed because recycled holders
                // keep their last visibility.
                if (resultDTO.getSale_count() == 0) {
                    holder.buyNumText.setVisibility(View.GONE);
                } else {
                    holder.buyNumText.setVisibility(View.VISIBLE);
                    holder.buyNumText.setText(resultDTO.getSale_count() + "人购买");
                }

                ViewGroup.LayoutParams params = holder.coverView.getLayoutParams();
                // Screen width minus 48dp, halved for two columns, with height set to 9/16 of that
                // width. Example: a 1080px screen at density 3 gives 48dp = 144px, width
                // (1080-144)/2 = 468 and height 468*9/16 = 263 after integer division.
                int width = (DensityUtil2.getScreenWidth(context) - DensityUtil2.dp2px(context, 48.0F)) / 2;
                params.height = width * 9 / 16;
                params.width = width;
                holder.coverView.setLayoutParams(params);

                // courses.get(position) is the same object as resultDTO, so this loads that
                // course's cover into the resized view.
                ImageUtils2.loadImageWithPlaceholder(context, courses.get(position).getCover_url(), holder.coverView);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }


        }
    }

    @Override
    public int getItemCount() {
        return courses == null ? 3 : courses.size();
    }

    /**
     * Keeps the given list reference and redraws; passing null brings back the three empty rows.
     */
    public void setData(List<HomePageBean.ResultDTO.OnlineBookDTO.CoursesDTO> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }
}
