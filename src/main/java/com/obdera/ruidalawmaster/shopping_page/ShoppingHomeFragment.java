/*
 * Runs the shopping home screen: a ViewPager2 holding three child list fragments (live, book,
 * face-to-face) linked to a TabLayout, a banner, and a filter button whose popup depends on the
 * selected page. initView builds the pages and tabs and records the selected tab type on every
 * page change. initListeners then fetches the three filter lists and the banner; it is rerun by
 * the network retry buttons and by the pull-to-refresh event. A click on the filter button
 * collapses the app bar and then opens that tab's popup, which is built on first use; confirming
 * copies the chosen values from SearchHistoryMapCache into per-tab fields and passes them to that
 * tab's child fragment.
 */
package com.obdera.ruidalawmaster.shopping_page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.home_page.text.SearchHistoryMapCache;
import com.obdera.ruidalawmaster.home_page.widget.FilterPopView;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.mvp.databind.DataBindFragment;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.binder.ShoppingHomeBinder;
import com.obdera.ruidalawmaster.shopping_page.adapter.ShoppingHomeViewPagerAdapter;
import com.obdera.ruidalawmaster.shopping_page.fragment.ShoppingBookListFragment;
import com.obdera.ruidalawmaster.shopping_page.fragment.ShoppingFaceListFragment;
import com.obdera.ruidalawmaster.shopping_page.fragment.ShoppingLiveListFragment;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShoppingPageBannerData;
import com.obdera.ruidalawmaster.study_page.model.entity.ShoppingPullToRefreshEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Widgets live in the ShoppingHomeView delegate; this class keeps the filter state and the network
 * calls, and subscribes to the event bus for the refresh and tab-jump events.
 */
public class ShoppingHomeFragment extends DataBindFragment<ShoppingHomeView> implements View.OnClickListener {

    //type of the selected tab: "2" live, "5" book, "4" face-to-face
    private String currentTabType;

    /**
     * Book tab popup, built once in showBookFilter and reused afterwards, so a later reload of
     * bookFilterList does not rebuild it.
     */
    private FilterPopView bookFilterView;
    /**
     * Options for the book popup, filled by loadFilterList("5"); stays null until that request
     * succeeds.
     */
    private List<FilterListBean.Result> bookFilterList;
    /**
     * Last confirmed book filter values passed to bookListFragment.setFilter; reset to empty
     * strings when the count is zero or reset is pressed.
     */
    private String bookSort = "";
    private String bookTypeId = "";
    private String bookPhaseId = "";
    /**
     * Live tab counterpart of the book fields, filled by loadFilterList("2") and used by
     * showLiveFilter.
     */
    private FilterPopView liveFilterView;
    private List<FilterListBean.Result> liveFilterList;
    private String liveSort = "";
    private String liveSubjectId = "";
    private String liveClassId = "";

    /**
     * Face-to-face tab counterpart, filled by loadFilterList("4") and used by showFaceFilter.
     */
    private FilterPopView faceFilterView;
    private List<FilterListBean.Result> faceFilterList;
    private String faceSort = "";
    private String faceRegionId = "";
    private String faceClassId = "";
    /**
     * Child pages kept as fields so the page callback can read getType() and the confirm callbacks
     * can push filters into them.
     */
    private ShoppingLiveListFragment liveListFragment;
    private ShoppingBookListFragment bookListFragment;
    private ShoppingFaceListFragment faceListFragment;
    /**
     * Kept so onDestroy can detach it from the tab layout and pager.
     */
    private TabLayoutMediator tabLayoutMediator;

    @Override
    public DataBinder createBinder() {
        return new ShoppingHomeBinder();
    }

