/*
 * Lists promotable products in tabs whose categories come from the server. The pager starts with
 * an adapter built from the launch mode and member id, and once the tab request succeeds
 * showProductTabs hands the categories to that adapter. The request is keyed by the account stored
 * in PrefsFacade, not by the member id. The activity also listens on the event bus and closes
 * itself when an event tagged "p_center_module_detail_get_data" arrives.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.pcenter.adapter.PopularizeProductsAdapter;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductListData;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductTabsData;
import com.obdera.ruidalawmaster.pcenter.presenter.PerformanceStatisticsLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PopularizeProductsActivity extends ActivityPresenter<PerformanceStatisticsLayout>
        implements View.OnClickListener {
    /**
     * Launch mode passed through to the adapter; it is 0 when the intent lacks "productListMode".
     */
    private int productListMode;
    /**
     * Member id from the "saleMemId" extra, passed to the adapter; it may be null.
     */
    private String saleMemberId;

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Kept as a field because the adapter is attached before any tabs are known and is filled
     * later by setTabs.
     */
    private PopularizeProductsAdapter adapter;

    /**
     * Reuses the performance statistics layout, so the tab and pager ids looked up below belong to
     * that layout.
     */
    @Override
    protected Class<PerformanceStatisticsLayout> getDelegateClass() {
        return PerformanceStatisticsLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if(intent != null) {
            productListMode = intent.getIntExtra("productListMode", 0);
            saleMemberId = intent.getStringExtra("saleMemId");
        }
    }

    @Override
    protected void initData() {
        setupViews();
    }

    @Override
    protected void initView() {
        requestProducts(PrefsFacade.getAccount());
    }

    protected void setupViews() {
        delegate.getTitleView().setTitle("推广商品");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        tabLayout = delegate.findView(R.id.performance_statistics_tab);
        viewPager = delegate.findView(R.id.performance_statistics_view_page);
        adapter = new PopularizeProductsAdapter(getSupportFragmentManager(), productListMode, saleMemberId);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Loads the product categories for the given user name; when offline it only shows a toast. A
     * body that fails to parse is ignored, and a code other than 1 shows the server's msg.
     */
    private void requestProducts(String userName) {
        if(!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getPromoteProductTypePolicy(userName), new CommonCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                ProductTabsData productTabsData = JsonParser.fromJson(ProductTabsData.class, response);
                if(productTabsData == null) {
                    return;
                }
                if(productTabsData.getCode() != 1) {
                    showToast(productTabsData.getMsg());
                    return;
                }
                showProductTabs(productTabsData.getResult());
            }
        }));
    }

    /**
     * A non-null list is always passed to setTabs and sets the offscreen limit to its size, e.g. 3
     * categories keep all 3 pages alive. An empty or null list also shows the "暂无内容" (no content)
     * message through the delegate's error view.
     */
    public void showProductTabs(List<ProductTabsData.Result> results) {
        if(results != null) {
            adapter.setTabs(results);
            viewPager.setOffscreenPageLimit(results.size());
            if(results != null && results.size() == 0) {
                showMessage("暂无内容");
            }
        } else {
            showMessage("暂无内容");
        }
    }

    /**
     * The event's product is not used; receiving any event on this tag closes the screen.
     */
    @Subscriber(tag = "p_center_module_detail_get_data")
    public void onGetProductData(ProductListData.Result.ProductList product) {
        finish();
    }

    /**
     * Returning true opts this activity into the event bus, which onGetProductData depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Shows the text through the delegate's error view, with an empty action text and a null
     * callback.
     */
    public void showMessage(String message) {
        delegate.showErrorWithAction(message, "", false, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.title_view_left_iv) {
            finish();
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * mode and saleMemId are stored under the keys handleIntent reads.
     */
    public static void start(Context context, int mode, String saleMemId) {
        Intent intent = new Intent(context, PopularizeProductsActivity.class);
        intent.putExtra("productListMode", mode);
        intent.putExtra("saleMemId", saleMemId);
        context.startActivity(intent);
    }
}
