/*
 * Holds the widgets of the shopping home layout, and ShoppingHomeFragment reads the public ones
 * directly. bindActivity looks up every widget, so it must run before showBanner or setFilterCount
 * use them. showBanner sizes and fills the banner and sends taps to PushJumpUtil; setFilterCount
 * drives the count badge beside the filter button.
 */
package com.obdera.ruidalawmaster.shopping_page;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.app.widget.OnAppBarStateChangeListener;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.adapter.NewHomeBannerAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.jpush.PushJumpUtil;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.widget.ShoppingTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class ShoppingHomeView extends BaseMvpView {

    /**
     * Context for sizing, colours and page jumps; set in bindActivity.
     */
    private FragmentActivity hostActivity;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    private ShoppingTitleView titleView;
    private Banner banner;
    public LinearLayout bannerContainer;
    public TextView filterConditionNumTv;
    public RelativeLayout tabBackView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_home_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        titleView = new ShoppingTitleView(getActivity());
        return titleView;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        // The host is cast to FragmentActivity, so a host of another type fails here.
        hostActivity = (FragmentActivity) getActivity();

        // Relies on createTitleView having run earlier, since that is the only place titleView is
        // assigned.
        titleView.setTitle("");

        banner = findView(R.id.shopping_home_banner);
        bannerContainer = findView(R.id.shopping_home_banner_ll);
        filterConditionNumTv = findView(R.id.course_list_page_filter_condition_num_tv);
        tabBackView = findView(R.id.shopping_home_tab_back_view);
        tabLayout = findView(R.id.shopping_home_tabLayout);
        appBarLayout = findView(R.id.shopping_home_appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new OnAppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int state) {
            }

            @Override
            public void onOpenStateChanged(AppBarLayout appBarLayout, State state) {
            }
        });
        viewPager = findView(R.id.shopping_home_view_page);
    }

    public void showBanner(final List<HomePageDataBean.Result.BannerList> banners) {
        // A null or empty list hides the whole container, not just the banner.
        if (banners == null || banners.size() == 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);

            //banner height keeps a 343:118 ratio of the screen width minus 32dp margins
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Multiplying before dividing keeps integer precision; e.g. a 1080 px wide screen at
            // density 3 gives (1080 - 96) * 118 / 343 = 338 px.
            layoutParams.height = (DensityUtil2.getScreenWidth(hostActivity) - DensityUtil2.dp2px(hostActivity, 32)) * 118 / 343;
            banner.setLayoutParams(layoutParams);

            // Corners are rounded by 8 dp, converted to pixels for this screen.
            banner.setBannerRound(DensityUtil2.dp2px(hostActivity, 8));
            banner
                    .setAdapter(new NewHomeBannerAdapter(banners))
                    .setIndicator(new CircleIndicator(hostActivity))
                    .setIndicatorSelectedColor(Color.WHITE).start();

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The click position indexes the same list given to the adapter, so it maps
                    // straight to a banner entry.
                    HomePageDataBean.Result.BannerList bean = banners.get(position);
                    if (bean != null) {
                        HomePageDataBean.Result.BannerList.Route route = bean.getRoute();
                        if (route != null) {
                            int page;
                            try {
                                // A route page that is not a number ends the click silently with
                                // no jump.
                                page = Integer.parseInt(route.getPage());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            PushJumpUtil.jumpToPage(page, route.getParam(), hostActivity, banner);
                        }
                    }
                }
            });
            // A white background sits behind the rounded banner.
            banner.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.white));
        }
    }

    public void setFilterCount(int num) {
        // Zero or negative counts hide the badge rather than showing a number.
        if (num > 0) {
            filterConditionNumTv.setVisibility(View.VISIBLE);
            filterConditionNumTv.setText(String.valueOf(num));
        } else {
            filterConditionNumTv.setVisibility(View.GONE);
        }
    }
}