    @Override
    protected Class<ShoppingHomeView> getDelegateClass() {
        return ShoppingHomeView.class;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        ShoppingHomeViewPagerAdapter adapter = new ShoppingHomeViewPagerAdapter(this);
        // The order of this list fixes the page positions 0, 1, 2 that onPageSelected maps to tab
        // types; reordering pages means updating that switch too.
        List<Fragment> fragments = new ArrayList<>();

        liveListFragment = ShoppingLiveListFragment.newInstance();
        fragments.add(liveListFragment);
        bookListFragment = ShoppingBookListFragment.newInstance();
        fragments.add(bookListFragment);
        faceListFragment = ShoppingFaceListFragment.newInstance();
        fragments.add(faceListFragment);
        adapter.setFragments(fragments);

        delegate.viewPager.setAdapter(adapter);
        final List<String> tabTitles = getTabTitles();

        TabLayoutMediator.TabConfigurationStrategy strategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // A tab gets its custom view only when a title exists for its position;
                // getTabTitles returns three entries, so all three pages get one.
                if (tabTitles != null && tabTitles.size() > position) {
                    tab.setCustomView(createTabView(position, tabTitles));
                }
            }
        };

        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        tabLayoutMediator = new TabLayoutMediator(delegate.tabLayout, delegate.viewPager, true, strategy);
        tabLayoutMediator.attach();

        delegate.tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_00ffffff)));

        // Only the filter button is wired to onClick here.
        delegate.setClickListeners(this, R.id.course_list_page_filter_tv);

        delegate.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //show the filter count of the selected tab
                switch (position) {
                    case 0: {
                        currentTabType = "2";
                        // The badge shows whatever the child fragment's getType() returns, so
                        // switching pages swaps in that page's count.
                        delegate.setFilterCount(liveListFragment.getType());
                        break;
                    }

                    case 1: {
                        currentTabType = "5";
                        delegate.setFilterCount(bookListFragment.getType());
                        break;
                    }

                    case 2: {
                        currentTabType = "4";
                        delegate.setFilterCount(faceListFragment.getType());
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // The three requests and the banner run independently; each hides the shared loading
        // indicator when it finishes, so it can disappear before the others are done.
        loadFilterList("2");
        loadFilterList("4");
        loadFilterList("5");

        loadBanner();
    }

    public View createTabView(int position, List<String> titles) {
        // Inflated with no parent because the TabLayout takes ownership of the custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_shopping_home_fragment_icon_layout, null);

        TextView titleText = (TextView) view.findViewById(R.id.shopping_home_fragment_tab_button_tv);
        ImageView titleIcon = (ImageView) view.findViewById(R.id.shopping_home_fragment_tab_button_iv);
        // The caller has already checked that position is below titles.size(), so this get cannot
        // go out of range.
        titleText.setText(titles.get(position));
        titleIcon.setImageResource(R.drawable.select_home_blue_transparent_tab_bg);

        return view;
    }

    /**
     * One entry per page; if this list has fewer entries than the adapter has fragments, the extra
     * tabs get no custom view.
     */
    public List<String> getTabTitles() {
        List<String> months = new ArrayList<>();
        months.add("");
        months.add("");
        months.add("");
        return months;
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatusBar(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check covers a fragment destroyed before initView created the mediator.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    public static ShoppingHomeFragment newInstance() {
        ShoppingHomeFragment fragment = new ShoppingHomeFragment();
        // No arguments are read; the empty bundle only gives the fragment an arguments object.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.course_list_page_filter_tv) {
            // Collapsing first matters because every popup is shown anchored to appBarLayout.
            delegate.appBarLayout.setExpanded(false);
            //show the filter once the app bar has collapsed
            delegate.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dispatch uses the type from onPageSelected rather than the pager position,
                    // so the popup matches the last page-change callback.
                    switch (currentTabType) {
                        case "2": {
                            showLiveFilter();
                            break;
                        }
                        case "4": {
                            showFaceFilter();
                            break;
                        }
                        case "5": {
                            showBookFilter();
                            break;
                        }
                    }
                }
            }, 300);
        }
    }

    /**
     * Fetches the filter options for one tab type and stores them in that tab's list field; the
     * popup reads the field the first time it is opened.
     */
    private void loadFilterList(final String type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            // The retry button reruns initListeners, so every filter list and the banner reload,
            // not only this type.
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    initListeners();
                }
            });
            return;
        }

        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.filterProducts(type), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(String s) {
                delegate.hideError();
                delegate.hideLoading();

                FilterListBean bean = JsonParser.parse(FilterListBean.class, s);
                if (bean != null) {
                    int code = bean.getCode();
                    // A code of 1 counts as success; any other code shows the server message and
                    // leaves the list as it was.
                    if (code == 1) {
                        // Types other than "2", "4" and "5" are parsed but not stored.
                        switch (type) {
                            case "2": {
                                liveFilterList = bean.getResult();
                                break;
                            }
                            case "4": {
                                faceFilterList = bean.getResult();
                                break;
                            }
                            case "5": {
                                bookFilterList = bean.getResult();
                                break;
                            }
                        }
                    } else {
                        showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the loading view is hidden; the list stays null, so the filter
                // button opens nothing for that tab until a later reload succeeds.
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }


    /**
     * Builds the book popup on first use; if bookFilterList has not loaded yet nothing is shown,
     * and the next click tries again.
     */
    private void showBookFilter() {
        if (bookFilterView == null) {
            if (bookFilterList != null) {
                bookFilterView = new FilterPopView(getContext(), bookFilterList, "5");
                bookFilterView.setOnConfirmClick(new FilterPopView.OnConfirmClick() {
                    @Override
                    public void confirmClick(int num) {
                        delegate.setFilterCount(num);
                        // Clearing happens before the cache is read, so any values still in the
                        // cache overwrite these empty strings.
                        if (num == 0) {
                            bookSort = "";
                            bookTypeId = "";
                            bookPhaseId = "";
                        }

                        // Only the keys "sort", "bookTypeID" and "phaseID" are copied; other keys
                        // are ignored and a missing key leaves its field at its previous value.
                        Iterator<String> iterator = SearchHistoryMapCache.getMapByType(
                                ""
                        ).keySet().iterator();
                        String key;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            String s = SearchHistoryMapCache.getMapByType("").get(key);
                            switch (key) {
                                case "sort": {
                                    bookSort = s;
                                    break;
                                }
                                case "bookTypeID": {
                                    bookTypeId = s;
                                    break;
                                }
                                case "phaseID": {
                                    bookPhaseId = s;
                                    break;
                                }
                            }
                        }

                        // The child fragment receives the three values and the count together, and
                        // the badge has already been set from the same count.
                        bookListFragment.setFilter(bookSort, bookTypeId, bookPhaseId, num);
                    }

                    @Override
                    public void resetClick() {
                        bookSort = "";
                        bookTypeId = "";
                        bookPhaseId = "";
                    }
                });
            }
        }

        if (bookFilterView != null) {
            bookFilterView.showPopupWindow(delegate.appBarLayout);
        }
    }

    /**
     * Same flow as showBookFilter for the face-to-face tab, reading the keys "sort", "faceRegion"
     * and "classID".
     */
    private void showFaceFilter() {
        if (faceFilterView == null) {
            if (faceFilterList != null) {
                faceFilterView = new FilterPopView(getContext(), faceFilterList, "4");
                faceFilterView.setOnConfirmClick(new FilterPopView.OnConfirmClick() {
                    @Override
                    public void confirmClick(int num) {
                        delegate.setFilterCount(num);
                        if (num == 0) {
                            faceSort = "";
                            faceRegionId = "";
                            faceClassId = "";
                        }

                        Iterator<String> iterator = SearchHistoryMapCache.getMapByType(
                                ""
                        ).keySet().iterator();
                        String key;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            String s = SearchHistoryMapCache.getMapByType("").get(key);
                            switch (key) {
                                case "sort": {
                                    faceSort = s;
                                    break;
                                }
                                case "faceRegion": {
                                    faceRegionId = s;
                                    break;
                                }
                                case "classID": {
                                    faceClassId = s;
                                    break;
                                }
                            }
                        }

                        faceListFragment.setFilter(faceSort, faceRegionId, faceClassId, num);
                    }

                    @Override
                    public void resetClick() {
                        faceSort = "";
                        faceRegionId = "";
                        faceClassId = "";
                    }
                });
            }
        }

        if (faceFilterView != null) {
            faceFilterView.showPopupWindow(delegate.appBarLayout);
        }
    }

    /**
     * Same flow as showBookFilter for the live tab, reading the keys "sort", "subjectID" and
     * "classID".
     */
    private void showLiveFilter() {
        if (liveFilterView == null) {
            if (liveFilterList != null) {
                liveFilterView = new FilterPopView(getContext(), liveFilterList, "2");
                liveFilterView.setOnConfirmClick(new FilterPopView.OnConfirmClick() {
                    @Override
                    public void confirmClick(int num) {
                        delegate.setFilterCount(num);
                        if (num == 0) {
                            liveSort = "";
                            liveSubjectId = "";
                            liveClassId = "";
                        }

                        Iterator<String> iterator = SearchHistoryMapCache.getMapByType(
                                ""
                        ).keySet().iterator();
                        String key;
                        while (iterator.hasNext()) {
                            key = iterator.next();
                            String s = SearchHistoryMapCache.getMapByType("").get(key);
                            switch (key) {
                                case "sort": {
                                    liveSort = s;
                                    break;
                                }
                                case "subjectID": {
                                    liveSubjectId = s;
                                    break;
                                }
                                case "classID": {
                                    liveClassId = s;
                                    break;
                                }
                            }
                        }

                        liveListFragment.setFilter(liveSort, liveSubjectId, liveClassId, num);
                    }

                    @Override
                    public void resetClick() {
                        liveSort = "";
                        liveSubjectId = "";
                        liveClassId = "";
                    }
                });
            }
        }

        if (liveFilterView != null) {
            liveFilterView.showPopupWindow(delegate.appBarLayout);
        }
    }

    /*************banner start**************/
    private void loadBanner() {
        // Same offline handling as loadFilterList: the retry button reloads the filters and the
        // banner together.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    initListeners();
                }
            });
            return;
        }

        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getBannerList("2", "3"), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(String s) {
                delegate.hideError();
                delegate.hideLoading();

                ShoppingPageBannerData data = JsonParser.parse(ShoppingPageBannerData.class, s);
                // The parse result may be null; showBanner handles that case.
                ShoppingHomeFragment.this.showBanner(data);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    /**
     * Only a non-null response with code 1 reaches the view; otherwise the banner keeps whatever
     * it showed before.
     */
    private void showBanner(ShoppingPageBannerData data) {
        if (data != null) {
            if (data.getCode() == 1) {
                List<HomePageDataBean.Result.BannerList> result = data.getResult();
                delegate.showBanner(result);
            }
        }
    }

    /*************banner end**************/

    @Subscriber(tag = "tag_shopping_pull_to_refresh")
    public void onShoppingPagePullToRefresh(ShoppingPullToRefreshEvent event) {
        // Refetches filters and banner; popups already built keep the options they were created
        // with.
        initListeners();
    }

    @Subscriber(tag = "jump_shopping_tab")
    public void onJumpShoppingTab(int position) {
        // The event may arrive before the delegate has bound its views, so the jump is dropped in
        // that case.
        if (delegate.viewPager == null) {
            return;
        }
        // Jumps without animation; the page change still fires onPageSelected, which updates
        // currentTabType and the badge.
        delegate.viewPager.setCurrentItem(position, false);
    }
}
