/*
 * Drives the study page: a month calendar of live lessons above a tabbed pager of course lists,
 * with pull-to-refresh and a card for the selected day's lessons. Once login is confirmed,
 * loadLiveCalendar fetches the calendar and parseCalendarResponse stores the days in
 * calendarResults. fillCalendarSchemes then marks those days on the CalendarView and selects
 * today. selectDate hands that day's lessons to StudyView and to a background download lookup.
 * Tapping the card goes through onLiveContentClick to either a downloaded-chapter dialog or
 * requestPlayToken and openPlayer. calendarResults, currentLiveList and schemeDates are written by
 * the load path and read by selection and clicks.
 */
package com.obdera.ruidalawmaster.study_page;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.study_page.activity.StudyCalendarActivity;
import com.obdera.ruidalawmaster.study_page.adapter.StudyPagePagerAdapter;
import com.obdera.ruidalawmaster.study_page.view2.StudyPageCallback;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyLiveCalendarBean;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyPullToRefreshEvent;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.utils.LiveChapterDialog;
import com.obdera.ruidalawmaster.study_page.utils.PlayerLauncher;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StudyFragment extends FragmentPresenter<StudyView> implements View.OnClickListener {

    /**
     * Found in initCalendar; fillCalendarSchemes reads today's date from it and pushes the scheme
     * map into it.
     */
    private CalendarView calendarView;
    /**
     * Scheme map given to the calendar, keyed by each Calendar's toString. It is created once in
     * initCalendar and never cleared, so days from earlier loads stay unless a later load stores
     * the same key.
     */
    private Map<String, Calendar> schemeDates;

    /**
     * Days from the last response with code 1; selectDate searches this list by day string.
     */
    private List<StudyLiveCalendarBean.Result> calendarResults;
    /**
     * Lessons of the currently selected day. It is set only when selectDate finds a matching day,
     * and is read by the card click handler and the download lookup.
     */
    private List<StudyLiveCalendarBean.Result.LiveList> currentLiveList;
    List<StudyLiveCalendarBean.Result.LiveList> liveLists;


    /**
     * Builds the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static StudyFragment newInstance() {
        StudyFragment fragment = new StudyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Names StudyView as the view type of delegate; the casts to StudyView below rely on this.
     */
    @Override
    protected Class<StudyView> getDelegateClass() {
        return StudyView.class;
    }

    @Override
    protected void initView() {
        initCalendar();
        initTabs();
        initRefresh();
        delegate.setClickListeners(this,
                R.id.study_page_top_live_check_more_tv,
                R.id.study_page_top_live_content_rl);

    }


    private void initCalendar() {
        schemeDates = new HashMap<>();
        calendarView = (CalendarView) delegate.findView(R.id.study_page_top_calendarView);
        // Turns the picked day into a zero-padded year-month-day string so it can be compared with
        // the server's day strings in selectDate. For example, month 3 and day 7 become 03 and 07.
        // A null calendar passes an empty string instead.
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                String date = "";
                if (calendar != null) {
                    int month = calendar.getMonth();
                    int day = calendar.getDay();
                    String monthStr = String.valueOf(month);
                    String dayStr = String.valueOf(day);
                    if (month < 10) {
                        monthStr = "0" + monthStr;
                    }
                    if (day < 10) {
                        dayStr = "0" + dayStr;
                    }
                    date = calendar.getYear() + "-" + monthStr + "-" + dayStr;
                }
                selectDate(date);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });


    }

    private void initRefresh() {
        // A pull reloads the calendar for the default date and posts a StudyPullToRefreshEvent
        // under tag_study_pull_to_refresh so subscribers of that tag can refresh too. The load
        // callbacks end the refresh animation.
        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadLiveCalendar("");
                EventBus.getDefault().post(new StudyPullToRefreshEvent(), "tag_study_pull_to_refresh");
            }

        });

    }

    /**
     * 初始化tablayout和viewpage
     */
    private void initTabs() {
        // The pager adapter takes this fragment; the mediator below pairs its pages with the
        // titles from getTabTitles by position.
        StudyPagePagerAdapter pagerAdapter = new StudyPagePagerAdapter(this);
        delegate.getViewPager().setAdapter(pagerAdapter);
        final List<String> tabTitles = getTabTitles();
        TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Tabs past the end of the title list keep the default tab view.
                if (tabTitles != null && tabTitles.size() > position) {
                    View view = createTabView(position, tabTitles);
                    tab.setCustomView(view);
                }
            }
        };
        // The true argument lets the mediator rebuild tabs when the adapter's data changes. attach
        // must come after setAdapter, because the mediator needs the pager's adapter when it
        // attaches.
        TabLayoutMediator mediator = new TabLayoutMediator(delegate.getTabLayout(), delegate.getViewPager(), true, tabConfigurationStrategy);
        mediator.attach();
        delegate.getTabLayout().setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_00ffffff)));
    }

    @Override
    protected void initListeners() {
        // A logged-out user gets a white no-login error view whose retry starts one-key login, and
        // the calendar is not loaded. onLoginAndLogout repeats this gate when the login state
        // changes.
        if (!PrefsFacade.isLoggedIn()) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
            return;
        }
        delegate.hideError();
        // An empty date is passed to StudyRequests.getLiveDay here, as on refresh and retry.
        loadLiveCalendar("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.study_page_top_live_check_more_tv:
                StudyCalendarActivity.start(getContext());
                break;
            case R.id.study_page_top_live_content_rl:
                onLiveContentClick();
                break;
            default:
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        initStatusBar(0);
    }

    /**
     * Returns the three tab titles in pager order. It needs an attached fragment, since
     * getActivity() is dereferenced.
     */
    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getActivity().getString(R.string.study_studying_course));
        titles.add(getActivity().getString(R.string.study_common_course));
        titles.add(getActivity().getString(R.string.study_payed_course));
        return titles;
    }

    /**
     * Inflated without a parent; the caller's size check keeps position inside tabTitles.
     */
    public View createTabView(int position, List<String> tabTitles) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_shopping_home_fragment_icon_layout, null);
        TextView title = (TextView) view.findViewById(R.id.shopping_home_fragment_tab_button_tv);
        ImageView icon = (ImageView) view.findViewById(R.id.shopping_home_fragment_tab_button_iv);
        title.setText(tabTitles.get(position));
        icon.setImageResource(R.drawable.select_home_blue_transparent_tab_bg);
        return view;
    }


    /**
     * Without a network, this ends any running refresh, shows a network error view whose retry
     * calls this method again with an empty date, and sends no request. Otherwise the request is
     * registered through addDisposable.
     */
    private void loadLiveCalendar(final String date) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ((StudyView) delegate).refreshLayout.finishRefresh();
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadLiveCalendar("");
                }
            });
            return;
        }
        // onStart shows loading. Success and completion both hide loading and finish the refresh,
        // so either path stops the spinner. An error is only logged and leaves the previous
        // calendar state in place.
        addDisposable(StudyModel.getInstance().getData(StudyRequests.getLiveDay(date), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            // Not an override: onSuccess routes here after casting the body to String. The error
            // and loading views are cleared before parsing.
            public void handleSuccess(String result) {
                delegate.hideError();
                delegate.hideLoading();
                ((StudyView) delegate).refreshLayout.finishRefresh();
                parseCalendarResponse(result);
            }

            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
                ((StudyView) delegate).refreshLayout.finishRefresh();
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                ((StudyView) delegate).refreshLayout.finishRefresh();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
            }
        }));
    }

    /**
     * Code 1 shows the calendar layout and replaces calendarResults. Code 50015 hides the calendar
     * layout without touching stored data. Any other code shows the server message, and a body
     * that fails to parse is ignored.
     */
    private void parseCalendarResponse(String result) {
        StudyLiveCalendarBean studyLiveCalendar = JsonParser.fromJson(StudyLiveCalendarBean.class, result);
        if (studyLiveCalendar == null) {
            return;
        }
        if (studyLiveCalendar.getCode() == 1) {
            delegate.setVisibility(R.id.study_page_top_calendar_layout, View.VISIBLE);
            calendarResults = studyLiveCalendar.getResult();
            fillCalendarSchemes(calendarResults);
        } else if (studyLiveCalendar.getCode() == 50015) {
            delegate.setVisibility(R.id.study_page_top_calendar_layout, View.GONE);
        } else {
            showToast(studyLiveCalendar.getMsg());
        }


    }

    /**
     * Builds one Calendar per non-empty server day, adds today if absent, pushes the map to the
     * CalendarView and then selects today. Each day string is split on '-', with parts 0, 1 and 2
     * read as year, month and day; fewer parts or non-numeric parts throw. The list must not be
     * null.
     */
    public void fillCalendarSchemes(List<StudyLiveCalendarBean.Result> studyLiveCalendar) {
        for (int i = 0; i < studyLiveCalendar.size(); i++) {
            StudyLiveCalendarBean.Result result = studyLiveCalendar.get(i);
            if (result != null) {
                String date = result.getDay();
                if (!TextUtils.isEmpty(date)) {
                    List<StudyLiveCalendarBean.Result.LiveList> liveList = result.getLiveList();
                    String[] dates = date.split("-");
                    Calendar calendars = new Calendar();
                    calendars.setYear(Integer.parseInt(dates[0]));
                    calendars.setMonth(Integer.parseInt(dates[1]));
                    calendars.setDay(Integer.parseInt(dates[2]));
                    List<Calendar.Scheme> list = new ArrayList<>();
                    // A day with lessons gets one scheme, whose color and label depend on
                    // DateUtils.isPast. A day without lessons gets an empty scheme list but is
                    // still stored.
                    if (liveList != null && liveList.size() > 0) {
                        if (DateUtils.isPast(date)) {
                            list.add(new Calendar.Scheme(0xffc8c9cc, "已"));
                        } else {
                            list.add(new Calendar.Scheme(0xffff7a3e, "未"));
                        }
                    }
                    calendars.setSchemes(list);
                    schemeDates.put(calendars.toString(), calendars);
                }
            }
        }

        // 今天
        Calendar today = new Calendar();
        today.setDay(calendarView.getCurDay());//设置日
        today.setMonth(calendarView.getCurMonth());//设置月
        today.setYear(calendarView.getCurYear());//设置年
        // Today is added without schemes only when the server did not send it, so a server entry
        // for today keeps its mark.
        if (!schemeDates.containsKey(today.toString())) {
            schemeDates.put(today.toString(), today);
        }

        if (schemeDates != null && calendarView != null) {
            calendarView.setSchemeDate(schemeDates);
        }
        // After each load the selection returns to today, formatted like the listener's dates. The
        // card therefore shows today's lessons even if another day was picked before the refresh.
        if (calendarView != null) {
            int month = calendarView.getCurMonth();
            int day = calendarView.getCurDay();
            String monthStr = String.valueOf(month);
            String dayStr = String.valueOf(day);
            if (month < 10) {
                monthStr = "0" + monthStr;
            }
            if (day < 10) {
                dayStr = "0" + dayStr;
            }
            selectDate(calendarView.getCurYear() + "-" + monthStr + "-" + dayStr);
        }


    }

    /**
     * Looks up the server day equal to the date. On a match it refreshes the download icon and the
     * lesson card. With no match, or no data, the empty card is shown. A null server day never
     * matches.
     */
    private void selectDate(String date) {
        if (calendarResults != null && calendarResults.size() > 0) {
            boolean hasValue = false;
            for (int i = 0; i < calendarResults.size(); i++) {
                StudyLiveCalendarBean.Result result = calendarResults.get(i);
                // Each matching entry overwrites currentLiveList and redraws the card, so with
                // duplicate days the last one wins.
                if (result != null && date.equals(result.getDay())) {
                    hasValue = true;
                    currentLiveList = result.getLiveList();
                    showLiveList(currentLiveList);
                    ((StudyView) delegate).updateLiveInfo(currentLiveList);
                }
            }
            if (!hasValue) {
                ((StudyView) delegate).updateLiveInfo(null);
            }
        } else {
            ((StudyView) delegate).updateLiveInfo(null);
        }

    }

    /**
     * Only the first lesson is passed on for the icon, though updateDownloadState itself scans all
     * of currentLiveList.
     */
    public void showLiveList(List<StudyLiveCalendarBean.Result.LiveList> liveLists) {
        if (liveLists != null && liveLists.size() != 0) {
            updateDownloadState(liveLists.get(0));
        }


    }

    private void onLiveContentClick() {
        // Only the first lesson of the day is opened. An empty list opens nothing.
        if (currentLiveList != null && !currentLiveList.isEmpty()) {
            StudyLiveCalendarBean.Result.LiveList live = currentLiveList.get(0);
            String cwareId = String.valueOf(live.getCwareID());
            // Any player already open for this courseware is closed first, before either the
            // dialog or the token request.
            PlayerUtils2.closePlayer(getContext(), cwareId);
            // downloadInfos is filled by updateDownloadState's background pass. Until that pass
            // finishes, or when there are no downloads, the click falls through to the status
            // switch below.
            if (live.getDownloadInfos() != null && live.getDownloadInfos().size() > 0) {
                LiveChapterDialog.show(getContext(), ((StudyView) delegate).refreshLayout, live.getVideoName(), live.getDownloadInfos(), new StudyPageCallback() {
                    @Override
                    public void showEmpty() {
                        // The dialog's showEmpty callback falls back to a token request with this
                        // lesson's status. openPlayer acts only on status 2 or 4, so other
                        // statuses open nothing.
                        requestPlayToken(live.getRoomID(), String.valueOf(live.getCwareID()), live.getLiveStatus());
                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }
                });
                return;
            }
            // Status 3 and unknown statuses open nothing; only 2 and 4 fetch a play token.
            switch (live.getLiveStatus()) {
                case 1://未开始
                    showToast(getString(R.string.live_is_no_open_course));
                    break;
                case 2://直播中
                case 4://可回放
                    requestPlayToken(live.getRoomID(), String.valueOf(live.getCwareID()), live.getLiveStatus());
                    break;
                case 3:
                    showToast(getString(R.string.live_replay_is_making));
                    break;
                default:
                    break;

            }

        }

    }

    /**
     * Runs on TaskScheduler2 with no delay. For each lesson in currentLiveList it queries stored
     * download records by user token, courseware and video, and attaches any non-empty result to
     * that lesson. Then, on the UI thread, the icon is shown if the given lesson has records and
     * made INVISIBLE otherwise, which keeps its space. Records found earlier stay attached even if
     * a later query finds none.
     */
    private void updateDownloadState(StudyLiveCalendarBean.Result.LiveList live) {
        if (currentLiveList == null) {
            return;
        }
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < currentLiveList.size(); i++) {
                    StudyLiveCalendarBean.Result.LiveList lives = currentLiveList.get(i);
                    List<VideoDownloadInfo> videoDownloadInfos = PlayerDataBase.getInstance().getDownloadDao().getVideoDownloadInfoContainAllType(PrefsFacade.getUserToken(), String.valueOf(lives.getCwareID()), lives.getVideoID(), 1);
                    if (videoDownloadInfos != null && videoDownloadInfos.size() > 0) {
                        lives.setDownloadInfos(videoDownloadInfos);
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (live.getDownloadInfos() != null && live.getDownloadInfos().size() > 0) {
                            ((StudyView) delegate).downloadStateIv.setVisibility(View.VISIBLE);
                        } else {
                            ((StudyView) delegate).downloadStateIv.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        }, 0L);


    }


    /**
     * Without a network, this shows a toast and returns before any loading dialog. Otherwise it
     * shows a loading dialog that both the error and success paths dismiss. Code 1 with a result
     * opens the player, a null body or result shows a no-content toast, and any other code shows
     * the server message. liveStatus passes to openPlayer unchanged.
     */
    public void requestPlayToken(String roomId, String cwareId, final int liveStatus) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(activity, "请连接网络");
            return;
        }
        CommonUtils.showLoading(activity);
        PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomId, cwareId),
                new com.zhouyou.http.callback.SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException exception) {
                        CommonUtils.dismissLoading();
                        // A null exception gets a generic failure text.
                        String msg = (exception == null) ? "请求失败" : exception.getMessage();
                        ToastUtil.showToast(activity, msg);
                    }

                    public void handleSuccess(String result) {
                        CommonUtils.dismissLoading();
                        GetTokenBean tb = JsonParser.fromJson(GetTokenBean.class, result);
                        if (tb == null) {
                            ToastUtil.showToast(activity, "暂无内容");
                        } else {
                            if (tb.getCode() == 1) {
                                GetTokenBean.Result dataBean = tb.getResult();
                                if (dataBean == null) {
                                    ToastUtil.showToast(activity, "暂无内容");
                                    return;
                                }
                                openPlayer(dataBean, liveStatus);
                            } else {
                                ToastUtil.showToast(activity, tb.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 打开播放页
     *
     * @param data
     */
    public void openPlayer(GetTokenBean.Result data, int liveStatus) {
        // Status 2 opens the live class with the token and courseware image, and 4 opens playback
        // with the token alone; any other value does nothing.
        if (liveStatus == 2) {
            PlayerLauncher.startLiveClass(activity, data.getToken(), data.getCwareImg());
        } else if (liveStatus == 4) {
            PlayerLauncher.startPlayback(activity, data.getToken());
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Mirrors initListeners for events tagged tag_login_and_logout. Logout shows the no-login view
     * and leaves stored calendar data as it is; login hides errors and reloads the calendar.
     */
    @Subscriber(tag = "tag_login_and_logout")
    public void onLoginAndLogout(LoginAndLogoutEvent event) {
        if (!event.isLogin()) {
            delegate.getErrorView().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            delegate.getErrorView().showNoLoginErrorView(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    LoginManager.getInstance().startOneKeyLogin(activity);
                }
            });
            return;
        }
        delegate.hideError();
        loadLiveCalendar("");
    }



}
