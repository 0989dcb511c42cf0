/*
 * Binds ShoppingProductBean.Result.ListBean items into cards through BaseQuickAdapter, which calls
 * convert for each position. Every card gets a name, a label, a ￥ price, a sales count and a
 * rounded image. The suffix after the sales count depends on labelType, which setLabelType sets
 * from outside. The field is read at bind time, so rows bound before a change keep the old suffix.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShoppingProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingLiveClassRecyclerAdapter extends BaseQuickAdapter {

    //标签类型
    private int labelType;


    public ShoppingLiveClassRecyclerAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object listBean) {

        // The cast assumes every item in the data list is a ListBean; any other type throws
        // ClassCastException.
        bindItem(helper, (ShoppingProductBean.Result.ListBean) listBean);
    }


    protected void bindItem(BaseViewHolder holder, ShoppingProductBean.Result.ListBean listBean) {
        if (listBean == null) {
            return;
        }
        //title
        holder.setText(R.id.shopping_live_class_adapter_title_tv, listBean.getName());
        //sub title
        holder.setText(R.id.shopping_live_class_adapter_sub_title_tv, listBean.getLabel());
        //price
        CharSequence price = SpanStyleBuilder.getInstance().buildFirstCharSizedText(12, "￥" + listBean.getPrice());
        // The price text is ￥ followed by the item's price, passed with 12 to
        // buildFirstCharSizedText so the leading ￥ is styled separately.
        holder.setText(R.id.shopping_live_class_adapter_price_tv, price);
        //判断是人购买还是人报名
        String countSubTitle = "";
        // Only labelType 5 gives 人购买; 1 to 4 and any other value, including the default 0, give
        // 人报名. For example, 120 sales with type 5 shows 120人购买.
        switch (labelType) {
            case 1:
            case 3:
                countSubTitle = "人报名";
                break;
            case 2:
            case 4:
                countSubTitle = "人报名";
                break;
            case 5:
                countSubTitle = "人购买";
                break;
            default:
                countSubTitle = "人报名";
                break;
        }
        holder.setText(R.id.shopping_live_class_adapter_count_tv, listBean.getSales() + countSubTitle);

        //picUrl
        ImageUtils2.loadRoundedImage((ImageView) holder.getView(R.id.shopping_live_class_adapter_icon_iv),
                listBean.getListPicUrl(),
                R.drawable.common_radius_8dp_ebedf0_shape,
                DensityUtil2.dip2px(mContext, 8.0F));
    }


}
