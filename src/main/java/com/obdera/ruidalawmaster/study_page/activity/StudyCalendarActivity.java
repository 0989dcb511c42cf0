/*
 * Shows a month calendar that marks which days have live classes, plus a list of the lessons on
 * one chosen day, and opens a lesson from that list. Each month change requests that month's live
 * days; the parsed results are kept in liveCalendarResults, turned into calendar marks, and then
 * today's lessons are shown. Selecting a day filters the same results into the list, and a
 * background lookup attaches local download records to each lesson before the adapter is refreshed
 * on the UI thread. Tapping a lesson either opens a dialog over its downloaded chapters or
 * requests a play token and opens the live or playback player, depending on the lesson's status.
 */
package com.obdera.ruidalawmaster.study_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.study_page.adapter.StudyCalendarListAdapter;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.entity.GetTokenBean;
import com.obdera.ruidalawmaster.study_page.model.entity.StudyLiveCalendarBean;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.obdera.ruidalawmaster.study_page.view2.StudyPageCallback;
import com.obdera.ruidalawmaster.study_page.utils.LiveChapterDialog;
import com.obdera.ruidalawmaster.study_page.utils.PlayerLauncher;
import com.obdera.ruidalawmaster.study_page.utils.PlayerUtils2;
import com.obdera.ruidalawmaster.study_page.view.StudyCalendarView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播课日历列表页面
 */
public class StudyCalendarActivity extends DataBindActivity<StudyCalendarView> implements CalendarView.OnCalendarSelectListener {
    /**
     * Convenience launcher; the context only needs to be able to start an activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StudyCalendarActivity.class));
    }

    @Override
    public DataBinder createBinder() {
        return null;
    }

    @Override
    protected Class<StudyCalendarView> getDelegateClass() {
        return StudyCalendarView.class;
    }

    /**
     * Calendar widget found in initData; initView and showLiveDays read it, so initData must run
     * first.
     */
    private CalendarView calendarView;
    /**
     * Marks keyed by Calendar.toString(); entries from every month loaded so far stay in the map
     * and are all passed to the widget together.
     */
    private Map<String, Calendar> calendarSchemes;
    /**
     * Results of the most recent month request only; each response replaces the previous month's
     * list.
     */
    private List<StudyLiveCalendarBean.Result> liveCalendarResults;
    private StudyCalendarListAdapter listAdapter;

