/*
 * Holds and configures the study page's widgets for StudyFragment: the calendar, pull-to-refresh
 * layout, collapsing app bar, tabs, pager and the live lesson card. bindActivity looks up each
 * view and sets fixed behaviour, and it must run before any getter or public field is used, since
 * they stay null until then. updateLiveInfo renders the selected day's lessons from the first
 * entry. Its private updateDownloadState reads download records off the UI thread to toggle the
 * download icon. StudyFragment also uses refreshLayout and downloadStateIv directly.
 */
package com.obdera.ruidalawmaster.study_page;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.app.widget.OnAppBarStateChangeListener;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.widget.ShoppingTitleView;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyLiveCalendarBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import java.util.List;

public class StudyView extends BaseMvpView {


    public LinearLayout calendarLayout;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;

    private TextView liveNumberTv, courseNameTv, courseTimeTv;
    /**
     * Public widgets that StudyFragment reaches directly; both are set in bindActivity.
     */
    public ImageView courseStateIv;
    public ImageView downloadStateIv;
    private RelativeLayout emptyLayout, contentLayout;

    /**
     * Created in createTitleView and used again in bindActivity to set the page title.
     */
    private ShoppingTitleView titleView;

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Public so StudyFragment can set the refresh listener and end refreshes; assigned in
     * bindActivity.
     */
    public SmartRefreshLayout refreshLayout;

    @Override
    protected BaseTitleView createTitleView() {
        titleView = new ShoppingTitleView(getActivity());
        return titleView;
    }

