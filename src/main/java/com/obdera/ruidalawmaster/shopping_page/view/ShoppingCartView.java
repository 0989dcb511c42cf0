/*
 * Drives the shopping cart screen. bindActivity looks up the list, bottom-bar and coupon-panel
 * views and wires the title bar. After that, callers feed one cart result into setCartItems,
 * setCouponDetail, updateAmount and updateSelectAllState. The title-bar right icon's selected flag
 * is the edit-mode state and decides which of the two bottom bars is visible. The coupon panel's
 * visibility is shared state read and changed by the toggle, hide and edit-icon handlers. Every
 * view field is assigned in bindActivity, so calling any other method first fails on a null view.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.ShoppingCartTypeRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;
import com.obdera.ruidalawmaster.shopping_page.widget.ShoppingCartBottomCouponDetailView;

import java.util.List;

/**
 * 购物车页面
 */
public class ShoppingCartView extends BaseMvpView {
    /**
     * Created once in bindActivity and refilled only through setCartItems; it starts empty.
     */
    private ShoppingCartTypeRecyclerAdapter cartAdapter;
    private TextView totalPriceTv;
    private TextView discountDetailPriceTv;
    private ImageView discountDetailIv;
    private TextView settlementTv;
    /**
     * Public, so other classes can change it directly. Its visibility is the open or closed state
     * that three methods here test.
     */
    public ShoppingCartBottomCouponDetailView couponDetailView;
    /**
     * Its selected flag is the select-all state set by updateSelectAllState; being public, other
     * classes can read or flip it too.
     */
    public ImageView selectAllIv;
    /**
     * Visible in normal mode; the title-bar right icon swaps it with deleteLayout, so exactly one
     * of the two is shown after each toggle.
     */
    public RelativeLayout settlementLayout;//结算布局
    public RelativeLayout deleteLayout;//删除布局

