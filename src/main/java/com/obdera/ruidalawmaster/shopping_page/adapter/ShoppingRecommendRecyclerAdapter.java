/*
 * Binds ProductDetailInfo.Result.RecommendList items into recommendation cards that use the same
 * view ids as the live-course card. Unlike ShoppingLiveClassRecyclerAdapter, the count wording
 * comes from each item's own getType rather than from an adapter field.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingRecommendRecyclerAdapter extends BaseQuickAdapter {


    public ShoppingRecommendRecyclerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object recommendList) {

        // Items that are not RecommendList throw ClassCastException at this cast.
        bindItem(helper, (ProductDetailInfo.Result.RecommendList) recommendList);
    }


    protected void bindItem(BaseViewHolder holder, ProductDetailInfo.Result.RecommendList listBean) {
        if (listBean == null) {
            return;
        }
        //title
        holder.setText(R.id.shopping_live_class_adapter_title_tv, listBean.getName());
        //sub title
        holder.setText(R.id.shopping_live_class_adapter_sub_title_tv, listBean.getLabel());
        //price
        CharSequence price = SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, "￥" + listBean.getPrice());
        // This price is set first and may be overwritten by the type switch below.
        holder.setText(R.id.shopping_live_class_adapter_price_tv, price);
        //picUrl
        ImageUtils2.loadRoundedImage((ImageView) holder.getView(R.id.shopping_live_class_adapter_icon_iv),
                listBean.getListPicUrl(), R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dip2px(mContext, 8.0F));

        // Type 1 shows sales plus 人学习 and replaces the price with 免费, which holds only because it
        // runs after the price line above. Types 2 to 4 show 人报名 and type 5 shows 人购买, so 35 sales
        // of type 5 read 35人购买.
        switch (listBean.getType()) {
            case 1:
                holder.setText(R.id.shopping_live_class_adapter_count_tv, listBean.getSales() + "人学习");
                holder.setText(R.id.shopping_live_class_adapter_price_tv, "免费");
                break;
            case 2:
            case 3:
            case 4:
                holder.setText(R.id.shopping_live_class_adapter_count_tv, listBean.getSales() + "人报名");
                break;
            case 5:
                holder.setText(R.id.shopping_live_class_adapter_count_tv, listBean.getSales() + "人购买");
                break;
            // Other types leave the count text untouched, so it keeps whatever the view last
            // showed.
            default:
                break;
        }
    }


}
