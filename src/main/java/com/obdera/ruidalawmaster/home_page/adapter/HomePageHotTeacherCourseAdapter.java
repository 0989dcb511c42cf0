/*
 * Shows products as hot-course cards with name, sign-up count and price, and opens product detail
 * when tapped. setProducts replaces the list and redraws. createCourseViewHolder stores the parent
 * Context, which bindCourse needs for image loading and navigation, so a holder must be created
 * before any bind. Inner classes provide a teacher-avatar adapter capped at four entries and its
 * holder.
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
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.home_page.model.entity.v2.HomePageBean;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;

import java.util.List;

public class HomePageHotTeacherCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setProducts is called; getItemCount then reports zero rows.
     */
    private List<HomePageDataBean.Result.Product> products;
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((HotCourseViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }
    
    public HotCourseViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        // Saved here because bindCourse has no Context of its own to load images or start the
        // detail screen.
        this.context = parent.getContext();
        // With a null parent, the root view's layout_ attributes from the item XML are not
        // applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_page_hot_course_item, null);
        return new HotCourseViewHolder(inflate);
    }
    
    public void bindCourse(HotCourseViewHolder viewHolder, int position) {
        if (products == null) {
            return;
        }
        // products is non-null here, and a null entry returns before any view is changed.
        HomePageDataBean.Result.Product product = products.get(position);
        if (product == null) {
            return;
        }
        viewHolder.nameText.setText(product.getName());
        // A sales count of 0 hides the label. Otherwise it is set back to visible, since a reused
        // holder may still be hidden from an earlier product.
        if (product.getSales() == 0) {
            viewHolder.buyNumText.setVisibility(View.GONE);
        } else {
            viewHolder.buyNumText.setVisibility(View.VISIBLE);
            // Sales of 35 show "35人报名", meaning 35 signed up.
            viewHolder.buyNumText.setText(product.getSales() + "人报名");
        }
        
        // The text starts with the currency sign and a space, so a price of 199 becomes "¥ 199",
        // and 12 is passed to the builder along with it.
        viewHolder.priceText.setText(SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, "¥ " + product.getPrice()));
        // Uses the product's detail picture, loaded through the stored Context.
        ImageUtils2.loadImageWithPlaceholder(context,product.getDetailPicUrl(), viewHolder.cover);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product bound in this row, using the id captured from this bind.
                ProductDetailActivity.start(context, product.getProductId());
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        return products == null ? 0 : products.size();
    }
    
    public void setProducts(List<HomePageDataBean.Result.Product> products) {
        this.products = products;
        // Redraws every row after the swap.
        notifyDataSetChanged();
    }
    
    
    class HotCourseViewHolder extends RecyclerView.ViewHolder {
        
        private final ImageView cover;
        private final TextView nameText;
        
        private final TextView buyNumText;
        private final TextView priceText;
        
        public HotCourseViewHolder(View itemView) {
            super(itemView);
            
            cover = itemView.findViewById(R.id.home_page_hot_course_iv);
            nameText = itemView.findViewById(R.id.home_page_hot_course_name_tv);
            buyNumText = itemView.findViewById(R.id.home_page_hot_course_buy_num_tv);
            priceText = itemView.findViewById(R.id.home_page_hot_course_price_tv);
        }
    }
    
    /**
     * Takes its teacher list through the constructor and does not change it.
     */
    class HotCourseTeacherAdapter extends RecyclerView.Adapter {
        List<HomePageBean.ResultDTO.OfflineCourseDTO.CoursesDTO.Teacher> teachers;
        private Context context;
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAvatar((HotTeacherAvatarViewHolder) holder, position);
        }
        
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAvatarViewHolder(parent, viewType);
        }
        
        public HotCourseTeacherAdapter(List<HomePageBean.ResultDTO.OfflineCourseDTO.CoursesDTO.Teacher> teachers) {
            this.teachers = teachers;
        }
        
        public HotTeacherAvatarViewHolder createAvatarViewHolder(ViewGroup parent, int viewType) {
            // Stores the Context of the parent that holders are created in.
            this.context = parent.getContext();
            View inflate = View.inflate(parent.getContext(), R.layout.home_course_teachers, null);
            return new HotTeacherAvatarViewHolder(inflate);
        }
        
        public void bindAvatar(HotTeacherAvatarViewHolder viewHolder, int position) {
            // Position 3 returns before the list is read.
            if (position == 3) {
                return;
            } else {
                HomePageBean.ResultDTO.OfflineCourseDTO.CoursesDTO.Teacher teacher = teachers.get(position);
            }
        }
        
        @Override
        public int getItemCount() {
            if (teachers == null) return 0;
            // Caps the count at four: 7 teachers give 4 rows, 3 give 3.
            return teachers.size() > 4 ? 4 : teachers.size();
        }
    }
    
    /**
     * Holds the avatar image view from the teacher item layout.
     */
    class HotTeacherAvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        
        public HotTeacherAvatarViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_teacher_hear);
        }
    }
}