    @Override
    public void bindActivity() {
        // titleView and findView are inherited, so the base binding runs before they are used
        // below.
        super.bindActivity();
        //初始化titleview
        titleView.setTitle("购物车");
        // The right icon toggles edit mode. Selected shows the delete bar; unselected shows the
        // settlement bar.
        titleView.getRightIv().setVisibility(View.VISIBLE);
        // The selector drawable gives the icon different images for its selected (edit) and
        // unselected states, so the look follows setSelected without extra code.
        titleView.getRightIv().setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.shopping_cart_right_iv_selector));
        selectAllIv = (ImageView) findView(R.id.shopping_cart_bottom_select_all_iv);
        totalPriceTv = (TextView) findView(R.id.shopping_cart_bottom_total_price_tv);
        discountDetailPriceTv = (TextView) findView(R.id.shopping_cart_bottom_discount_detail_price_tv);
        discountDetailIv = (ImageView) findView(R.id.shopping_cart_bottom_discount_detail_iv);
        couponDetailView = (ShoppingCartBottomCouponDetailView) findView(R.id.shopping_cart_bottom_coupon_detail_view);
        RecyclerView goodsTypeRecyclerView = (RecyclerView) findView(R.id.shopping_cart_goods_type_recyclerView);
        // A vertical list; each adapter item is one group of cart goods.
        goodsTypeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        goodsTypeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 12dp above the first item and 12dp below the last. With a single item the
                // second set replaces the first, so that item gets only the top gap.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (parent.getAdapter() != null) {
                    if (childAdapterPosition == parent.getAdapter().getItemCount() - 1) {
                        // Example: with 3 items, position 2 gets only the 12dp bottom gap,
                        // position 0 only the top gap, and position 1 none.
                        outRect.set(0, 0, 0, DensityUtil2.dp2px(activity, 12));
                    }
                    if (childAdapterPosition == 0) {
                        outRect.set(0, DensityUtil2.dp2px(activity, 12), 0, 0);
                    }
                }
            }
        });
        // The adapter holds no groups until setCartItems is called.
        cartAdapter = new ShoppingCartTypeRecyclerAdapter();
        goodsTypeRecyclerView.setAdapter(cartAdapter);

        settlementLayout = (RelativeLayout) findView(R.id.shopping_cart_bottom_settlement_layout);
        deleteLayout = (RelativeLayout) findView(R.id.shopping_cart_bottom_delete_layout);
        settlementTv = (TextView) findView(R.id.shopping_cart_bottom_settlement_tv);
        ImageView deleteIv = (ImageView) findView(R.id.shopping_cart_bottom_delete_iv);

        titleView.getRightIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the coupon detail is open, a tap only closes it and leaves the mode
                // unchanged.
                if (couponDetailView.getVisibility() == View.VISIBLE){
                    couponDetailView.setVisibility(View.GONE);
                }else {
                    if (titleView.getRightIv().isSelected()){
                        //现在状态为选中，点击按钮后变为非选中，由删除布局变为结算布局
                        titleView.getRightIv().setSelected(false);
                        settlementLayout.setVisibility(View.VISIBLE);
                        deleteLayout.setVisibility(View.GONE);
                    }else {
                        //现在状态为没有选中，点击按钮后变为选中，由结算布局变为删除布局
                        titleView.getRightIv().setSelected(true);
                        settlementLayout.setVisibility(View.GONE);
                        deleteLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity.
                getActivity().finish();
            }
        });

    }

    /**
     * Hands the whole group list to the adapter. Totals and select-all stay as they were; they
     * change only through updateAmount and updateSelectAllState.
     */
    public void setCartItems(List<GetCartListBean.ResultBean.CartListBean> items){
        cartAdapter.setTypeList(items);
    }

    /**
     * Passes the full result, not just the amounts, to the panel; the panel's visibility is left
     * unchanged.
     */
    public void setCouponDetail(GetCartListBean.ResultBean result) {
        couponDetailView.setCouponDetailInfo(result);
    }

    /**
     * Returns without changing anything when the amount is null. Prices are shown as the server
     * text with a ￥ prefix.
     */
    public void updateAmount(GetCartListBean.ResultBean result) {
        // result itself must be non-null; only a null amount is handled.
        GetCartListBean.ResultBean.AmountBean amount = result.getAmount();
        if (amount == null){
            return;
        }
        //目前价格
        totalPriceTv.setText(TextBuilder.create()
                .append("￥")
                .append(amount.getAfterAmount())
                .build());
        // Only the exact text "0.00" hides the discount row. Any other text, including "0" or
        // null, shows it.
        if (!TextUtils.equals("0.00",amount.getCouponAmount())){
            //优惠减几块钱
            discountDetailPriceTv.setVisibility(View.VISIBLE);
            discountDetailIv.setVisibility(View.VISIBLE);
            discountDetailPriceTv.setText(TextBuilder.create()
                    .append("优惠减：¥")
                    .append(amount.getCouponAmount())
                    .build());
        }else {
            //优惠减几块钱
            discountDetailPriceTv.setVisibility(View.GONE);
            discountDetailIv.setVisibility(View.GONE);
        }
        //去结算，结算选中的数量
        settlementTv.setText(TextBuilder.create()
                .append("去结算(")
                .append(amount.getCheckedNum())
                .append(")")
                .build());
    }

    /**
     * Select-all is on only when every item in the counted groups is checked. Null groups, empty
     * groups and the group named 已下架商品 are skipped. Null items count toward the total but never as
     * checked, so a single null item keeps select-all off. Example: groups of 3 and 2 items with
     * all 5 checked turn it on; 4 checked turn it off.
     */
    public void updateSelectAllState(GetCartListBean.ResultBean result) {
        List<GetCartListBean.ResultBean.CartListBean> cartList = result.getCartList();
        // A null or empty list returns early and leaves the current state as it was.
        if (cartList == null || cartList.size() == 0){
            return;
        }
        int size = cartList.size();
        int count = 0;
        int checkedCount = 0;
        for (int i = 0; i < size; i++ ){
            GetCartListBean.ResultBean.CartListBean bean = cartList.get(i);
            if (bean == null || TextUtils.equals("已下架商品",bean.getName())){
                continue;
            }
            List<GetCartListBean.ResultBean.CartListBean.ListBean> list = bean.getList();
            if (list ==null ||list.size() == 0){
                continue;
            }
            count += list.size();
            for (int j = 0; j < list.size(); j++){
                GetCartListBean.ResultBean.CartListBean.ListBean item = list.get(j);
                if (item == null ){
                    continue;
                }
                if (item.isChecked()){
                    checkedCount ++;
                }
            }
        }
        // A count of 0, when every group was skipped, turns select-all off.
        if (count != 0 && (count == checkedCount)){
            selectAllIv.setSelected(true);
        }else {
            selectAllIv.setSelected(false);
        }

    }

    /**
     * Despite its name, this toggles the coupon detail panel open or closed.
     */
    public void initContentViews() {
        //切换优惠详情的显示状态
        if (couponDetailView.getVisibility() == View.VISIBLE){
            couponDetailView.setVisibility(View.GONE);
        }else {
            couponDetailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike initContentViews it only closes, so calling it while the panel is already closed does
     * nothing.
     */
    public void hideCouponDetail() {
        if (couponDetailView.getVisibility() == View.VISIBLE){
            couponDetailView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in bindActivity, or findView returns views
        // this class cannot use.
        return R.layout.activity_shopping_cart_layout;
    }
}
