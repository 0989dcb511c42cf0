/*
 * Shows free products as course cards, each priced as "免费" (free), that open the product detail
 * screen when tapped. setProducts supplies the list and redraws. createCourseViewHolder stores the
 * parent's Context, which bindCourse then uses for the corner radius and the tap target, so
 * binding depends on a holder having been created first. Two inner classes pair a teacher-avatar
 * adapter, whose count is capped at four, with its holder.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.home_page.model.entity.v2.HomePageBean;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class HomePageFreeCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Until setProducts is called this is null. getItemCount then reports 3 and bindCourse returns
     * early, so three rows show whatever the item layout holds by default.
     */
    private List<HomePageDataBean.Result.Product> products;
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((FreeCourseViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }
    
    public FreeCourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        // Kept for bindCourse and the click handler; it is overwritten by each holder creation
        // with the same parent's Context.
        this.context = parent.getContext();
        // Inflating with a null parent means the item root's layout_ attributes from XML are not
        // applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_common_course_item, null);
        return new FreeCourseViewHolder(inflate);
    }
    
    public void bindCourse(FreeCourseViewHolder viewHolder, int position) {
        if (products == null) {
            return;
        }
        HomePageDataBean.Result.Product product = products.get(position);
        if (product == null) {
            return;
        }
        viewHolder.tagText.setText(product.getLabel());
        viewHolder.nameText.setText(product.getName());
        viewHolder.buyNumText.setText(product.getSales() + "人学习");
        viewHolder.priceText.setText("免费");
        // setTextSize with a bare number is read in scaled pixels, so this is 16sp.
        viewHolder.priceText.setTextSize(16);
        // dp2px turns the 8dp corner radius into pixels for the current screen density.
        ImageUtils2.loadRoundedImage(viewHolder.cover, product.getListPicUrl(), R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dp2px(context, 8.0F));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // product is the local from this bind, so the tap opens the product shown in this
                // row.
                ProductDetailActivity.start(context, product.getProductId());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // Reports 3 rows while products is null, and the list size after setProducts.
        return products == null ? 3 : products.size();
    }
    
    public void setProducts(List<HomePageDataBean.Result.Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }
    
    class FreeCourseViewHolder extends RecyclerView.ViewHolder {
        
        private final ImageView cover;
        private final TextView nameText;
        private final TextView tagText;
        private final TextView buyNumText;
        private final TextView priceText;
    
        
        public FreeCourseViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.home_page_common_course_iv);
            nameText = itemView.findViewById(R.id.home_page_common_course_name_tv);
            tagText = itemView.findViewById(R.id.home_page_common_course_tag_tv);
            buyNumText = itemView.findViewById(R.id.home_page_common_course_buy_num_tv);
            priceText = itemView.findViewById(R.id.home_page_common_course_price_tv);
        }
    }
    
    /**
     * Holds the teacher list it was built with; nothing in this adapter changes that list.
     */
    class FreeCourseTeacherAdapter extends RecyclerView.Adapter {
        List<HomePageBean.ResultDTO.FreeCourseDTO.CoursesDTO.Teacher> teachers;
        private Context context;
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAvatar((FreeTeacherAvatarViewHolder) holder, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAvatarViewHolder(parent, viewType);
        }
        
        public FreeCourseTeacherAdapter(List<HomePageBean.ResultDTO.FreeCourseDTO.CoursesDTO.Teacher> teachers) {
            this.teachers = teachers;
        }
        
        public FreeTeacherAvatarViewHolder createAvatarViewHolder(ViewGroup parent, int viewType) {
            // Stores the Context of the parent that holders are created in.
            this.context = parent.getContext();
            // View.inflate with a null root returns the view without a parent.
            View inflate = View.inflate(parent.getContext(), R.layout.home_course_teachers, null);
            return new FreeTeacherAvatarViewHolder(inflate);
        }
        
        public void bindAvatar(FreeTeacherAvatarViewHolder viewHolder, int position) {
            // Position 3 returns before the list is read.
            if (position == 3) {
                return;
            } else {
                HomePageBean.ResultDTO.FreeCourseDTO.CoursesDTO.Teacher teacher = teachers.get(position);
            }
        }
        
        @Override
        public int getItemCount() {
            if (teachers == null) return 0;
            // At most four items: a list of 6 gives 4, a list of 2 gives 2.
            return teachers.size() > 4 ? 4 : teachers.size();
        }
    }
    
    /**
     * Holds the avatar image view looked up from the teacher item layout.
     */
    class FreeTeacherAvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        
        public FreeTeacherAvatarViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_teacher_hear);
        }
    }
}