    @Override
    public void bindActivity() {
        // The base binding runs first; every view below is then found from rootView.
        super.bindActivity();
        Activity activity = getActivity();
        titleView.setTitle(rootView.getContext().getResources().getString(R.string.app_study_page));
        calendarLayout = (LinearLayout) findView(R.id.study_page_top_calendar_layout);
        liveNumberTv = (TextView) findView(R.id.study_page_top_live_number_tv);
        courseStateIv = (ImageView) findView(R.id.study_page_top_live_course_state_iv);
        emptyLayout = (RelativeLayout) findView(R.id.study_page_top_live_empty_rl);
        courseNameTv = (TextView) findView(R.id.study_page_top_live_course_name_tv);
        courseTimeTv = (TextView) findView(R.id.study_page_top_live_course_time_tv);
        contentLayout = (RelativeLayout) findView(R.id.study_page_top_live_content_rl);
        downloadStateIv = (ImageView) findView(R.id.study_page_top_live_course_download_state_iv);
        CalendarView calendarView = (CalendarView) findView(R.id.study_page_top_calendarView);
        // The month and week views cannot be scrolled, weeks start on Monday, and the view opens
        // on the current date.
        calendarView.setMonthViewScrollable(false);
        calendarView.setWeekViewScrollable(false);
        calendarView.setWeekStarWithMon();
        calendarView.scrollToCurrent();
        refreshLayout = (SmartRefreshLayout) findView(R.id.study_page_refreshLayout);
        MaterialHeader materialHeader = new MaterialHeader(activity);
        // Three copies of one color give the header a single-color spinner.
        materialHeader.setColorSchemeColors(new int[]{
                ContextCompat.getColor(activity, R.color.color_20D674),
                ContextCompat.getColor(activity, R.color.color_20D674),
                ContextCompat.getColor(activity, R.color.color_20D674)
         });
        refreshLayout.setRefreshHeader((RefreshHeader) materialHeader);
        // refreshLayout.setEnableLoadMore(false) and c() configure the refresh layout right after binding. c() is
        // the same call StudyFragment uses to end a refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishRefresh();

        tabLayout = (TabLayout) findView(R.id.study_page_tabLayout);
        AppBarLayout appBarLayout = (AppBarLayout) findView(R.id.study_page_appBarLayout);
        // Only the collapsed state changes the tabs: a collapsed bar puts color_ffffff behind
        // them, and any other state puts color_00ffffff.
        appBarLayout.addOnOffsetChangedListener(new OnAppBarStateChangeListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, final int i) {

            }

            @Override
            public void onOpenStateChanged(AppBarLayout appBarLayout, final State state) {
                if (state == State.COLLAPSED) {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ffffff));

                } else {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_00ffffff));

                }
            }

        });
        // Found through rootView.findViewById rather than findView; StudyFragment sets its adapter
        // in initTabs.
        viewPager = (ViewPager2) rootView.findViewById(R.id.study_page_view_page);


    }

    /**
     * Passing true sets the calendar layout GONE, and false sets it VISIBLE.
     */
    public void setCalendarVisible(boolean visible) {
        if (visible) {
            calendarLayout.setVisibility(View.GONE);
        } else {
            calendarLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 展示直播信息
     *
     * @param liveList
     */
    public void updateLiveInfo(List<StudyLiveCalendarBean.Result.LiveList> liveList) {
        // A null or empty list shows the empty card with a count of 0. Otherwise the count is the
        // list size and the card shows only the first lesson.
        if (liveList == null || liveList.size() == 0) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder numberBuilder = SpannableTextBuilder.from("当日共 0 节直播", activity)
                    .setColor(ContextCompat.getColor(activity, R.color.color_FF7A3E))
                    .setSpanStart(3)
                    .setSpanEnd(5)
                    .build();
            liveNumberTv.setText(numberBuilder);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            SpannableStringBuilder numberBuilder = SpannableTextBuilder.from("当日共 " + liveList.size() + " 节直播", activity)
                    .setColor(ContextCompat.getColor(activity, R.color.color_FF7A3E))
                    .setSpanStart(3)
                    .setSpanEnd(5)
                    .build();
            liveNumberTv.setText(numberBuilder);
            StudyLiveCalendarBean.Result.LiveList liveTemp = liveList.get(0);
            if (liveTemp != null) {
                Integer liveStatus = liveTemp.getLiveStatus();
                // Starts the async download lookup for this lesson, then fills in the name and
                // time right away.
                updateDownloadState(String.valueOf(liveTemp.getCwareID()), liveTemp.getVideoID());
                courseNameTv.setText(liveTemp.getVideoName());
                courseTimeTv.setText(liveTemp.getLiveTime());
                // Each known status sets its own text colors, badge image and card background,
                // with 3 and 4 sharing one set. Any other value keeps whatever the previous lesson
                // set.
                switch (liveStatus) {
                    case 1: //未开始
                        courseNameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_C8C9CC));
                        courseTimeTv.setTextColor(ContextCompat.getColor(activity, R.color.color_C8C9CC));
                        courseStateIv.setImageResource(R.mipmap.xuexi_weikaishi_bg);
                        contentLayout.setBackgroundResource(R.drawable.common_radius_6dp_f2f3f5_shape);
                        break;
                    case 2: //直播中
                        courseNameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_6190FE));
                        courseTimeTv.setTextColor(ContextCompat.getColor(activity, R.color.color_6190FE));
                        courseStateIv.setImageResource(R.mipmap.xuexi_zhibo_bg);
                        contentLayout.setBackgroundResource(R.drawable.common_radius_6dp_f1f5fe_shape);
                        break;
                    case 3: //正在制作回放
                    case 4://可回放
                        contentLayout.setBackgroundResource(R.drawable.common_radius_6dp_e9e7fb_shape);
                        courseStateIv.setImageResource(R.mipmap.xuexi_huifang_bg);
                        courseNameTv.setTextColor(ContextCompat.getColor(activity, R.color.color_6858FB));
                        courseTimeTv.setTextColor(ContextCompat.getColor(activity, R.color.color_6858FB));
                        break;
                    default:
                        break;
                }
            }

        }

    }


    /**
     * 更新下载状态
     */
    private void updateDownloadState(String cwareId, int videoId) {
        // Queries download records on TaskScheduler2 with no delay and updates the icon on the UI
        // thread. Records present show it; a null or empty result hides it with GONE, so it takes
        // no space. StudyFragment's own lookup may set the same icon afterwards.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                List<VideoDownloadInfo> videoDownloadInfos = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoContainAllType(PrefsFacade.getUserToken(), cwareId, videoId, 1);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoDownloadInfos == null) {
                            downloadStateIv.setVisibility(View.GONE);
                        } else if (videoDownloadInfos.size() > 0) {
                            downloadStateIv.setVisibility(View.VISIBLE);
                        } else {
                            downloadStateIv.setVisibility(View.GONE);
                        }

                    }
                });

            }
        }, 0L);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

}
