/*
 * Shows the products attached to one promotion template and lets the user reorder them by
 * dragging, delete them, add new ones and share the template as a mini-program path. `start` packs
 * the template and salesperson values into the Intent, and `handleIntent` copies them into fields.
 * `initData` builds the views and the adapter, and `initView` fetches the product list, which
 * `showDetail` copies into the shared `productList`. Every request that changes the template
 * reloads the whole list through `initView` when it succeeds. `setupViews` must therefore run
 * before the first response arrives, because `showDetail` writes into the views and the adapter it
 * creates.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.permission.PermissionCallback;
import com.obdera.ruidalawmaster.permission.PermissionManager;
import com.obdera.ruidalawmaster.pcenter.adapter.ModuleDetailProductAdapter;
import com.obdera.ruidalawmaster.pcenter.callback.ShareMediaCallback;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.ModuleDetailData;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductListData;
import com.obdera.ruidalawmaster.pcenter.presenter.ModuleDetailPageLayout;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.obdera.ruidalawmaster.shopping_page.util.ProductDetailNavigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the click listener for the title back icon and both bottom buttons, and as the share
 * callback whose platform choice is reported back to the server.
 */
public class ModuleDetailActivity extends ActivityPresenter<ModuleDetailPageLayout> implements View.OnClickListener,
        ShareMediaCallback {

    /**
     * Salesperson avatar, filled in `showDetail` only when `saleMemIcon` is non-null.
     */
    private ImageView workerPortraitIv;
    private TextView workerNameTv;
    /**
     * Label showing the product count, capped at 5, as "添加商品(n/5)".
     */
    private TextView addProductTv;
    /**
     * The add button's container. `showDetail` dims and disables it once the list holds 5 or more
     * products.
     */
    private LinearLayout addProductLl;
    private ModuleDetailProductAdapter productAdapter;
    private RelativeLayout rootView;
    /**
     * This one list instance is handed to the adapter and is only changed in place, never
     * reassigned. Drag swaps, delete lookups, share checks and duplicate checks all see the same
     * contents the adapter draws.
     */
    private List<ModuleDetailData.Result> productList = new ArrayList<>();
    private String placeholder;
    /**
     * Salesperson icon, name and id come from the Intent. The id is passed on when opening the
     * product picker.
     */
    private String saleMemIcon;
    private String saleMemName;
    private String saleMemId;
    /**
     * Template id, taken from the Intent. It scopes the load, add, delete and share requests, and
     * loading is skipped when it is empty.
     */
    private String templateId;
    private String title;

    /**
     * The extra keys written here must match the ones read in `handleIntent`, including the
     * capitalised "templateID".
     */
    public static void start(Context context, String templateID, String title, String saleMemId, String saleMemIcon, String saleMemName) {
        Intent intent = new Intent(context, ModuleDetailActivity.class);
        intent.putExtra("templateID", templateID);
        intent.putExtra("title", title);
        intent.putExtra("saleMemId", saleMemId);
        intent.putExtra("saleMemIcon", saleMemIcon);
        intent.putExtra("saleMemName", saleMemName);
        context.startActivity(intent);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected Class<ModuleDetailPageLayout> getDelegateClass() {
        return ModuleDetailPageLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            templateId = intent.getStringExtra("templateID");
            title = intent.getStringExtra("title");
            saleMemIcon = intent.getStringExtra("saleMemIcon");
            saleMemId = intent.getStringExtra("saleMemId");
            saleMemName = intent.getStringExtra("saleMemName");
        }
    }

    @Override
    protected void initData() {
        setupViews();
    }

    /**
     * Looks up the views, wires the listeners, attaches the adapter to the shared list and
     * installs drag-to-reorder on the list view.
     */
    protected void setupViews() {
        if (!TextUtils.isEmpty(title)) {
            delegate.getTitleView().setTitle(title);
        }
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        rootView = findViewById(R.id.root_view);
        workerPortraitIv = findViewById(R.id.pcenter_module_detail_worker_portrait_iv);
        workerNameTv = findViewById(R.id.pcenter_module_detail_worker_name_tv);
        addProductTv = findViewById(R.id.pcenter_module_detail_bottom_add_product_tv);
        addProductLl = findViewById(R.id.pcenter_module_detail_bottom_add_product_ll);
        addProductLl.setOnClickListener(this);
        findViewById(R.id.pcenter_module_detail_bottom_share_product_tv).setOnClickListener(this);
        RecyclerView productListRv = findViewById(R.id.pcenter_module_detail_product_list_rv);
        productAdapter = new ModuleDetailProductAdapter();
        productListRv.setAdapter(productAdapter);

        // The adapter gets the list while it is still empty. Later loads refill this same list and
        // hand it over again.
        productAdapter.setProductList(productList);

        productListRv.setLayoutManager(new LinearLayoutManager(getActivityContext()));

        // Item touch handling is used for dragging only. The swipe flags are zero, so `onSwiped`
        // is never reached and stays empty.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With the `LinearLayoutManager` set below, the linear branch applies, so rows can
                // only be dragged up or down.
                int drag_flags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) { // 网格布局管理器
                    drag_flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) { // 线性布局管理器
                    drag_flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    drag_flags = 0;
                }
                int swipeFlags = 0;
                return makeMovementFlags(drag_flags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // The dragged item is bubbled one slot at a time so the others shift rather than
                // trade places. For example, moving from 1 to 3 swaps (1,2) and then (2,3),
                // leaving the old items 2 and 3 at indexes 1 and 2.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = viewHolder1.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        // 置换数据
                        Collections.swap(productList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        // 置换数据
                        Collections.swap(productList, i, i - 1);
                    }
                }
                // The data is swapped before the adapter is notified, so the redrawn rows match
                // `productList`. The new order is then sent to the server on every move callback,
                // not only when the drag ends.
                productAdapter.notifyItemMoved(fromPosition, toPosition);
                syncProductOrder();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        itemTouchHelper.attachToRecyclerView(productListRv);

        productAdapter.setClickListener(new ModuleDetailProductAdapter.ProductClickListener() {

            @Override
            public void onDeleteClick(final int position) {
                // Only an upper bound is checked, which rejects positions the current list no
                // longer has.
                if (position >= productList.size()) {
                    return;
                }
                QuesTipsPopWindow.getInstance().showTwoButtonPopWindow(rootView, getActivityContext(), "提示"
                        , "确认要删除该商品吗？", "取消", "确定", new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                // The item is read when the user confirms, not when delete was
                                // tapped. If the list reloaded while the dialog was open, the
                                // index refers to the new contents.
                                ModuleDetailData.Result result = productList.get(position);
                                // Deletion identifies the row by its template-product id. The item
                                // click below uses the plain product id instead.
                                deleteProduct(templateId,String.valueOf(result.getTemplateProductID()));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onItemClick(int position) {
                if (position >= productList.size()) {
                    return;
                }
                ModuleDetailData.Result result = productList.get(position);
                // Opens product details with "promotion_center" as the source tag.
                ProductDetailNavigator.startProductDetailWithSource(getActivityContext(), String.valueOf(result.getProductID()), "promotion_center");
            }
        });
    }

    @Override
    protected void initView() {
        // Also serves as the reload entry point for `reloadAfterAdd` and `reloadAfterChange`, so
        // reloads are skipped when `templateId` is empty.
        if (!TextUtils.isEmpty(templateId)) {
            loadModuleDetail(templateId);
        }

    }

    public void loadModuleDetail(String templateId) {
        // When offline, the user gets a toast and no request is sent. The list keeps whatever it
        // showed before.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getTemplateProductListPolicy(templateId), new CommonCallBack() {

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException networkException) {
                delegate.hideLoading();
                showToast(networkException == null ? "请求失败" : networkException.getMessage());
            }

            // Hides the loading view, then parses the response. An unparsable response ends
            // silently, and a code other than 1 shows the server's message. Only code 1 reaches
            // `showDetail`.
            public void handleResponse(String response) {
                delegate.hideLoading();
                ModuleDetailData moduleDetailData = JsonParser.parse(ModuleDetailData.class, response);
                if (moduleDetailData == null) {
                    return;
                }
                if (moduleDetailData.getCode() != 1) {
                    showToast(moduleDetailData.getMsg());
                    return;
                }
                showDetail(moduleDetailData);
            }
        }));
    }


    /**
     * Unlike loading and adding, a failed delete request only hides the loading view and shows no
     * message.
     */
    public void deleteProduct(String templateId, String productId) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.deleteTemplateProductPolicy(templateId, productId), new CommonCallBack() {

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException networkException) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                BaseBean baseBean = JsonParser.parse(BaseBean.class, response);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showToast(baseBean.getMsg());
                    return;
                }
                // After a successful delete, the list is fetched again rather than having the row
                // removed locally, so the server's view decides the contents.
                reloadAfterChange();
            }
        }));
    }

    @Override
    public Context getActivityContext() {
        return this;
    }


    @Override
    public void onClick(View v) {
        // The back icon finishes the screen. The add button opens the product picker. The share
        // button requires at least one product.
        switch (v.getId()) {
            case R.id.title_view_left_iv:
                finish();
                break;
            case R.id.pcenter_module_detail_bottom_add_product_ll:
                // No result is read from this launch. Chosen products are handled by
                // `onGetProductData` when an event arrives under its tag.
                PopularizeProductsActivity.start(getActivityContext(), 1,saleMemId);
                break;
            case R.id.pcenter_module_detail_bottom_share_product_tv:
                // With an empty list, sharing is refused with a toast, so `sharePromotion` only
                // runs when products exist.
                if (productList.size() > 0) {
                    sharePromotion();
                } else {
                    showToast("您还未添加商品不能分享，快去添加吧！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins the template-product ids in list order with commas and drops the trailing comma. For
     * example, ids 12, 7 and 30 give "12,7,30," and then "12,7,30". The try block covers only the
     * request call.
     */
    private void syncProductOrder() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            ModuleDetailData.Result result = productList.get(i);
            stringBuilder.append(result.getTemplateProductID());
            stringBuilder.append(",");
        }
        String productIds = stringBuilder.substring(0, stringBuilder.length() - 1);
        try {
            saveProductOrder(productIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends just the comma-separated id string, with no template id. On success it reloads the
     * list, the same way add and delete do.
     */
    public void saveProductOrder(String productIds) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.sortTemplateProductsPolicy(productIds), new CommonCallBack() {

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException networkException) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                // An unparsable response is ignored. A code other than 1 shows the server message.
                // Code 1 triggers a full reload.
                BaseBean baseBean = JsonParser.parse(BaseBean.class, response);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showToast(baseBean.getMsg());
                    return;
                }
                reloadAfterChange();
            }
        }));
    }


    /**
     * Shares a mini-program path built from the user's id, the template id, the user's avatar and
     * a nickname. When the nickname is empty, the username is used instead. If the storage
     * permission is missing, a permission prompt is shown anchored to the root view first.
     */
    private void sharePromotion() {
        if (!PermissionManager.getInstance().with(this).hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.getInstance().requestPermission(getString(R.string.ruida_edu_want_get_the_store),
                    getString(R.string.ruida_edu_want_to_share_tips), new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            // The "granted" and "all granted" callbacks build the same path, so
                            // either one starts the share.
                            ShareManager.getInstance().shareMiniProgramPath(ModuleDetailActivity.this, "这里是为您精心挑选的商品，快来看看吧", "packageA/pages/distribution/recommendGoods/index?distributorID=" + PrefsFacade.getUid() + "&templateID=" + templateId + "&avatar=" + PrefsFacade.getAvatar()
                                    + "&nick=" + (TextUtils.isEmpty(PrefsFacade.getNickName()) ? PrefsFacade.getUserName() : PrefsFacade.getNickName()), "");

                        }

                        @Override
                        public void onPermissionDenied() {
                            // A denial shows an explanatory toast and nothing is shared.
                            showToast(getString(R.string.ruida_edu_want_to_share_error_tips));
                        }

                        @Override
                        public void onAllPermissionsGranted() {
                            ShareManager.getInstance().shareMiniProgramPath(ModuleDetailActivity.this, "这里是为您精心挑选的商品，快来看看吧", "packageA/pages/distribution/recommendGoods/index?distributorID=" +
                                    PrefsFacade.getUid() + "&templateID=" + templateId + "&avatar=" + PrefsFacade.getAvatar() + "&nick=" + (TextUtils.isEmpty(PrefsFacade.getNickName()) ? PrefsFacade.getUserName() : PrefsFacade.getNickName()), "");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE).show(rootView);

        } else {
            // With the permission already held, the same path is shared right away, without a
            // prompt.
            ShareManager.getInstance().shareMiniProgramPath(ModuleDetailActivity.this, "这里是为您精心挑选的商品，快来看看吧", "packageA/pages/distribution/recommendGoods/index?distributorID=" + PrefsFacade.getUid() + "&templateID=" + templateId + "&avatar=" + PrefsFacade.getAvatar()
                    + "&nick=" + (TextUtils.isEmpty(PrefsFacade.getNickName()) ? PrefsFacade.getUserName() : PrefsFacade.getNickName()), "");
        }
    }

    /**
     * Maps the chosen platform to a channel code: WEIXIN gives "1", QQ gives "2", SINA gives "3"
     * and WEIXIN_CIRCLE gives "4". Any other platform is still reported, with an empty channel. A
     * null platform reports nothing.
     */
    @Override
    public void onPlatformSelected(SHARE_MEDIA share_media) {
        String shareChannel = "";
        if (share_media != null) {
            if (share_media == SHARE_MEDIA.SINA) {
                shareChannel = "3";
            } else if (share_media == SHARE_MEDIA.QQ) {
                shareChannel = "2";
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                shareChannel = "1";
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareChannel = "4";
            }
            // "1" and "2" go out as the business type and source route type, and the template id
            // is sent as the source route id.
            reportShare(PrefsFacade.getUid(), shareChannel, "1", "2", templateId);
        }
    }

    /**
     * Reports a share silently. When offline it returns without a toast, and the response content
     * is ignored apart from hiding the loading view.
     */
    public void reportShare(String distributorID, String shareChannel, String businessType, String sourceRouteType, String sourceRouteId) {
        if (!NetworkUtils.isConnected()) {
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributorShareReportPolicy(distributorID, shareChannel, businessType, sourceRouteType, sourceRouteId), new CommonCallBack() {

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException networkException) {
                delegate.hideLoading();
            }

            public void handleResponse(String shareResponse) {
                delegate.hideLoading();
            }
        }));
    }


    /**
     * Receives a product posted under this tag. It scans the current list for a matching
     * distribute-product id, warns on a duplicate, and otherwise asks the server to add the
     * product.
     */
    @Subscriber(tag = "p_center_module_detail_get_data")
    public void onGetProductData(ProductListData.Result.ProductList product) {
        boolean isExist = false;
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                ModuleDetailData.Result result = productList.get(i);
                if (product.getDistributeProductID() == result.getDistributeProductID()) {
                    isExist = true;
                }
            }
        }
        if (isExist) {
            showToast("您已添加该商品");
        } else {
            // The distribute-product id is what gets sent as the product id for the add request.
            addProductToTemplate(templateId,String.valueOf(product.getDistributeProductID()));
        }
    }

    /**
     * Unlike delete and reorder, a failed add shows the error message, or "请求失败" when no exception
     * is supplied.
     */
    public void addProductToTemplate(String templateId,String productId) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.addTemplateProductPolicy(templateId, productId), new CommonCallBack() {

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException networkException) {
                delegate.hideLoading();
                showToast(networkException == null ? "请求失败" : networkException.getMessage());
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                BaseBean baseBean = JsonParser.parse(BaseBean.class, response);
                if (baseBean == null) {
                    return;
                }
                if (baseBean.getCode() != 1) {
                    showToast(baseBean.getMsg());
                    return;
                }
                // On success the list is reloaded, so the new item and the updated count come from
                // the server.
                reloadAfterAdd();
            }
        }));
    }


    /**
     * Replaces the list contents with the server result and refreshes the salesperson header. A
     * null result leaves the list and header untouched, but the add button's label and state are
     * still recomputed below.
     */
    public void showDetail(ModuleDetailData moduleDetailData) {
        List<ModuleDetailData.Result> result = moduleDetailData.getResult();

        if (result != null) {
            productList.clear();
            if (result.size() > 0) {
                productList.addAll(result);
            }
            // The list is handed back to the adapter so the new contents are drawn.
            productAdapter.setProductList(productList);

            if (saleMemIcon != null) {
                ImageUtils2.loadCircleImage(workerPortraitIv, saleMemIcon, R.mipmap.mine_wd_morentouxiang);
            }
            if (!TextUtils.isEmpty(saleMemName)) {
                workerNameTv.setText(saleMemName);
            }
        }
        // The label never shows more than 5. For example, 7 products display as "添加商品(5/5)".
        int size = productList.size();
        if (size > 5) {
            size = 5;
        }
        addProductTv.setText(TextBuilder.create().append("添加商品(").append(size).append("/5)").build());
        // Below 5 products the add button is fully opaque and clickable. At 5 or more it is dimmed
        // to 0.2 alpha and disabled, which enforces the cap on the client side.
        if (productList.size() < 5) {
            addProductLl.setAlpha(1f);
            addProductLl.setEnabled(true);
        } else {
            addProductLl.setAlpha(0.2f);
            addProductLl.setEnabled(false);
        }
    }

    /**
     * Both reload methods just call `initView`, so they reload only when `templateId` is
     * non-empty.
     */
    public void reloadAfterAdd() {
        initView();
    }

    public void reloadAfterChange() {
        initView();
    }
}
