/*
 * Shows one regulation's details and lets the reader jump between its provisions. The intent
 * supplies a regulation id and an optional provision id. initView requests the detail,
 * handleResponse parses it, bindDetail fills the header rows, and bindCatalogue feeds every
 * provision to the list and collects catalogue entries for the side menu. All jumps go through
 * scrollToCatalogue: from a menu pick, from the result of the in-document search (request code 1),
 * or once after layout when the launch intent named a provision. The list sits inside a
 * NestedScrollView with its own nested scrolling off, so a jump scrolls the outer view, and the
 * small title fades in as it scrolls.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.widget.CustomPopupWindow;
import com.obdera.ruidalawmaster.home_page.pages.LawDetailPage;
import com.obdera.ruidalawmaster.home_page.adapter.LawDetailAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.LawDetailMenuAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.LawDetailBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律详情界面
 */
public class LawDetailActivity extends ActivityPresenter<LawDetailPage> implements View.OnClickListener {

    private ImageView floatingButton;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView lawTitleView;
    private LinearLayout effectRangeLayout;
    private TextView effectRangeKeyView;
    private TextView effectRangeValueView;
    private LinearLayout establishOfficeLayout;
    private TextView establishOfficeKeyView;
    private TextView establishOfficeValueView;
    private LinearLayout documentNumberLayout;
    private TextView documentNumberKeyView;
    private TextView documentNumberValueView;
    private LinearLayout publishDateLayout;
    private TextView publishDateKeyView;
    private TextView publishDateValueView;
    private LinearLayout executeDateLayout;
    private TextView executeDateKeyView;
    private TextView executeDateValueView;
    private NestedScrollView scrollView;
    private RecyclerView lawListView;
    /**
     * Last keyword returned by LawDetailSearchActivity; it is passed back when search is reopened,
     * so the previous query runs again there.
     */
    private String keyWord;
    private CustomPopupWindow menuPopup;
    private TextView headContentView;
    private String regulationId;
    /**
     * Provision id taken from the intent, or -1 when none was given. bindCatalogue compares it
     * with provision.getId(), so it is an id, not a list position.
     */
    private int targetIndex;
    private LawDetailAdapter lawDetailAdapter;
    /**
     * Created once in initView and afterwards only cleared and refilled by bindCatalogue, never
     * reassigned. The same instance is handed to the menu adapter when the popup is first built.
     */
    private List<LawDetailBean.Catalogue> catalogueList;
    /**
     * Null until a detail has loaded successfully; the search button does nothing while it is
     * null.
     */
    private LawDetailBean.ResultBean currentResult;
    /**
     * List position of the provision whose id matched targetIndex, or -1 when there is none;
     * consumed by the global layout listener.
     */
    private int pendingScrollIndex = -1;
    /** 标记是否需要在下一次布局完成后自动滚动 */
    private boolean needsScroll = false;
    private View maskView;

    /**
     * 通过法规 ID 打开法规详情界面
     *
     * @param context      上下文
     * @param regulationId 法规 ID
     */
    public static void startWithRegulation(Context context, String regulationId) {
        // No indexId extra is added, so handleIntent reads -1 and no automatic scroll happens.
        Intent intent = new Intent(context, LawDetailActivity.class);
        intent.putExtra("regulationId", regulationId);
        context.startActivity(intent);
    }

    /**
     * 通过法规 ID 和目录索引打开法规详情界面
     *
     * @param context      上下文
     * @param regulationId 法规 ID
     * @param indexId      目录条目索引
     */
    public static void startWithIndex(Context context, String regulationId, int indexId) {
        Intent intent = new Intent(context, LawDetailActivity.class);
        intent.putExtra("regulationId", regulationId);
        intent.putExtra("indexId", indexId);
        context.startActivity(intent);
    }

    @Override
    protected Class<LawDetailPage> getDelegateClass() {
        return LawDetailPage.class;
    }

