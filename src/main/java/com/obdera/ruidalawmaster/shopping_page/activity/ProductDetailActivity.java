/*
 * Shows one product's detail screen. The product id comes in as an intent extra, and initView
 * requests the detail through ShoppingModel. The JSON reply is parsed and spread over the
 * delegate's views: bottom bar, tabs, cover image, tag labels, coupon dialog, HTML intro, free
 * videos, teachers and recommendations. The parsed Result is kept in a field so a later cart
 * addition, which arrives through TextActionListener.onTextCleared, can raise its cart count and
 * show it again. After binding, the height of a trailing blank view is recalculated from the
 * screen height and whichever sections ended up visible.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.event.ApiResponse;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.WebViewHelper;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.binder.ProductDetailBinder;
import com.obdera.ruidalawmaster.shopping_page.dialog.FavourableBottomDialog;
import com.obdera.ruidalawmaster.shopping_page.listener.TextActionListener;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingApi;
import com.obdera.ruidalawmaster.shopping_page.view.ProductDetailView;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ProductDetailActivity extends DataBindActivity<ProductDetailView> implements View.OnClickListener, TextActionListener {
    /**
     * Set only from the "productID" extra in handleIntent; it stays null if the intent lacks it
     * and is passed as is to the detail request.
     */
    private String productId;
    /**
     * Created lazily on the first click of the favourable icon or when coupons arrive, whichever
     * comes first, so both paths share one instance and coupons set before the first click are
     * kept.
     */
    private FavourableBottomDialog favourableDialog;
    /**
     * Last detail result taken from a success reply; addToCart's success path reads its cart count
     * and increments it.
     */
    private ProductDetailInfo.Result result;

    public ProductDetailActivity() {
    }

    @Override
    protected Class<ProductDetailView> getDelegateClass() {
        return ProductDetailView.class;
    }

    @Override
    public DataBinder createBinder() {
        return new ProductDetailBinder();
    }

    /**
     * The extra key must match the one read in handleIntent.
     */
    public static void start(Context context, String productID) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("productID", productID);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A null intent leaves productId null.
        if (intent != null) {
            productId = intent.getStringExtra("productID");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers this activity as click handler for the listed ids; onClick dispatches on the
        // view id.
        delegate.setClickListeners(this, R.id.product_detail_favourable_iv,
                R.id.product_detail_back_iv,
                R.id.product_detail_share_iv
        );
    }

    @Override
    protected void initView() {
        // Issues the detail request; everything shown on this screen is bound from its reply.
        loadProductDetail();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.product_detail_back_iv) {
            finish();
        } else if (id == R.id.product_detail_favourable_iv) {
            // The dialog may already hold coupons from bindProductDetail; reusing it keeps them.
            if (favourableDialog == null) {
                favourableDialog = new FavourableBottomDialog();
            }
            favourableDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void loadProductDetail() {
        // Without a network only a toast is shown: no loading indicator, no request, nothing
        // bound.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        // This callback's onStart and onCompleted are empty, so the indicator shown here is hidden
        // only in onError or handleResult.
        delegate.showLoading();

        CommonCallBack<String> callBack = new CommonCallBack<String>() {
            @Override
            public void onStart() {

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
                showToast(e.getMessage());
                delegate.hideLoading();
            }

            // Helper on the anonymous callback, called only from onSuccess; loading is hidden
            // before binding, so a parse failure still clears it.
            public void handleResult(String data) {
                delegate.hideLoading();
                bindProductDetail(data);
            }
        };

        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.getProductDetail(productId), callBack);
        // The subscription is handed to the base class through addDisposable.
        addDisposable(disposable);

    }

    private void bindProductDetail(String json) {

        ProductDetailInfo result = JsonParser.parse(ProductDetailInfo.class, json);
        // A reply that fails to parse is dropped silently.
        if (result == null) {
            return;
        }

        int resultCode = result.getCode();

        // Code 1 means success; any other code only shows the server message and leaves the views
        // and the result field unchanged.
        if (resultCode != 1) {
            showToast(result.getMsg());
        } else {
            ProductDetailInfo.Result resultData = result.getResult();
            // The field is overwritten even when the new result is null.
            this.result = resultData;
            if (resultData != null) {

                // The bottom bar first gets the current cart count, then this activity as receiver
                // of its add-to-cart action (onTextCleared).
                delegate.bottomView.setCartNumCount(this.result.getCartProductNum());

                //设置“加购物车”事件接收器
                delegate.bottomView.setProductDetailPresenterView(this);

                //设置商品基本信息
                delegate.bottomView.setProductInfo(resultData);

                //构建可用Tab名称
                ArrayList<String> tabNames = buildTabNames(resultData);
                // Tabs follow the section order; for example a product with an intro and teachers
                // but no free videos or recommendations gets three tabs: the fixed first one, the
                // intro tab and the teacher tab.
                delegate.setTabs(tabNames);

                //设置商品信息
                delegate.detailInfoView.setProductDetailInfo(this.result);

                //加载详情图，默认图给#F8F8F8
                ImageUtils2.loadImage(this, delegate.coverIv, this.result.getDetailPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape);

                //设置优惠lable view
                String favourableTag = resultData.getFavourable();
                // A comma-separated value is split into several tags, so "a,b" gives two; a value
                // without a comma is wrapped as a one-element list. The 16 is passed through
                // unchanged.
                if (!TextUtils.isEmpty(favourableTag)) {
                    if (favourableTag.contains(",")) {
                        List<String> tags = Arrays.asList(favourableTag.split(","));
                        delegate.favourableTypeView.layoutTags(16, tags);
                    } else {
                        ArrayList<String> tags = new ArrayList<>();
                        tags.add(favourableTag);
                        delegate.favourableTypeView.layoutTags(16, tags);
                    }
                    delegate.favourableLayout.setVisibility(View.VISIBLE);
                } else {
                    delegate.favourableLayout.setVisibility(View.GONE);
                }


                //设置优惠券列表和dialog
                List<ProductDetailInfo.Result.CouponList> couponLists = resultData.getCouponList();
                // Only a non-empty list updates the dialog; an empty or null list leaves any
                // coupons it already had.
                if (couponLists != null && couponLists.size() > 0) {
                    if (favourableDialog == null) {
                        favourableDialog = new FavourableBottomDialog();
                    }
                    favourableDialog.setCoupons(couponLists);
                }

                //商品介绍html
                if (!TextUtils.isEmpty(this.result.getIntro())) {
                    // The intro HTML goes through scaleImagesToWidth before loading; an empty
                    // intro leaves the web view untouched, matching the absent intro tab.
                    WebViewHelper.loadHtmlContent(delegate.webView, CommonUtil.scaleImagesToWidth(this.result.getIntro()), R.color.color_ffffff);
                }

                //免费试看
                List<ProductDetailInfo.Result.FreeVideoList> freeVideoLists = resultData.getFreeVideoList();
                if (freeVideoLists != null && freeVideoLists.size() > 0) {
                    // Section visibility here decides the item count in adjustContentHeight, which
                    // treats GONE and INVISIBLE alike as not visible.
                    delegate.tryAndSeeView.setVisibility(View.VISIBLE);
                    delegate.tryAndSeeView.setRecyclerView(freeVideoLists);
                } else {
                    delegate.tryAndSeeView.setVisibility(View.GONE);
                }

                //老师
                List<ProductDetailInfo.Result.TeacherList> teachers = resultData.getTeacherList();
                if (teachers != null && teachers.size() > 0) {
                    delegate.teacherLayout.setVisibility(View.VISIBLE);
                    delegate.teacherRecyclerView.setVisibility(View.VISIBLE);
                    // With a null adapter the layout is still made visible but no teachers are
                    // set.
                    if (delegate.teacherAdapter != null) {
                        delegate.teacherAdapter.setTeachers(teachers);
                    }
                } else {
                    delegate.teacherLayout.setVisibility(View.GONE);
                    delegate.teacherRecyclerView.setVisibility(View.INVISIBLE);
                }

                //推荐课程
                List<ProductDetailInfo.Result.RecommendList> recommends = resultData.getRecommendList();
                if (recommends != null && recommends.size() > 0) {
                    delegate.recommendView.setVisibility(View.VISIBLE);
                    delegate.recommendView.setRecommendRecyclerAdapter(recommends);
                } else {
                    delegate.recommendView.setVisibility(View.INVISIBLE);
                }
            }
            // Runs for every code-1 reply, including one whose result is null.
            adjustContentHeight();
        }
    }

    private void adjustContentHeight() {
        // Screen metrics are read now; the fixed 60dp and 44dp values are used as footer and title
        // heights in the formula below.
        int screenHeight = DensityUtil2.getScreenHeight(this);
        int statusBarHeight = DensityUtil2.getStatusBarHeight(this);
        int footerViewHeight = DensityUtil2.dpToPx(this, 60.0F);
        int titleViewHeight = DensityUtil2.dpToPx(this, 44.0F);

        // Posting to emptyView defers the work until after the pending layout pass, so the
        // getHeight and getSelfHeight calls below return measured sizes rather than 0.
        delegate.emptyView.post(new Runnable() {
            @Override
            public void run() {
                boolean hasFreeVideo = false;
                boolean hasTeacher = false;
                boolean hasRecommend = false;
                // Starts at 4 (web intro plus the three optional sections) and drops one for each
                // section that is not VISIBLE, so 1 means only the intro is left.
                int itemViewCount = 4;

                //免费试看View3情况：1.正常显示；2.Gone
                if (delegate.tryAndSeeView.getVisibility() != View.VISIBLE) {
                    itemViewCount--;
                    hasFreeVideo = false;
                } else {
                    hasFreeVideo = true;
                }

                //老师View情况：1.正常显示；2.Gone
                if (delegate.teacherLayout.getVisibility() != View.VISIBLE) {
                    itemViewCount--;
                    hasTeacher = false;
                } else {
                    hasTeacher = true;
                }

                //推荐
                if (delegate.recommendView.getVisibility() != View.VISIBLE) {
                    itemViewCount--;
                    hasRecommend = false;
                } else {
                    hasRecommend = true;
                }

                //一个显示；两个显示；
                int footerViewY = 0;
                // footerViewY becomes the height of the last visible section. In cases 2 and 3,
                // later checks overwrite earlier ones, so recommend beats teacher and teacher
                // beats free video. For example, teachers and recommendations visible gives a
                // count of 3 and the recommend height.
                switch (itemViewCount) {
                    case 1:
                        footerViewY = delegate.webView.getHeight();
                        break;
                    case 2:
                    case 3:
                        if (hasFreeVideo) {
                            footerViewY = delegate.tryAndSeeView.getSelfHeight();
                        }
                        if (hasTeacher) {
                            footerViewY = delegate.teacherRecyclerView.getHeight();
                        }
                        if (hasRecommend) {
                            footerViewY = delegate.recommendView.getSelfHeight();
                        }
                        break;
                    case 4:
                        footerViewY = delegate.recommendView.getSelfHeight();
                        break;
                }

                // Worked example: screen 2000, status bar 60, title 132, footer 180, last section
                // 500, plus 180 for the added 60dp gives 2000-60-132-180-500+180 = 1308. The added
                // 60dp cancels footerViewHeight.
                int contentCalcHeight = screenHeight - statusBarHeight - titleViewHeight - footerViewHeight - footerViewY + DensityUtil2.dpToPx(ProductDetailActivity.this, 60.0F);

                ViewGroup.LayoutParams lp = delegate.emptyView.getLayoutParams();
                ((LinearLayout.LayoutParams) lp).height = contentCalcHeight;
                delegate.emptyView.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onTextCleared(String text) {
        // The text handed over by the listener is used directly as the product id for the cart
        // request.
        addToCart(text);
    }

    /**
     * Confirming text triggers nothing on this screen.
     */
    @Override
    public void onTextConfirmed(String text) {
    }

    /**
     * 加入购物车
     */
    public void addToCart(String productId) {
        // Unlike loadProductDetail, the loading indicator here is shown in onStart and hidden in
        // onCompleted, onError and handleResult.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }

        CommonCallBack<String> callBack = new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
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

                // Parsed as the generic ApiResponse, which is only checked for its code and
                // message.
                ApiResponse result = JsonParser.parse(ApiResponse.class, data);
                if (result == null) {
                    return;
                }
                int resultCode = result.getCode();
                if (resultCode != 1) {
                    showToast(result.getMsg());
                } else {
                    showToast("加入购物车成功");
                    //更新详情页购物车Num
                    ProductDetailActivity.this.result.setCartProductNum(ProductDetailActivity.this.result.getCartProductNum() + 1);
                    delegate.bottomView.setCartNumCount(ProductDetailActivity.this.result.getCartProductNum());
                }
            }
        };

        Disposable disposable = ShoppingModel
                .getInstance()
                .getData(ShoppingApi.addCart(productId), callBack);
        addDisposable(disposable);
    }

    /**
     * Tab按钮集合
     */
    public ArrayList<String> buildTabNames(ProductDetailInfo.Result resultData) {
        // The first tab is always added, even for a null result; the rest follow the order intro,
        // free video, teacher, recommend, using the same emptiness tests that bindProductDetail
        // uses for section visibility.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("商品");
        if (resultData != null && !TextUtils.isEmpty(resultData.getIntro())) {
            arrayList.add("详情");
        }
        if (resultData != null) {
            List<ProductDetailInfo.Result.FreeVideoList> freeVideoList = resultData.getFreeVideoList();
            if (freeVideoList != null && freeVideoList.size() > 0) {
                arrayList.add("试看");
            }
            List<ProductDetailInfo.Result.TeacherList> teacherList = resultData.getTeacherList();
            if (teacherList != null && teacherList.size() > 0) {
                arrayList.add("名师");
            }

            List<ProductDetailInfo.Result.RecommendList> recommendLists = resultData.getRecommendList();
            if (recommendLists != null && recommendLists.size() > 0) {
                arrayList.add("推荐");
            }
        }

        return arrayList;
    }
}
