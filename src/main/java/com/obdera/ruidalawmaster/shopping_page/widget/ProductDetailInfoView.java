/*
 * The header block of the product detail page. setProductDetailInfo fills the label, type tag,
 * title, price, sales count and discounted price from a ProductDetailInfo.Result. The product type
 * (1 to 5) picks the tag text, the suffix after the sales number, whether the price symbol shows
 * and how many leading spaces pad the title. Each constructor only inflates the layout and
 * resolves the views; all content comes from that one method.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;

/*
 * 功能：商品整体信息view
 */
public class ProductDetailInfoView extends FrameLayout {

    /**
     * Each constructor resolves these views; setProductDetailInfo writes to the ones it needs.
     */
    private TextView typeTextView, titleTextView, subTitleTextView, priceTextView, priceSymbolTextView, bugProductCountTextView, disPriceTextView, subscribeTextView, subscribeCountTextView, snapUpTextView, snapUpTimeTextView;
    private RelativeLayout priceLayout, subscribeLayout;
    private LinearLayout disPriceLayout;
    private View centerBackView;

    public ProductDetailInfoView(Context context) {
        super(context);
        // Inflating with attachToRoot true makes these ids findable under this view. The other two
        // constructors repeat the same lookups.
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_info_view_layout, this, true);

        typeTextView = findViewById(R.id.product_detail_info_type_tv);
        titleTextView = findViewById(R.id.product_detail_info_title_tv);
        subTitleTextView = findViewById(R.id.product_detail_info_sub_title_tv);
        priceTextView = findViewById(R.id.product_detail_info_price_tv);
        priceSymbolTextView = findViewById(R.id.product_detail_info_price_symbol_tv);
        bugProductCountTextView = findViewById(R.id.product_detail_info_bug_product_count_tv);
        disPriceLayout = findViewById(R.id.product_detail_info_dis_price_layout);
        disPriceTextView = findViewById(R.id.product_detail_info_dis_price_tv);
        priceLayout = findViewById(R.id.product_detail_info_price_layout);
        subscribeLayout = findViewById(R.id.product_detail_info_subscribe_layout);
        subscribeTextView = findViewById(R.id.product_detail_info_subscribe_tv);
        subscribeCountTextView = findViewById(R.id.product_detail_info_subscribe_count_tv);
        snapUpTextView = findViewById(R.id.product_detail_info_snap_up_tv);
        snapUpTimeTextView = findViewById(R.id.product_detail_info_snap_up_time_tv);

