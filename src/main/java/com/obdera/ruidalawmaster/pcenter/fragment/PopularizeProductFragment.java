/*
 * Lists promotable products of one product type page by page, 10 at a time, and lets the user open
 * a product, send it on, or share it. Refresh and load-more keep pageIndex and loadMode the same
 * way as the performance list, through requestProducts, fetchProducts, parseResponse and
 * showProducts. A share click stores selectedProduct, sharePoster checks storage permission, and
 * it opens a share dialog with this fragment as the callback. onPlatformSelected then either
 * shares to a WeChat mini-program path and reports the share through submitShare, or opens the
 * poster screen. selectedProduct must be set before sharePoster or onPlatformSelected runs.
 */
package com.obdera.ruidalawmaster.pcenter.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.activity.PosterShareActivity;
import com.obdera.ruidalawmaster.pcenter.adapter.PopularizeProductsFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.callback.ShareMediaCallback;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductListData;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductShareInfo;
import com.obdera.ruidalawmaster.pcenter.presenter.PopularizeProductsLayout;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PopularizeProductFragment extends FragmentPresenter<PopularizeProductsLayout>
        implements View.OnClickListener, ShareMediaCallback {
    /**
     * Read from the arguments and sent as a string in every page request.
     */
    private int productType;
    /**
     * Decides what a row click does: 0 opens product details, 1 posts the product as an event, and
     * any other value does nothing. It is also passed to the adapter.
     */
    private int listMode;
    /**
     * 1 replaces the list and 2 appends to it. A failed load in mode 2 steps pageIndex back.
     */
    private int loadMode = 1;
    private int pageIndex = 1;
    /**
     * Read from the arguments and passed unchanged with every page request.
     */
    private String extraKey;
    private ProductShareInfo shareInfo;
    private String title;
    private LRecyclerView recyclerView;
    private PopularizeProductsFragmentAdapter adapter;
    /**
     * Collects every page loaded since the last refresh. Its size is passed to refreshComplete,
     * and the same list is given to the adapter.
     */
    private List<ProductListData.Result.ProductList> products = new ArrayList<>();
    /**
     * Set by the share click, then read by sharePoster and onPlatformSelected.
     */
    private ProductListData.Result.ProductList selectedProduct;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productType = bundle.getInt("productType");
            listMode = bundle.getInt("productListMode");
            extraKey = bundle.getString("");
            title = bundle.getString("title");
        }
    }

    @Override
    protected Class<PopularizeProductsLayout> getDelegateClass() {
        return PopularizeProductsLayout.class;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        recyclerView = delegate.findView(R.id.popularize_products_fragment_list_rv);
        // Turns on pull-to-refresh, which fires the refresh listener below.
        recyclerView.setPullRefreshEnabled(true);

        adapter = new PopularizeProductsFragmentAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setFooterViewHint("",
                "", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with mode 1 makes showProducts clear the old rows.
                pageIndex = 1;
                loadMode = 1;
                requestProducts();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request and lowered again if the load fails. For
                // example, 3 goes back to 2, so the next load-more asks for 3 again.
                pageIndex = pageIndex + 1;
                loadMode = 2;
                requestProducts();
            }
        });
        adapter.setListener(new PopularizeProductsFragmentAdapter.ProductClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions past the end of the loaded list.
                if (position >= products.size()) {
                    return;
                }
                ProductListData.Result.ProductList productList = products.get(position);
                if (listMode == 0) { // 普通商品列表，跳转至商品详情页
                    ProductDetailActivity.start(getContext(), String.valueOf(productList.getProductID()));
                } else if (listMode == 1) { // 把选中的商品发送给详情模块
                    // The product is posted under this tag, so only subscribers registered for
                    // that tag receive it.
                    EventBus.getDefault().post(productList, "p_center_module_detail_get_data");
                }
            }

            // The product is stored before sharePoster runs because the share dialog callbacks
            // read it later.
            @Override
            public void onShareClick(ProductListData.Result.ProductList productList) {
                selectedProduct = productList;
                sharePoster();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Loads the first page with the defaults: page 1 and mode 1.
        requestProducts();
    }

    // 数据源
    private void requestProducts() {
        fetchProducts(String.valueOf(productType), pageIndex);
    }

    // 网络请求
    private void fetchProducts(String productType, int pageIndex) {
        // When offline, nothing is requested. A load-more page step is undone and the indicator
        // stops with the current count.
        if(!NetworkUtils.isConnected()) {
            showToast("");
            if (loadMode == 2) {
                this.pageIndex = this.pageIndex - 1;
            }
            recyclerView.refreshComplete(products.size());
            return;
        }
        // The page size "10" must match the full-page check in showProducts.
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getPromoteProductPagePolicy(productType,
                String.valueOf(pageIndex),
                "10", extraKey), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                parseResponse((String) result);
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
            public void onError(ApiException e) {
                delegate.hideLoading();
                // A null exception gives an empty message.
                String msg = e == null ? "" : e.getMessage();
                showLoadError(msg);
            }

            public void parseResponse(String response) {
                delegate.hideLoading();
                // Ends the refresh or load-more also when the reply is unreadable or refused.
                recyclerView.refreshComplete(products.size());
                // When the reply cannot be parsed, the method returns without showing anything
                // else, because the indicator has already been stopped.
                ProductListData productListData = JsonParser.fromJson(ProductListData.class, response);
                if (productListData == null) {
                    return;
                }
                Integer code = productListData.getCode();
                // Only code 1 updates the list. Any other code shows the server's message as a
                // toast and leaves the rows unchanged.
                if (code == 1) {
                    showProducts(productListData);
                } else {
                    // 服务器返回了异常
                    String msg = productListData.getMsg();
                    showToast(msg);
                }
            }
        }));
    }

    // 视图逻辑
    public void showProducts(ProductListData productListData) {
        ProductListData.Result result = productListData.getResult();
        // Called with the count from before this page is added.
        recyclerView.refreshComplete(products.size());
        if (result != null) { //所有数据显示
            List<ProductListData.Result.ProductList> productList = result.getList();
            if (productList != null && productList.size() > 0) { // 有数据，更新数据
                if (loadMode == 1) {
                    // A refresh drops the earlier pages so rows are not duplicated.
                    products.clear();
                }
                products.addAll(productList);

                // A full page keeps load-more enabled. For example, 10 rows allow another request,
                // while 4 rows end paging.
                if (productList.size() == 10) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }
            } else {
                // An empty page stops paging. The empty state appears only when no products were
                // loaded earlier.
                recyclerView.setNoMore(true);

                if (products.size() == 0) {
                    delegate.showErrorWithAction("", "", false, null);
                }
            }
            // The adapter gets the whole list together with listMode, which it uses when laying
            // out rows.
            adapter.setProducts(products, listMode);
        } else {
            // A null result changes nothing unless the list is still empty.
            if (products.size() == 0) {
                delegate.showErrorWithAction("", "", false, null);
            }
        }

    }

    // 加载异常
    public void showLoadError(String msg) {
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (loadMode == 2) {
            pageIndex = pageIndex - 1;
        }
        // Stops the indicator before the error view is shown with the message.
        recyclerView.refreshComplete(products.size());
        delegate.showErrorWithAction(msg, "", false, null);
    }

    @Override
    public void onClick(View v) {

    }

    public void sharePoster() {
        // With storage permission, the share dialog opens at once. Without it, the rationale
        // strings are prepared and the request is anchored to recyclerView.
        if (PermissionManager.getInstance().with(getActivity()).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ShareManager.getInstance().showProductShareDialog(getActivity(), "", selectedProduct.getName(), selectedProduct.getLabel(), this);
        } else {
            // 申请权限
            PermissionManager.getInstance()
                    .prepare(getActivity().getString(R.string.ruida_edu_want_get_the_store),
                            getActivity().getString(R.string.ruida_edu_want_to_share_tips), new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // Granted and already-granted both open the same dialog. The
                                    // outer instance is passed as the platform callback, since
                                    // this refers to the anonymous class here.
                                    ShareManager.getInstance().showProductShareDialog(getActivity(), "", selectedProduct.getName(), selectedProduct.getLabel(), PopularizeProductFragment.this);
                                }

                                @Override
                                public void onDenied() {
                                    // A denied permission shows a toast and no dialog.
                                    showToast(getActivity().getString(R.string.ruida_edu_want_to_share_error_tips));
                                }

                                @Override
                                public void onAlreadyGranted() {
                                    ShareManager.getInstance().showProductShareDialog(getActivity(), "", selectedProduct.getName(), selectedProduct.getLabel(), PopularizeProductFragment.this);
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(recyclerView);
        }
    }

    // 提交分享
    public void submitShare(String distributorId, String type, String platform, String source, String productId) {
        // The share report is skipped when offline.
        if(!NetworkUtils.isConnected()) {
            return;
        }
        // The reply body is ignored. Success and failure both only hide the loading view.
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributorShareReportPolicy(distributorId, type, platform, source, productId), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                parseResponse((String) result);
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
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            public void parseResponse(String response) {
                delegate.hideLoading();
            }
        }));
    }

    @Override
    public void onPlatformSelected(SHARE_MEDIA platform) {
        // Only WEIXIN_CIRCLE changes the value, to "4". The value is passed as the type argument
        // of the share report.
        String platformStr = "";
        if (platform != null) { // 存在分享平台
            if (platform == SHARE_MEDIA.SINA) {
                platformStr = "";
            } else if (platform == SHARE_MEDIA.QQ) {
                platformStr = "";
            } else if (platform == SHARE_MEDIA.WEIXIN) { // 微信好友
                // Builds the mini-program path from the account and product ID. For example,
                // product 12 gives a path ending in "&productID=12".
                String url = "pages/course/courseDetails/index?distributorID=" +
                        PrefsFacade.getAccount() + "&productID=" + selectedProduct.getProductID();
                ShareManager.getInstance().shareMiniProgramPath(getActivity(), selectedProduct.getName(), url, selectedProduct.getListPicUrl());
                platformStr = "";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                platformStr = "4"; // 朋友圈
            }
            // Sent for every non-null platform. The platform string goes in as the type, followed
            // by "1" as the platform and "1" as the source.
            submitShare(PrefsFacade.getAccount(), platformStr, "1", "1", String.valueOf(selectedProduct.getProductID()));
        } else { // 跳转分享海报界面
            // A null platform means the poster option was chosen, so the poster screen opens with
            // the selected product.
            PosterShareActivity.start(getContext(), selectedProduct);
        }
    }

    // Creates the fragment with its arguments
    public static PopularizeProductFragment newInstance(int productType, int productListMode, String productListIdKey, String title) {
        // Stores each argument under the key that initData reads back.
        PopularizeProductFragment fragment = new PopularizeProductFragment();
        Bundle args = new Bundle();
        args.putInt("productType", productType);
        args.putInt("productListMode", productListMode);
        args.putString("", productListIdKey);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
