/*
 * Shows the shopping cart. Each onResume reloads the list, and the parsed result is stored in
 * cartResult and spread over the delegate's item list, coupon detail, amount and select-all views.
 * Item changes (quantity, checked state, delete) come either as "shopping_cart_refresh_data" bus
 * events or from bottom-bar clicks. Each change sends one request whose shared callback reloads
 * the whole list when the server answers code 1. Select-all and delete build comma-joined product
 * ids from cartResult, and settlement opens ConfirmOrderActivity only when the amount reports a
 * checked item.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.NotifyCartData;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingApi;
import com.obdera.ruidalawmaster.shopping_page.view.ShoppingCartView;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.simple.eventbus.Subscriber;

public class ShoppingCartActivity extends DataBindActivity<ShoppingCartView> implements View.OnClickListener {

    public ShoppingCartActivity() {
    }

    @Override
    protected Class<ShoppingCartView> getDelegateClass() {
        return ShoppingCartView.class;
    }

    @Override
    public DataBinder createBinder() {
        // This screen uses no binder.
        return null;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean useEventBus() {
        // Turning the event bus on is what lets onRefreshCartData receive its tagged events.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, R.id.shopping_cart_bottom_discount_detail_iv,
                R.id.shopping_cart_bottom_settlement_tv,
                R.id.shopping_cart_bottom_select_all_iv,
                R.id.shopping_cart_bottom_delete_iv
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the cart every time the screen comes back to the foreground,
        // not only on first creation.
        loadCartList();
    }

    /**
     * Latest cart result; null until the first successful load. The id builders and the settlement
     * check return early or empty on null.
     */
    private GetCartListBean.ResultBean cartResult;
    /**
     * Shared by the quantity, checked-state and delete requests. On success it does not touch the
     * views itself but calls loadCartList, so what is displayed always comes from a freshly loaded
     * list.
     */
    private CommonCallBack<String> cartCallBack = new CommonCallBack<String>() {
        @Override
        public void onStart() {
            delegate.showLoading();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onSuccess(String data) {
            handleResult(data);
        }

        @Override
        public void onError(ApiException e) {
            delegate.hideLoading();
        }

        public void handleResult(String data) {
            delegate.hideLoading();

            ApiResponse result = JsonParser.parse(ApiResponse.class, data);
            if (result == null) {
                return;
            }
            int resultCode = result.getCode();
            // A failed modification shows the server message and does not reload, so the list
            // keeps its previous state.
            if (resultCode != 1) {
                showToast(result.getMsg());
            } else {
                loadCartList();
            }
        }
    };

    /**
     * 获取购物车列表
     */
    public void loadCartList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            // Without a network nothing is requested and the current views stay as they are.
            ToastUtil.show(this, "请连接网络");
            return;
        }
        CommonCallBack<String> callBack = new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(String data) {
                handleResult(data);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            public void handleResult(String data) {
                delegate.hideLoading();
                GetCartListBean result = JsonParser.parse(GetCartListBean.class, data);
                if (result == null) {
                    return;
                }

                // A non-1 code returns silently, leaving the old views and cartResult in place.
                if (result.getCode() != 1) {
                    return;
                }
                // Replaced before the null check, so a null result clears cartResult; selectAll
                // then returns early, delete finds no ids and settlement finds no checked items.
                cartResult = result.getResult();
                if (cartResult == null) {
                    return;
                }

                //绑定每一条Item
                delegate.setCartItems(cartResult.getCartList());

                //绑定优惠信息
                delegate.setCouponDetail(cartResult);

                //绑定总金额
                delegate.updateAmount(cartResult);

                //选中商品数量（头部和尾部）
                delegate.updateSelectAllState(cartResult);

                // An empty or null item list shows the empty-state message and hides the title's
                // right icon; otherwise both are restored.
                if (cartResult.getCartList() == null || cartResult.getCartList().size() == 0) {
                    delegate.showErrorWithAction("还没有添加商品", "", false, null);
                    delegate.getTitleView().getRightIv().setVisibility(View.GONE);
                } else {
                    delegate.hideError();
                    delegate.getTitleView().getRightIv().setVisibility(View.VISIBLE);
                }
            }
        };
        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.getCartList(), callBack);
        addDisposable(disposable);
    }

    /**
     * 修改购物车选择状态
     */
    public void setItemChecked(String productIds, String isChecked) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        // An empty id string sends no request; selectAll ends here when the cart has no usable
        // products.
        if (TextUtils.isEmpty(productIds)) {
            return;
        }

        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.modifyCartCheck(productIds, isChecked), cartCallBack);
        addDisposable(disposable);

    }

    /**
     * 修改商品数量（一件商品）
     */
    public void updateItemNum(String productIds, String num) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        // Unlike the checked-state and delete paths, the ids are not checked for emptiness before
        // sending.
        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.modifyCartNum(productIds, num), cartCallBack);
        addDisposable(disposable);
    }

    /**
     * 删除商品
     */
    public void deleteItems(String productIds) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        // Reached with "" from the delete button when nothing is checked, which yields this toast.
        if (TextUtils.isEmpty(productIds)) {
            showToast("您还没有选择商品");
            return;
        }
        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.deleteCart(productIds), cartCallBack);
        addDisposable(disposable);
    }

    /**
     * The tag must match the one used by whatever posts NotifyCartData, or this method is never
     * called.
     */
    @Subscriber(tag = "shopping_cart_refresh_data")
    public void onRefreshCartData(NotifyCartData eventData) {
        if (eventData == null) {
            return;
        }
        int eventTypeId = eventData.getEventType();
        // Event types 0, 1 and 2 map to quantity, checked state and delete; any other value is
        // ignored. Numbers become strings, so a num of 3 is sent as "3".
        switch (eventTypeId) {
            // 修改数量
            case 0:
                updateItemNum(eventData.getProductIDs(), String.valueOf(eventData.getNum()));
                break;
            // 修改复选状态
            case 1:
                setItemChecked(eventData.getProductIDs(), String.valueOf(eventData.getIsChecked()));
                break;
            // 删除商品
            case 2:
                deleteItems(eventData.getProductIDs());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //优惠详情
            case R.id.shopping_cart_bottom_discount_detail_iv:
                delegate.initContentViews();
                break;
            //删除选中的
            case R.id.shopping_cart_bottom_delete_iv:
                deleteItems(getCheckedProductIds(cartResult));
                break;
            //全选，全不选
            case R.id.shopping_cart_bottom_select_all_iv:
                // An open coupon detail panel is closed before toggling.
                if (delegate.couponDetailView.getVisibility() == View.VISIBLE) {
                    delegate.couponDetailView.setVisibility(View.GONE);
                }
                // The selected state of the select-all icon picks the direction: selected sends
                // "false" to uncheck everything, otherwise "true" checks everything.
                if (delegate.selectAllIv.isSelected()) {
                    selectAll(cartResult, "false");
                } else {
                    selectAll(cartResult, "true");
                }
                break;
            //结算
            case R.id.shopping_cart_bottom_settlement_tv:
                // The order screen opens only when hasCheckedItems passes; the empty string and 2
                // are passed through unchanged.
                if (hasCheckedItems()) {
                    delegate.hideCouponDetail();
                    //去填写订单页
                    ConfirmOrderActivity.start(this, "", 2);
                }
                break;
        }
    }



    /*============================商品结算========================================================*/

    /**
     * 结算，校验至少选择了一件商品
     */
    private boolean hasCheckedItems() {
        // The decision relies on the server-reported checked count in the amount, not on scanning
        // the items.
        if (cartResult == null) {
            return false;
        }
        GetCartListBean.ResultBean.AmountBean amount = cartResult.getAmount();
        if (amount == null) {
            return false;
        }
        // Only a zero or negative count shows a toast; the null cases above fail silently.
        if (amount.getCheckedNum() <= 0) {
            showToast("您还没有选择商品");
            return false;
        }
        return true;
    }

    /**
     * 全选或全不选（有效）商品
     */
    public void selectAll(GetCartListBean.ResultBean resultData, String isChecked) {
        if (resultData == null) {
            return;
        }

        //暂存所有商品
        List<GetCartListBean.ResultBean.CartListBean.ListBean> checkedProduct = new ArrayList<>();

        List<GetCartListBean.ResultBean.CartListBean> cartItems = resultData.getCartList();
        if (cartItems == null || cartItems.size() == 0) {
            return;
        }

        //遍历每个（有效）的item
        for (int i = 0; i < cartItems.size(); i++) {
            GetCartListBean.ResultBean.CartListBean item = cartItems.get(i);
            if (item == null) {
                continue;
            }
            String itemName = item.getName();
            // Groups whose name equals the off-shelf label are left out, so their products are
            // never toggled.
            if (TextUtils.equals("已下架商品", itemName)) {
                continue;
            }

            List<GetCartListBean.ResultBean.CartListBean.ListBean> products = item.getList();
            // As in getCheckedProductIds, a group with a null product list is skipped.
            if (products == null) {
                continue;
            }
            checkedProduct.addAll(products);
        }

        //拼接商品ID，逗号分隔
        TextBuilder.TextChainBuilder builder = TextBuilder.create();
        // Joins the ids with commas, adding a comma after every entry except the one at the last
        // index; for example A, B, C gives "A,B,C".
        for (int m = 0; m < checkedProduct.size(); m++) {
            GetCartListBean.ResultBean.CartListBean.ListBean cartListBean = checkedProduct.get(m);
            if (cartListBean == null) {
                continue;
            }
            //最后一项，没有拼接逗号
            if (m != checkedProduct.size() - 1) {
                builder.append(cartListBean.getProductID()).append(",");
            } else {
                builder.append(cartListBean.getProductID());
            }
        }

        //修改购物车选择状态
        setItemChecked(builder.build(), isChecked);
    }

    /**
     * 获取选中商品的ID，逗号分隔
     */
    public String getCheckedProductIds(GetCartListBean.ResultBean resultData) {
        // "" is returned for every no-data case, which makes deleteItems show its nothing-selected
        // toast.
        if (resultData == null) {
            return "";
        }

        //暂存选中的商品
        List<GetCartListBean.ResultBean.CartListBean.ListBean> checkedProduct = new ArrayList<>();

        List<GetCartListBean.ResultBean.CartListBean> cartItems = resultData.getCartList();
        if (cartItems == null || cartItems.size() == 0) {
            return "";
        }

        //遍历每个（有效）的item
        for (int i = 0; i < cartItems.size(); i++) {
            GetCartListBean.ResultBean.CartListBean item = cartItems.get(i);
            if (item == null) {
                continue;
            }
            String itemName = item.getName();
            if (TextUtils.equals("已下架商品", itemName)) {
                continue;
            }

            List<GetCartListBean.ResultBean.CartListBean.ListBean> products = item.getList();
            // Unlike selectAll, empty product lists are skipped here as well as null ones.
            if (products == null || products.size() == 0) {
                continue;
            }

            //遍历单个（有效）item下的商品列表
            for (int j = 0; j < products.size(); j++) {
                GetCartListBean.ResultBean.CartListBean.ListBean product = products.get(j);
                if (product == null) {
                    continue;
                }
                // Only checked products are collected, so unchecked ones never reach the delete
                // request.
                boolean isChecked = products.get(j).isChecked();
                if (isChecked) {
                    checkedProduct.add(product);
                }
            }
        }

        //拼接商品ID，逗号分隔
        TextBuilder.TextChainBuilder builder = TextBuilder.create();
        for (int m = 0; m < checkedProduct.size(); m++) {
            GetCartListBean.ResultBean.CartListBean.ListBean cartListBean = checkedProduct.get(m);
            if (cartListBean == null) {
                continue;
            }
            //最后一项，没有拼接逗号
            if (m != checkedProduct.size() - 1) {
                builder.append(cartListBean.getProductID()).append(",");
            } else {
                builder.append(cartListBean.getProductID());
            }
        }

        // Example: group 1 with P1 checked and P2 unchecked, group 2 with P3 checked, gives
        // "P1,P3".
        return builder.build();
    }

}