    @Override
    protected void initData() {
        super.initData();
        calendarView = (CalendarView) delegate.findView(R.id.activity_study_calendar_calendarView);
        calendarSchemes = new HashMap<>();

        // This first header is not zero-padded (month 3, day 5 gives "3月5日"), unlike the padded
        // text set in onCalendarSelect.
        delegate.setChooseDate(calendarView.getSelectedCalendar().getYear() + "年" + calendarView.getSelectedCalendar().getMonth() + "月" + calendarView
          .getSelectedCalendar().getDay() + "日");
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The request key is year-month without padding, so month 3 sends "...-3", while
                // day matching elsewhere uses padded "yyyy-MM-dd" strings.
                delegate.setChooseDate(year + "年" + month + "月");
                //加载数据
                loadCalendarData(year + "-" + month);
                LogUtils.logError("calendar", "onMonthChange: " + year + "年" + month + "月");
            }
        });
        //日历列表
        listAdapter = new StudyCalendarListAdapter();
        delegate.setLiveListAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the liveList field, the day last shown by showLivesOfDay; it has to
                // be the same list the adapter displays for the position to match.
                if (liveList != null) {
                    final StudyLiveCalendarBean.Result.LiveList item = liveList.get(pos);
                    // Closes any player for this courseware before a new one is opened.
                    PlayerUtils2.closePlayer(StudyCalendarActivity.this, String.valueOf(item.getCwareID()));
                    // Download records are attached by loadDownloadInfos on a background thread;
                    // if any exist, the chapter dialog lists them, and its showEmpty callback
                    // falls back to the network token request.
                    if (item.getDownloadInfos() != null && item.getDownloadInfos().size() > 0) {
                        LiveChapterDialog.show(StudyCalendarActivity.this, delegate.rootView, item.getVideoName(), item.getDownloadInfos(),
                          new StudyPageCallback() {
                              @Override
                              public void showLoading() {
                              }

                              @Override
                              public void hideLoading() {
                              }

                              @Override
                              public void showEmpty() {
                                  requestPlayToken(item.getRoomID(), String.valueOf(item.getCwareID()), item.getLiveStatus());
                              }
                          });
                    } else {
                        // Statuses 2 and 4 fetch a token, and openPlayer maps them to live and
                        // playback; 1 and 3 only show a message, and any other value does nothing.
                        switch (item.getLiveStatus()) {
                            case 4:
                                requestPlayToken(item.getRoomID(), String.valueOf(item.getCwareID()), item.getLiveStatus());
                                break;
                            case 1:
                                showToast(getString(R.string.live_is_no_open_course));
                                break;
                            case 2:
                                requestPlayToken(item.getRoomID(), String.valueOf(item.getCwareID()), item.getLiveStatus());
                                break;
                            case 3:
                                showToast(getString(R.string.live_replay_is_making));
                                break;
                        }
                    }
                    //点击直播课逻辑
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Loads the current month on start; calendarView must already be set by initData, or this
        // throws NullPointerException.
        loadCalendarData(calendarView.getCurYear() + "-" + calendarView.getCurMonth());

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Pads month and day to two digits so the key equals the server's day strings; month 3, day 7
     * gives "-03-07". A null calendar leaves the key empty, so no day matches and the list is
     * hidden.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        String day = "";
        if (calendar != null) {
            int month = calendar.getMonth();
            int dayOfMonth = calendar.getDay();
            String monthStr = String.valueOf(month);
            String dayStr = String.valueOf(dayOfMonth);

            if (month < 10) {
                monthStr = "0" + monthStr;
            }
            if (dayOfMonth < 10) {
                dayStr = "0" + dayStr;
            }

            delegate.setChooseDate(calendar.getYear() + "年" + monthStr + "月" + dayStr + "日");
            day = calendar.getYear() + "-" + monthStr + "-" + dayStr;
        }
        showLivesOfDay(day);
    }

    /**
     * 获取直播课日历数据
     */
    private void loadCalendarData(String date) {
        // Offline, the error view is shown and no request is made, so the marks from earlier
        // months stay as they were.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        addDisposable(StudyModel
          .getInstance().getData(StudyRequests.getLiveDay(date), new CommonCallBack() {
              @Override
              public void onSuccess(Object response) {
                  // The response is cast to String; a non-string payload would throw
                  // ClassCastException here.
                  handleResponse((String) response);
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
              public void onError(ApiException exception) {
                  delegate.hideLoading();
                  LogUtils.logError("calendar", "onError: " + exception.getMessage());

              }

              // Hides the loading view again before parsing, because onCompleted is a separate
              // callback.
              public void handleResponse(String response) {
                  delegate.hideLoading();
                  handleCalendarResponse(response);
              }
          }));
    }

    /**
     * 处理直播课日历接口
     */
    private void handleCalendarResponse(String response) {
        // A response that fails to parse is dropped silently; a code other than 1 only shows the
        // server message, and the previous results are kept.
        StudyLiveCalendarBean calendarBean = JsonParser.parse(StudyLiveCalendarBean.class, response);
        if (calendarBean == null) {
            return;
        }
        if (calendarBean.getCode() != 1) {
            showToast(calendarBean.getMsg());
            return;
        }
        List<StudyLiveCalendarBean.Result> results = calendarBean.getResult();
        // Stored before marking, because showLivesOfDay, called at the end of showLiveDays, reads
        // this field.
        this.liveCalendarResults = results;
        showLiveDays(liveCalendarResults);
    }

    /**
     * 日历中显示哪些日子有直播课
     */
    public void showLiveDays(List<StudyLiveCalendarBean.Result> liveDays) {
        // An empty month hides the list and returns early, so neither today's marks nor the lesson
        // count are updated.
        if (liveDays == null || liveDays.size() == 0) {
            delegate.setListVisible(false);
            return;
        }
        for (int i = 0; i < liveDays.size(); i++) {
            StudyLiveCalendarBean.Result result = liveDays.get(i);
            if (result == null) {
                continue;
            }
            //日期
            String day = result.getDay();
            if (TextUtils.isEmpty(day)) {
                continue;
            }
            //直播列表
            List<StudyLiveCalendarBean.Result.LiveList> liveList = result.getLiveList();
            // Expects "year-month-day"; a day with fewer parts or non-numeric parts throws
            // ArrayIndexOutOfBoundsException or NumberFormatException.
            String[] split = day.split("-");
            Calendar calendar = new Calendar();
            calendar.setYear(Integer.parseInt(split[0]));
            calendar.setMonth(Integer.parseInt(split[1]));
            calendar.setDay(Integer.parseInt(split[2]));
            List<Calendar.Scheme> schemes = new ArrayList<>();
            if (liveList != null && liveList.size() > 0) {
                // Days with lessons get a grey "已" mark if past and an orange "未" mark otherwise;
                // days without lessons still enter the map with an empty scheme list.
                if (DateUtils.isPast(day)) {
                    schemes.add(new Calendar.Scheme(0xFFC8C9CC, "已"));
                } else {
                    schemes.add(new Calendar.Scheme(0xFFFF7A3E, "未"));
                }
            }

            calendar.setSchemes(schemes);
            calendarSchemes.put(calendar.toString(), calendar);
        }
        //添加今天
        Calendar calendarToday = new Calendar();
        calendarToday.setDay(calendarView.getCurDay());
        calendarToday.setMonth(calendarView.getCurMonth());
        calendarToday.setYear(calendarView.getCurYear());
        // Today is added with no schemes only when absent, so a server entry for today keeps its
        // mark.
        if (!calendarSchemes.containsKey(calendarToday.toString())) {
            calendarSchemes.put(calendarToday.toString(), calendarToday);
        }
        if (calendarSchemes != null && calendarView != null) {
            calendarView.setSchemeDate(calendarSchemes);
        }

        //请求今日直播课
        if (calendarView != null) {
            // After every month load the list switches to today's lessons, whichever month is on
            // screen; the padding matches onCalendarSelect so the key compares equal.
            int month = calendarView.getCurMonth();
            int dayOfMonth = calendarView.getCurDay();
            String monthStr = String.valueOf(month);
            String dayStr = String.valueOf(dayOfMonth);

            if (month < 10) {
                monthStr = "0" + monthStr;
            }
            if (dayOfMonth < 10) {
                dayStr = "0" + dayStr;
            }
            String date = calendarView.getCurYear() + "-" + monthStr + "-" + dayStr;

            showLivesOfDay(date);
        }
    }


    /**
     * Lessons behind the adapter positions; replaced only when the chosen day has at least one
     * lesson.
     */
    List<StudyLiveCalendarBean.Result.LiveList> liveList;

    /**
     * 设置当日的直播课程表
     */
    private void showLivesOfDay(String date) {
        // All results are scanned, so if two entries share the date the later one sets the list
        // and the count.
        if (liveCalendarResults != null && liveCalendarResults.size() > 0) {
            boolean existDate = false;
            for (int i = 0; i < liveCalendarResults.size(); i++) {
                StudyLiveCalendarBean.Result result = liveCalendarResults.get(i);
                if (result == null) {
                    continue;
                }
                //日期
                String day = result.getDay();
                if (day.equals(date)) {
                    List<StudyLiveCalendarBean.Result.LiveList> liveList = result.getLiveList();
                    if (liveList != null && liveList.size() > 0) {
                        // Starts the download lookup, which later hands this same list to the
                        // adapter; the count text is updated at once.
                        loadDownloadInfos(liveList);
                        this.liveList = liveList;
                        // Count text, e.g. three lessons gives "当日共3节直播".
                        delegate.setLiveNumber("当日共" + this.liveList.size() + "节直播");
                        delegate.setListVisible(true);
                        existDate = true;
                    } else {
                        delegate.setListVisible(false);
                        delegate.setLiveNumber("当日共0节直播");
                    }
                }
            }
            // existDate stays false when no entry matches, and also when the matching entry has no
            // lessons; both cases show the zero count.
            if (!existDate) {
                delegate.setListVisible(false);
                delegate.setLiveNumber("当日共0节直播");
            }
        } else {
            delegate.setListVisible(false);
            delegate.setLiveNumber("当日共0节直播");
        }
    }

    /**
     * 遍历查询本地是否有下载信息
     */
    private void loadDownloadInfos(final List<StudyLiveCalendarBean.Result.LiveList> list) {
        if (list == null) {
            return;
        }
        // Runs off the main thread with zero delay; the database query for each lesson uses the
        // user token, the courseware ID as a string, the video ID and the constant 1.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    StudyLiveCalendarBean.Result.LiveList item = list.get(i);
                    List<VideoDownloadInfo> infos = PlayerDataBase.getInstance().getDownloadDao()
                      .getVideoDownloadInfoContainAllType((PrefsFacade.getUserToken()), String.valueOf(item
                        .getCwareID()), item.getVideoID(), 1);
                    if (infos != null && infos.size() > 0) {
                        // Writes into the lesson objects that the liveList field also references,
                        // so the click handler sees the records once this finishes.
                        item.setDownloadInfos(infos);
                    }
                }
                //主线程超作
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.setLiveList(list);
                    }
                });
            }
        }, 0);

    }

    /**
     * Checks the network, shows a blocking dialog, then asks for a token for the room and
     * courseware; liveState is passed through to choose the player.
     */
    public void requestPlayToken(String roomId, final String cwareId, final int liveState) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoadingDialog();
        PlayerNetModel.getInstance().getData(DataPolicyFactory.getTokenPolicy(roomId, cwareId), new
          SimpleCallBack() {

              @Override
              public void onSuccess(Object response) {
                  handleResponse((String) response);
              }


              @Override
              public void onError(ApiException exception) {
                  // Hides the dialog on failure and shows the exception message, or a generic text
                  // when the exception is null.
                  delegate.hideLoadingDialog();
                  if (exception == null) {
                      showToast("请求失败");
                  } else {
                      showToast(exception.getMessage());
                  }
              }

              public void handleResponse(String response) {
                  delegate.hideLoadingDialog();
                  // Stops at any failed step (parse, code not equal to 1, null result) with a
                  // message, so the player only opens with a non-null result.
                  GetTokenBean videoBean = JsonParser.parse(GetTokenBean.class, response);
                  if (videoBean == null) {
                      showToast("暂无内容");
                      return;

                  }
                  int code = videoBean.getCode();
                  if (code != 1) {
                      showToast(videoBean.getMsg());
                      return;

                  }
                  GetTokenBean.Result result = videoBean.getResult();
                  if (result == null) {
                      showToast("暂无内容");
                      return;

                  }
                  //启动播放器
                  openPlayer(result, liveState);
              }
          });
    }


    /**
     * State 2 starts the live class with the token and courseware image, and state 4 starts
     * playback with the token only; any other state opens nothing.
     */
    public void openPlayer(GetTokenBean.Result result, int state) {
        switch (state) {
            case 2:
                PlayerLauncher.startLiveClass(this, result.getToken(), result.getCwareImg());
                break;
            case 4:
                PlayerLauncher.startPlayback(this, result.getToken());
                break;
        }
    }
}