        centerBackView = findViewById(R.id.product_detail_info_center_back_view);
    }

    public ProductDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_info_view_layout, this, true);

        typeTextView = findViewById(R.id.product_detail_info_type_tv);
        titleTextView = findViewById(R.id.product_detail_info_title_tv);
        subTitleTextView = findViewById(R.id.product_detail_info_sub_title_tv);
        priceTextView = findViewById(R.id.product_detail_info_price_tv);
        priceSymbolTextView = findViewById(R.id.product_detail_info_price_symbol_tv);
        bugProductCountTextView = findViewById(R.id.product_detail_info_bug_product_count_tv);
        disPriceLayout = findViewById(R.id.product_detail_info_dis_price_layout);
        disPriceTextView = findViewById(R.id.product_detail_info_dis_price_tv);
        priceLayout = findViewById(R.id.product_detail_info_price_layout);
        subscribeLayout = findViewById(R.id.product_detail_info_subscribe_layout);
        subscribeTextView = findViewById(R.id.product_detail_info_subscribe_tv);
        subscribeCountTextView = findViewById(R.id.product_detail_info_subscribe_count_tv);
        snapUpTextView = findViewById(R.id.product_detail_info_snap_up_tv);
        snapUpTimeTextView = findViewById(R.id.product_detail_info_snap_up_time_tv);

        centerBackView = findViewById(R.id.product_detail_info_center_back_view);
    }

    public ProductDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.product_detail_info_view_layout, this, true);

        typeTextView = findViewById(R.id.product_detail_info_type_tv);
        titleTextView = findViewById(R.id.product_detail_info_title_tv);
        subTitleTextView = findViewById(R.id.product_detail_info_sub_title_tv);
        priceTextView = findViewById(R.id.product_detail_info_price_tv);
        priceSymbolTextView = findViewById(R.id.product_detail_info_price_symbol_tv);
        bugProductCountTextView = findViewById(R.id.product_detail_info_bug_product_count_tv);
        disPriceLayout = findViewById(R.id.product_detail_info_dis_price_layout);
        disPriceTextView = findViewById(R.id.product_detail_info_dis_price_tv);
        priceLayout = findViewById(R.id.product_detail_info_price_layout);
        subscribeLayout = findViewById(R.id.product_detail_info_subscribe_layout);
        subscribeTextView = findViewById(R.id.product_detail_info_subscribe_tv);
        subscribeCountTextView = findViewById(R.id.product_detail_info_subscribe_count_tv);
        snapUpTextView = findViewById(R.id.product_detail_info_snap_up_tv);
        snapUpTimeTextView = findViewById(R.id.product_detail_info_snap_up_time_tv);

        centerBackView = findViewById(R.id.product_detail_info_center_back_view);
    }

    /**
     * 设置商品详细信息
     *
     * @param productDetailInfo 商品信息实体bean
     */
    public void setProductDetailInfo(ProductDetailInfo.Result productDetailInfo) {
        // Null input returns at once and leaves whatever an earlier call displayed.
        if (productDetailInfo == null) {
            return;
        }

        subTitleTextView.setText(productDetailInfo.getLabel());

        // The defaults are the server price string, an empty type tag and the suffix "人购买". The
        // switch overrides them per type, and types 3 and 5 keep "人购买".
        String priceString = productDetailInfo.getPrice();
        String typeString = "";
        String priceTextString = "人购买";
        // Type 1 replaces the price with "免费", hides the price symbol and uses "人学习". Types 2 and
        // 4 use "人报名". An unknown type clears the type tag and suffix but leaves the title and
        // symbol visibility as an earlier call set them.
        switch (productDetailInfo.getType()) {
            case 1:
                // 公开课
                typeString = "公开课";
                priceTextString = "人学习";
                priceString = "免费";
                priceSymbolTextView.setVisibility(GONE);
                // The leading spaces pad the title. Types 1 to 4 use a longer run than type 5.
                titleTextView.setText("           " + productDetailInfo.getName());
                break;

            case 2:
                // 直播课
                typeString = "直播课";
                priceTextString = "人报名";
                titleTextView.setText("           " + productDetailInfo.getName());
                priceSymbolTextView.setVisibility(VISIBLE);
                break;

            case 3:
                // 视频课
                typeString = "视频课";
                titleTextView.setText("           " + productDetailInfo.getName());
                priceSymbolTextView.setVisibility(VISIBLE);
                break;

            case 4:
                // 面授课
                typeString = "面授课";
                priceTextString = "人报名";
                titleTextView.setText("           " + productDetailInfo.getName());
                priceSymbolTextView.setVisibility(VISIBLE);
                break;

            case 5:
                // 图书
                typeString = "图书";
                priceSymbolTextView.setVisibility(VISIBLE);
                // The shorter run of padding is used for the type-5 tag "图书".
                titleTextView.setText("        " + productDetailInfo.getName());
                break;

            default:
                priceTextString = "";
                break;
        }
        typeTextView.setText(typeString);  // 课程类型

        priceTextView.setText(priceString);  // 价格

        // getSales must not be null, because intValue is called on it directly. For example, sales
        // of 25 on a type-2 product give the number 25 with the suffix "人报名".
        bugProductCountTextView.setText(TextBuilder.create().setNumber(productDetailInfo.getSales().intValue()).setSuffix(priceTextString).build());  // 人数

        // The discount line is hidden when the string is empty or exactly "0", "0.0" or "0.00".
        // Any other text shows, so "19.90" is displayed, and so would "0.000".
        if (TextUtils.isEmpty(productDetailInfo.getAfterFavorPrice()) || TextUtils.equals("0", productDetailInfo.getAfterFavorPrice()) || TextUtils.equals("0.0", productDetailInfo.getAfterFavorPrice()) || TextUtils.equals("0.00", productDetailInfo.getAfterFavorPrice())) {
            disPriceLayout.setVisibility(GONE);
        } else {
            disPriceLayout.setVisibility(VISIBLE);
            disPriceTextView.setText(productDetailInfo.getAfterFavorPrice());  // 优惠后售价
        }

        // This method always hides the subscribe block, whatever the type.
        subscribeLayout.setVisibility(View.GONE);

    }
}