    /**
     * 简单启动方法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Starts the page without a regulation id, so initView skips loading.
        context.startActivity(new Intent(context, LawDetailActivity.class));
    }

    @Override
    protected void handleIntent(Intent intent) {
        regulationId = intent.getStringExtra("regulationId");
        // The -1 default disables the id match in bindCatalogue.
        targetIndex = intent.getIntExtra("indexId", -1);
    }

    @Override
    protected void initData() {
        super.initData();
        // 查找根 View 中的控件
        floatingButton = delegate.findView(R.id.floating_button);
        headContentView = delegate.findView(R.id.tv_head_content);
        titleView = delegate.findView(R.id.tv_title);
        titleLayout = delegate.findView(R.id.rl_title);
        // 初始化透明度
        titleView.setAlpha(0);
        // 遮罩
        maskView = findViewById(R.id.view_mask);
        // 查找 Activity 中的控件
        lawTitleView = findViewById(R.id.tv_law_title);
        effectRangeLayout = findViewById(R.id.ll_law_describe_effect_range);
        establishOfficeLayout = findViewById(R.id.ll_law_describe_establish_office);
        documentNumberLayout = findViewById(R.id.ll_law_describe_document_number);
        publishDateLayout = findViewById(R.id.ll_law_describe_publish_date);
        executeDateLayout = findViewById(R.id.ll_law_describe_execute_date);
        // 法规描述相关控件
        effectRangeKeyView = findViewById(R.id.tv_law_describe_effect_range_key);
        effectRangeValueView = findViewById(R.id.tv_law_describe_effect_range_value);
        establishOfficeKeyView = findViewById(R.id.tv_law_describe_establish_office_key);
        establishOfficeValueView = findViewById(R.id.tv_law_describe_establish_office_value);
        documentNumberKeyView = findViewById(R.id.tv_law_describe_document_number_key);
        documentNumberValueView = findViewById(R.id.tv_law_describe_document_number_value);
        publishDateKeyView = findViewById(R.id.tv_law_describe_publish_date_key);
        publishDateValueView = findViewById(R.id.tv_law_describe_publish_date_value);
        executeDateKeyView = findViewById(R.id.tv_law_describe_execute_date_key);
        executeDateValueView = findViewById(R.id.tv_law_describe_execute_date_value);
        // 查找其他控件
        ImageView searchView = findViewById(R.id.iv_search);
        ImageView backView = findViewById(R.id.iv_back);
        // 配置法规列表
        lawListView = findViewById(R.id.list_law);
        LinearLayoutManager lawLayoutManager = new LinearLayoutManager(this);
        lawListView.setLayoutManager(lawLayoutManager);
        lawDetailAdapter = new LawDetailAdapter();
        lawListView.setAdapter(lawDetailAdapter);
        // 防止滑动冲突
        lawListView.setNestedScrollingEnabled(false);
        // 监听 RecyclerView 布局完成，布局完成后再滚动到指定条目
        lawListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只有在需要跳转到指定条目时才滚动
                if (needsScroll) {
                    // This listener stays registered and fires on every layout pass. needsScroll
                    // makes it act only on the first layout after bindCatalogue arms it, and
                    // clearing the flag stops later layouts from jumping again. The jump has to
                    // wait for layout because scrollToCatalogue reads the tops of child views,
                    // which exist only once the items are laid out.
                    scrollToCatalogue(pendingScrollIndex);
                    needsScroll = false;
                }
            }
        });
        scrollView = findViewById(R.id.scroll_view);
        // 注册复制内容的监听器
        lawDetailAdapter.setContentLongClickListener(new LawDetailAdapter.OnContentLongClickListener() {
            @Override
            public void onContentLongClick(String content) {
                CommonUtils.copyToClipboard(content, LawDetailActivity.this);
                showToast("复制成功");
            }
        });
        // 监听 scrollView 滑动，随滑动距离改变标题透明度
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 实时设置透明度
                float alpha = (float)scrollY / lawTitleView.getHeight();
                titleView.setAlpha(alpha);
            }
        });
        // 添加点击事件
        delegate.setClickListeners(this, R.id.iv_back, R.id.iv_search, R.id.floating_button);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The search page searches the loaded provisions locally, so there is nothing to
                // pass before a load succeeds.
                if (currentResult == null) {
                    return;
                }
                // Request code 1 is the one onActivityResult checks.
                LawDetailSearchActivity.start(this, currentResult, keyWord, 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.floating_button:
                showMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        catalogueList = new ArrayList<>();
        // Without an id no request is made and the page stays empty.
        if (!TextUtils.isEmpty(regulationId)) {
            loadDetail();
        }
    }

    /**
     * 显示弹出菜单
     */
    private void showMenu() {
        // The popup is built on first use and then reused.
        if (menuPopup == null) {
            View rootView = View.inflate(getActivityContext(), R.layout.menu_law_detail, null);
            RecyclerView menuView = rootView.findViewById(R.id.list_menu);
            menuView.setLayoutManager(new LinearLayoutManager(this));
            LawDetailMenuAdapter lawDetailMenuAdapter = new LawDetailMenuAdapter();
            menuView.setAdapter(lawDetailMenuAdapter);
            menuView.setNestedScrollingEnabled(false);
            lawDetailMenuAdapter.setCatalogues(catalogueList);
            // 点击监听
            lawDetailMenuAdapter.setCatalogueClickListener(new LawDetailMenuAdapter.OnCatalogueClickListener() {
                @Override
                public void onCatalogueClick(int index) {
                    // The index from the menu is used directly as a list position, which matches
                    // the position i that bindCatalogue stores in each Catalogue.
                    scrollToCatalogue(index);
                    menuPopup.dismiss();
                }
            });
            menuPopup = new CustomPopupWindow(rootView, true, 260);
            menuPopup.setAnimationStyle(R.style.AnimRightIn);
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the popup closes, the mask is hidden again, pairing with the
                    // setVisibility(VISIBLE) after showAsDropDown.
                    maskView.setVisibility(View.INVISIBLE);
                }
            });
        }
        menuPopup.showAsDropDown(titleLayout, 0, 0, 5);
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载法规详情数据
     */
    private void loadDetail() {
        // When offline, the retry view calls loadDetail again, which repeats this same check
        // before any request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadDetail();
                }
            });
            return;
        }
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getLegalDetail(regulationId), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The model delivers the raw response as a String, which handleResponse parses
                // itself.
                handleSuccess((String) o);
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
                // The error view shows the exception message. handleSuccess hides this view again
                // on a later success.
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            /** 数据处理 */
            public void handleSuccess(String response) {
                // onCompleted also hides the loading view, so the hide runs on both the success
                // path and the completion path.
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                LawDetailActivity.this.handleResponse(response);
            }
        }));
    }

    /**
     * 处理法规详情回调数据
     */
    public void handleResponse(String json) {
        // A parse failure gives null, and the page then stays as it is without any message.
        LawDetailBean detailBean = JsonParser.fromJson(LawDetailBean.class, json);
        if (null == detailBean) {
            return;
        }
        // Any code other than 1 is treated as a server-side failure. Its message is shown as a
        // toast and nothing is bound.
        if (detailBean.getCode() != 1) {
            showToast(detailBean.getMsg());
            return;
        }
        if (json != null) {
            showDetail(detailBean);
        }
    }

    /**
     * 展示详情页面的其他数据，刷新视图
     */
    public void showDetail(LawDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Order matters: the header is filled first, then currentResult is set, which enables the
        // search button, then the list and catalogue are bound. getResult() is used here without a
        // null check.
        bindDetail(detailBean);
        currentResult = detailBean.getResult();
        bindCatalogue(currentResult.getProvision());
    }

    /**
     * 显示法规描述信息
     */
    private void bindDetail(LawDetailBean detailBean) {
        LawDetailBean.ResultBean resultBean = detailBean.getResult();
        resultBean.getProvision();
        String regulationTitle = resultBean.getName();
        titleView.setText(regulationTitle);
        lawTitleView.setText(regulationTitle);
        // The five rows follow one pattern: when the field is non-empty, the label and value are
        // set; otherwise the row layout and both texts are set to GONE. The non-empty branch never
        // restores visibility, so a row hidden by one bind stays hidden on a later bind.
        if (!TextUtils.isEmpty(resultBean.getLevel())) {
            effectRangeKeyView.setText("效力位阶：");
            effectRangeValueView.setText(resultBean.getLevel());
        } else {
            effectRangeKeyView.setVisibility(View.GONE);
            effectRangeValueView.setVisibility(View.GONE);
            effectRangeLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultBean.getRelease_department())) {
            establishOfficeKeyView.setText("制定机关：");
            establishOfficeValueView.setText(resultBean.getRelease_department());
        } else {
            establishOfficeLayout.setVisibility(View.GONE);
            establishOfficeKeyView.setVisibility(View.GONE);
            establishOfficeValueView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultBean.getRelease_no())) {
            documentNumberKeyView.setText("发文字号：");
            documentNumberValueView.setText(resultBean.getRelease_no());
        } else {
            documentNumberLayout.setVisibility(View.GONE);
            documentNumberKeyView.setVisibility(View.GONE);
            documentNumberValueView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultBean.getRelease_time())) {
            publishDateKeyView.setText("公布日期：");
            publishDateValueView.setText(resultBean.getRelease_time());
        } else {
            publishDateLayout.setVisibility(View.GONE);
            publishDateKeyView.setVisibility(View.GONE);
            publishDateValueView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(resultBean.getRun_time())) {
            executeDateKeyView.setText("施行日期：");
            executeDateValueView.setText(resultBean.getRun_time());
        } else {
            executeDateLayout.setVisibility(View.GONE);
            executeDateKeyView.setVisibility(View.GONE);
            executeDateValueView.setVisibility(View.GONE);
        }
        // Visibility is decided first, and the text is then chosen from it. Empty head content
        // therefore gives a GONE view holding "".
        headContentView.setVisibility(!TextUtils.isEmpty(resultBean.getHead_content()) ? View.VISIBLE : View.GONE);
        headContentView.setText(headContentView.getVisibility() == View.VISIBLE ? resultBean.getHead_content() : "");
    }

    /**
     * 显示法规详情列表
     */
    private void bindCatalogue(List<LawDetailBean.ResultBean.ProvisionBean> provisionBeans) {
        // A null provision list changes nothing: the catalogue, floating button and adapter all
        // keep their previous state.
        if (provisionBeans != null) {
            LawDetailBean.ResultBean.ProvisionBean provision;
            catalogueList.clear();
            for (int i = 0; i < provisionBeans.size(); i++) {
                provision = provisionBeans.get(i);
                // Provisions with a non-zero type also become catalogue entries. Each entry stores
                // i, its position in the full provision list, so a menu index doubles as a list
                // position.
                if (provision.getType() != 0) {
                    catalogueList.add(new LawDetailBean.Catalogue(i, provision));
                }
                // 如果传入数据包含目标 index，记录其位置
                if (targetIndex != -1 && targetIndex == provision.getId()) {
                    pendingScrollIndex = i;
                }
            }
            // With no catalogue entries, the menu button is hidden, since the menu would be empty.
            if (catalogueList.size() == 0) {
                floatingButton.setVisibility(View.GONE);
            } else {
                floatingButton.setVisibility(View.VISIBLE);
            }
            // adapter 可能为空，需要判空
            if (lawDetailAdapter != null) {
                lawDetailAdapter.setProvisions(provisionBeans);
                // 如果需要自动滚动到指定目录，在数据设置后标记为需要滚动
                needsScroll = pendingScrollIndex != -1;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LawDetailSearchActivity returns code 0 both when a result is picked and on back. On back
        // the intent has no "index", so the default 0 scrolls to the first provision. When indexOf
        // found nothing, -1 arrives and scrollToCatalogue ignores it.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            int index = data.getIntExtra("index", 0);
            keyWord = data.getStringExtra("keyWord");
            scrollToCatalogue(index);
        }
    }

    /**
     * 跳转到指定目录，因为目录和法规正文共用同一个列表，index 也是正文索引
     */
    private void scrollToCatalogue(int index) {
        // -1 is the shared "no target" value from pendingScrollIndex and from indexOf.
        if (index < 0) {
            return;
        }
        // getChildAt indexes the list's attached child views, and this code treats that index as
        // the adapter position. When no child exists at that index, targetY stays 0 and the scroll
        // lands at the top of the list.
        View view = lawListView.getChildAt(index);
        int targetY = 0;
        if (view != null) {
            targetY = view.getTop();
        }
        // ScrollView 内 RecyclerView 的 top
        int listTop = lawListView.getTop();
        // The target is the child's offset inside the list plus the list's offset inside its
        // parent. For example, a list top of 400 and a child top of 1200 scroll to 1600.
        scrollView.smoothScrollTo(0, targetY + listTop);
    }
}
