/*
 * Builds the product detail screen and keeps its tab bar and scroll position in step. bindActivity
 * finds the views, sizes the discount strip, attaches an empty teacher adapter and then installs
 * two listeners. Tapping a tab scrolls to the section named by the tab's tag. Scrolling fades in
 * the top bar, swaps its icons and selects the tab for the section now at the top. The shared
 * scrollSyncing flag stops a tab that the scroll listener selects from scrolling the page again.
 * setTabs uses the tab layout found in bindActivity, so it must run after that.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.ProductDetailTeacherListAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;
import com.obdera.ruidalawmaster.shopping_page.widget.MallFavourableTypeView;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductDetailBottomView;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductDetailInfoView;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductRecommendView;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductTryAndSeeView;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.AgentWebView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailView extends BaseMvpView{
    private Context context;

    public AgentWebView webView;
    public ImageView coverIv;
    private RelativeLayout detailRootLayout;
    private RelativeLayout topTitleLayout;
    private ImageView backIv;//返回
    private ImageView shareIv;//分享
    private TabLayout tabLayout;
    public LinearLayout teacherLayout;
    private NestedScrollView scrollView;//滑动view
    private TextView courseAuditionTv;
    public ProductDetailInfoView detailInfoView;
    public ProductDetailBottomView bottomView;
    public ProductTryAndSeeView tryAndSeeView;
    public ProductRecommendView recommendView;
    private LinearLayout labelLayout;//产品标签
    private FrameLayout freeAuditionLayout;//user是否免费试听这门课
    private ImageView favourableIv;//优惠
    public RelativeLayout favourableLayout;//优惠布局
    public MallFavourableTypeView favourableTypeView;//优惠类型
    public RecyclerView teacherRecyclerView;//老师
    public ProductDetailTeacherListAdapter teacherAdapter;
    public View emptyView;
    /**
     * Read from the tab layout on each scroll event, so the first tab is reselected only when
     * another tab is currently selected.
     */
    private int lastTabPosition = 0;//为了配合标题滑动，记录上一个标题位置
    /**
     * True only while the scroll listener is selecting a tab, so onTabSelected skips its own
     * scrollTo during that time.
     */
    private boolean scrollSyncing = false;
    private String text;
    private ProductDetailInfo.Result productResult;//商品信息
    private String tag;

    @Override
    public void bindActivity() {
        super.bindActivity();
        context = getActivity();

        detailRootLayout = (RelativeLayout) findView(R.id.product_detail_rootView);
        topTitleLayout = (RelativeLayout) findView(R.id.product_detail_top_title_layout);
        backIv = (ImageView) findView(R.id.product_detail_back_iv);//返回
        shareIv = (ImageView) findView(R.id.product_detail_share_iv);//分享
        tabLayout = (TabLayout) findView(R.id.product_detail_tab_layout);
        scrollView = (NestedScrollView) findView(R.id.product_detail_scrollview);
        coverIv = (ImageView) findView(R.id.product_detail_product_cover_iv);
        courseAuditionTv = (TextView) findView(R.id.product_detail_course_audition_tv);//试听按钮
        freeAuditionLayout = (FrameLayout) findView(R.id.product_detail_free_audition_layout);
        detailInfoView = (ProductDetailInfoView) findView(R.id.product_detail_info_view);
        bottomView = (ProductDetailBottomView) findView(R.id.product_detail_bottom_view);
        tryAndSeeView = (ProductTryAndSeeView) findView(R.id.product_try_and_see_view);
        recommendView = (ProductRecommendView) findView(R.id.product_detail_recommend_view);
        labelLayout = (LinearLayout) findView(R.id.product_detail_label_layout);
        teacherLayout = (LinearLayout) findView(R.id.product_detail_teacher_layout);
        favourableIv = (ImageView) findView(R.id.product_detail_favourable_iv);
        favourableLayout = (RelativeLayout) findView(R.id.product_detail_favourable_layout);
        favourableTypeView = (MallFavourableTypeView) findView(R.id.product_detail_favourable_type_view);
        // 52dp is kept for the discount button, and getContentWidth gives the rest of the row to
        // the strip of discount types.
        int favourableWidth = DensityUtil2.dp2px(context,52);
        favourableTypeView.setSumWidth(getContentWidth(favourableWidth));
        favourableTypeView.setStartAndEndPaddingWidth(6);
        webView = (AgentWebView) findView(R.id.product_detail_webView);
        teacherRecyclerView = (RecyclerView) findView(R.id.product_detail_teacher_recyclerView);
        emptyView = findView(R.id.empty_view);

        // The list scrolls vertically and starts empty; callers fill it through the public
        // teacherAdapter field.
        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        teacherAdapter = new ProductDetailTeacherListAdapter();
        teacherRecyclerView.setAdapter(teacherAdapter);

        // Runs after every findView call, because both listeners read the views found above.
        initContentViews();

        // Replaces the tab press ripple with a single color from resources.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_00ffffff)));
    }

    /**
     * Old tabs are cleared first, so calling this again does not duplicate them. Each tab's index
     * equals its title's index in the list, and the scroll listener's hard-coded indexes depend on
     * that order. An empty list leaves no tabs, and the null checks on getTabAt then skip every
     * selection.
     */
    public void setTabs(ArrayList<String> tabTitles){
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i,tabTitles)));
        }
    }

    public void initContentViews() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(!scrollSyncing){
                    // The tag is the title string set in createTabView. A title that matches none
                    // of the five cases falls to default and does not scroll.
                    switch (String.valueOf(tab.getCustomView().getTag())){
                        case "商品":
                            scrollView.scrollTo(0, 0);
                            break;
                        case "详情":
                            // Each case scrolls until the chosen section's top edge reaches the
                            // top of the scroll view.
                            scrollView.scrollTo(0, labelLayout.getTop());
                            break;
                        case "试看":
                            scrollView.scrollTo(0, tryAndSeeView.getTop());
                            break;
                        case "推荐":
                            scrollView.scrollTo(0, recommendView.getTop());
                            break;
                        case "名师":
                            scrollView.scrollTo(0, teacherLayout.getTop());
                            break;
                        default:
                            break;
                    }
                }
                // Cleared after every selection, so the next tap made by the user scrolls again.
                scrollSyncing = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title bar opacity is the scroll distance divided by the bar's height, capped at
                // 1. With a 150px bar, scrollY 75 gives alpha 0.5 and scrollY 300 gives 1.
                float f = (float) scrollY / topTitleLayout.getHeight();
                if (f > 1.0F)
                    f = 1.0F;
                // Dark icons are set on every scroll event. The block below swaps in the other
                // pair only when the page is exactly at the top (alpha 0).
                backIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_icon_back_blk));
                shareIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_icon_share_black));

                topTitleLayout.setAlpha(f);

                if (f == 0) {
                    backIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_icon_back_xuexibaogao));
                    shareIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_icon_share_gray_back_white));
                }

                // 解决滚动时标题和内容不同步到问题
                scrollSyncing = true;
                lastTabPosition = tabLayout.getSelectedTabPosition();

                //当滑动到详情上方时,选中“商品”
                if (scrollY < labelLayout.getTop()) {
                    // Skipping the call when tab 0 is already selected avoids a new selection
                    // event on every scroll step within the top section.
                    if (lastTabPosition != 0 && tabLayout.getTabAt(0) != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                    }
                    //当滑动到详情时，
                } else if (scrollY >= labelLayout.getTop() - tabLayout.getHeight() && scrollY < webView.getBottom()) {
                    // The detail tab is always index 1, whichever optional sections are shown.
                    if (tabLayout.getTabAt(1) != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                    }
                    //当滑动到试看时
                } else if (scrollY >= webView.getBottom() && scrollY < teacherLayout.getTop()) {
                    // Indexes assume the tab order 商品, 详情, 试看, 名师, 推荐, with 试看 present only while
                    // tryAndSeeView is visible. This range, below the web view and above the
                    // teacher section, maps to index 2 with try-and-see shown and to index 1
                    // without it.
                    int position = 1;
                    if (tryAndSeeView.getVisibility() == View.VISIBLE){
                        position = 2;
                    }
                    if (tabLayout.getTabAt(position) != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position));
                    }
                }
                //当滑动到名师时
                else if (scrollY >= teacherLayout.getTop() && scrollY < teacherRecyclerView.getBottom()) {
                    // The teacher section is index 3 when the try-and-see tab exists and 2 when it
                    // does not.
                    int position = 2;
                    if (tryAndSeeView.getVisibility() == View.VISIBLE){
                        position = 3;
                    }
                    if (tabLayout.getTabAt(position) != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position));
                    }
                }
                //当滑动到推荐时
                else if (scrollY >= recommendView.getTop()) {
                    // Starts at index 4 with all five tabs, then drops one for each hidden
                    // section. With both try-and-see and teachers hidden, the index is 2. A scroll
                    // position that matches no branch leaves the current tab selected.
                    int position = 3;
                    if (tryAndSeeView.getVisibility() == View.VISIBLE){
                        position = 4;
                    }
                    if (teacherLayout.getVisibility() != View.VISIBLE){
                        position--;
                    }
                    if (tabLayout.getTabAt(position) != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position));
                    }
                }
                // Cleared so that later tab selections made by the user scroll the page.
                scrollSyncing = false;
            }
        });
    }

    /**
     * 获取优惠view 除开按钮和按钮距离左右的边距外能占用的最大宽度
     *
     * @param favourableWidth 优惠按钮显示的长度
     * @return 优惠内容 容器的总长度
     */
    public int getContentWidth(int favourableWidth) {
        // With a 1080px screen width, 120px for the 40dp of margins and 156px for the button, the
        // strip gets 1080 - 120 - 156 = 804px.
        return DensityUtil2.getScreenWidth(context, true) - DensityUtil2.dp2px(context,40) - favourableWidth;
    }


    public View createTabView(int position, List<String> tabTitles) {
        // Inflated without a parent; the TabLayout becomes its parent when the view is set as a
        // tab's custom view.
        View tabButton = LayoutInflater.from(getActivity()).inflate(R.layout.tab_shopping_home_fragment_icon_layout, null);
        TextView titleText = (TextView) tabButton.findViewById(R.id.shopping_home_fragment_tab_button_tv);
        ImageView tabImageView = (ImageView) tabButton.findViewById(R.id.shopping_home_fragment_tab_button_iv);
        titleText.setText(tabTitles.get(position));
        // Every tab gets the same selector drawable, so only its selected state tells the tabs
        // apart.
        tabImageView.setImageResource(R.drawable.select_home_blue_transparent_tab_bg);

        //设置tag，以便选中标题时判断要滑动到哪一个界面
        tabButton.setTag(tabTitles.get(position));
        return tabButton;
    }

    @Override
    protected BaseTitleView createTitleView() {
        // No BaseTitleView is supplied; the fading top bar in this layout serves as the title.
        return null;
    }

    @Override
    public int getLayoutId() {
        // Every id passed to findView in bindActivity must exist in this layout.
        return R.layout.activity_product_detail_layout;
    }
}
