/*
 * Lists the products a chosen coupon can be used on, page by page with pull-to-refresh and
 * load-more, together with an amount summary for that coupon. The coupon arrives as a serializable
 * extra in handleIntent, and initView turns it into couponId before the first loadProducts and
 * loadCouponAmount, so every request depends on that order. The page and loadMode fields are
 * shared between the refresh listeners, loadProducts and parseProducts. A refresh replaces the
 * list, a load-more appends to it, and a failed load-more rolls the page number back. Adding a
 * product to the cart reloads the coupon amount so the summary follows the cart.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.common.listener.ProductClickListener;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.shopping_page.adapter.AvailableProductsRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.AvailableProductsPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CouponAmountBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CouponProductBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用商品
 */
public class AvailableProductsActivity extends DataBindActivity<AvailableProductsPage> {
    private AvailableProductsRecyclerAdapter adapter;
    /**
     * A 1-based page number sent with each product request.
     */
    private int page = 1;
    /**
     * Controls how parseProducts merges a reply. 0 and 1 both replace the list, and 2 appends to
     * it.
     */
    private int loadMode = 0;
    /**
     * The list is handed to the adapter in initView and mutated in place by parseProducts. Click
     * positions are looked up in it.
     */
    private List<CouponProductBean.Result.ListBean> products = new ArrayList<>();
    public CouponListBean.Result coupon;
    /**
     * Derived from coupon in initView. It stays null when no coupon was passed, and both requests
     * are then sent with a null id.
     */
    public String couponId;

    public static void start(Context context, CouponListBean.Result coupon) {
        Intent intent = new Intent(context, AvailableProductsActivity.class);
        // getSerializableExtra in handleIntent casts the extra back, so the coupon must be sent as
        // a Serializable under this same key.
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }

    @Override
    protected java.lang.Class<AvailableProductsPage> getDelegateClass() {
        return AvailableProductsPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) return;
        this.coupon = (CouponListBean.Result) intent.getSerializableExtra("coupon");
    }

    @Override
    protected void initData() {
        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 in replace mode, so stale pages are dropped.
                page = 1;
                loadMode = 0;
                loadProducts();
            }
        });
        delegate.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, after page 3 has loaded, a
                // load-more asks for page 4, and if that request fails, onError sets the page back
                // to 3.
                page++;
                loadMode = 2;
                loadProducts();
            }
        });
    }

    @Override
    protected void initView() {
        if (coupon != null) {
            couponId = String.valueOf(coupon.getUserCouponID());
            delegate.showCouponTips(coupon);
        }
        adapter = new AvailableProductsRecyclerAdapter();
        adapter.setProducts(products);
        delegate.showProducts(adapter);
        adapter.setClickListener(new ProductClickListener() {
            @Override
            public void onProductClick(int position) {
                // Ignores a position past the end of the list, which can happen if the list
                // changed after the row was bound.
                if (position > products.size() - 1) return;
                CouponProductBean.Result.ListBean listBean = products.get(position);
                if (listBean == null) return;
                ProductDetailActivity.start(AvailableProductsActivity.this, String.valueOf(listBean.getProductID()));
            }

            @Override
            public void onAddToCart(View v, int position) {
                if (position > products.size() - 1) return;
                CouponProductBean.Result.ListBean listBean = products.get(position);
                if (listBean == null) return;
                addToCart(String.valueOf(listBean.getProductID()));
            }
        });

        // Both requests start together. Each one shows and hides the loading view on its own, so
        // the first to finish hides it while the other is still running.
        loadCouponAmount();
        loadProducts();

    }

    /**
     * 可用商品
     */
    private void loadProducts() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("");
            return;
        }
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getCouponProductPage(couponId, String.valueOf(page), ""), new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                // A failed load-more steps the page back, so the next load-more asks for the same page.
                if (loadMode == 2) {
                    page = page - 1;
                }
                delegate.hideLoading();
                delegate.refreshLayout.finishRefresh();
                delegate.refreshLayout.finishLoadMore();
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                delegate.hideLoading();
                parseProducts(((String) o));
            }
        }));
    }

    private void parseProducts(String o) {
        // Both indicators are stopped before the reply is checked, so they stop even when the
        // reply is rejected below.
        delegate.refreshLayout.finishRefresh();
        delegate.refreshLayout.finishLoadMore();
        CouponProductBean bean = JsonParser.parse(CouponProductBean.class, o);
        if (bean == null) {
            showToast("");
            return;
        }
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            return;
        }
        CouponProductBean.Result result = bean.getResult();
        if (result == null) {
            showToast("");
            return;
        }
        List<CouponProductBean.Result.ListBean> list = result.getList();
        // With mode 0 or 1 the old rows are cleared even when the new list is null. With mode 2 a
        // null list leaves the rows unchanged.
        switch (loadMode) {
            case 0:
            case 1:
                products.clear();
                if (list != null) {
                    products.addAll(list);
                }
                break;
            case 2:
                if (list != null) {
                    products.addAll(list);
                }
                break;
        }
        // A page with fewer than 10 items is treated as the last one. For example, 7 items turn
        // load-more off, while exactly 10 keep it on, and the next page may then come back empty.
        delegate.refreshLayout.setNoMoreData(list == null || list.size() < 10);
        adapter.setProducts(products);
        // An empty result, after merging, shows the error view in place of the list. Any rows
        // bring the list back.
        if (products.size() == 0) {
            delegate.showErrorWithAction("", "", false, null);
        } else {
            delegate.hideError();
        }

    }

    public void addToCart(String productID) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("");
            return;
        }
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.addCart(productID), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                delegate.hideLoading();
                ApiResponse result = JsonParser.parse(ApiResponse.class, (String) o);
                // A reply that cannot be parsed is dropped without a message.
                if (result == null) return;
                if (result.getCode() != 1) {
                    showToast(result.getMsg());
                    return;
                }
                showToast("\u52A0\u5165\u8D2D\u7269\u8F66\u6210\u529F");
                // Reloads the amount summary after a successful add so it matches the new cart
                // contents.
                loadCouponAmount();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }
        }));
    }

    private void loadCouponAmount() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("");
            return;
        }
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getCouponProductAmount(couponId), new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                delegate.hideLoading();
                parseCouponAmount(((String) o));
            }
        }));
    }

    private void parseCouponAmount(String o) {
        CouponAmountBean bean = JsonParser.parse(CouponAmountBean.class, o);
        // Failures while parsing the amount are silent, and the previous summary stays on screen.
        if (bean == null) return;

        if (bean.getCode() != 1) {
            return;
        }
        CouponAmountBean.Result result = bean.getResult();
        if (result != null) {
            delegate.showAmount(result);
        }
    }


    @Override
    public DataBinder createBinder() {
        return null;
    }
}
