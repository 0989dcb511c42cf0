/*
 * Keeps a user's resume position for a video in the local player database and sends unsent
 * positions to the server. Two one-second tick loops, started by startSaveTimer and startTimer,
 * read the player position on the main thread and then, through TaskScheduler, write it to the
 * NextBeginTime row keyed by user, cware and video. Both loops share one tick observer, tickCount,
 * currentPosition and lastPosition on the single instance. release ends the first loop and
 * stopTimer ends the second; both clear the observer so the next start builds a new one.
 * uploadNextBeginTimes sends the stored rows and sets their flag to 1 after a success code.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.model.entity.History;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayPosition;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.PositionProvider;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NextBeginTimeUtil {
    /**
     * Created on the first getInstance call; every caller then shares this object and all the
     * timer state below.
     */
    private static NextBeginTimeUtil instance = null;
    private static final String TAG = "NextBeginTimeUtil";
    private PositionProvider positionProvider;
    /**
     * saveDisposable is filled by the observer's onSubscribe in startSaveTimer, and
     * timerDisposable by the return value of startTimer's subscribe. Each start method returns
     * early while its own disposable is still live.
     */
    private Disposable saveDisposable, timerDisposable;
    /**
     * Shared by both start methods: whichever runs first while it is null builds it, and the other
     * reuses it together with the provider it captured.
     */
    private Observer<Long> tickObserver;
    private int currentPosition;
    private LastPlayPosition lastPosition;
    /**
     * Counts ticks with a non-zero position. Only a write resets it, so the count carries over
     * between the two loops and across restarts.
     */
    private int tickCount;

    private NextBeginTimeUtil() {
    }

    public static NextBeginTimeUtil getInstance() {
        if (instance == null) {
            instance = new NextBeginTimeUtil();
        }
        return instance;
    }

    /**
     * Upserts the row for the given uid, cwareID and videoID directly in the calling thread. A new
     * row takes its upload flag from getFlag(). An existing row is reset to 0, the value
     * uploadNextBeginTimes queries with, so the new position gets sent again.
     */
    public void saveNextBeginTime(LastPlayPosition nextBeginTime) {
        NextBeginTime beginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(nextBeginTime.getUid(), nextBeginTime.getCwareID(), nextBeginTime.getVideoID());
        if (beginTime == null) {
            NextBeginTime time = new NextBeginTime();
            time.setVideoId(nextBeginTime.getVideoID());
            time.setUserId(nextBeginTime.getUid());
            time.setCwareId(nextBeginTime.getCwareID());
            time.setIsUpload(nextBeginTime.getFlag());
            time.setNextBeginTime(nextBeginTime.getNextBegineTime());
            time.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
            PlayerDataBase.getInstance().getPlayerRecordDao().insertNextBeginTime(time);
        } else {
            beginTime.setIsUpload(0);
            beginTime.setNextBeginTime(nextBeginTime.getNextBegineTime());
            beginTime.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
            PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(beginTime);
            LogUtils.logDebug(TAG, "更新库,currentPosition=" + nextBeginTime.getNextBegineTime());
        }
    }

    /**
     * Ends only the startSaveTimer loop; the startTimer loop needs stopTimer. Dropping
     * tickObserver makes the next start build an observer that captures the provider passed at
     * that time.
     */
    public void release() {
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        if (tickObserver != null) {
            tickObserver = null;
        }
        if (positionProvider != null) {
            positionProvider = null;
        }
    }

    public void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (tickObserver != null) {
            tickObserver = null;
        }
        if (positionProvider != null) {
            positionProvider = null;
        }
    }

    public void uploadNextBeginTimes() {
        // The query, the JSON build and the request all run in a TaskScheduler2 task with no
        // delay, so this call returns at once.
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Rows are selected by the user token, the cware id from PlayerGlobalParams and 0,
                // the value that position writes put into an updated row's upload flag. An empty
                // or null result ends the upload.
                List<NextBeginTime> lists = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTimeListForUpload(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), 0);
                if (lists == null || lists.size() == 0) {
                    return;
                }
                ArrayList<History.HistoryBean> historyBeans = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    NextBeginTime time = lists.get(i);
                    if (time == null) {
                        continue;
                    }
                    History.HistoryBean historyBean = new History.HistoryBean();
                    historyBean.setCwareid(time.getCwareId());
                    historyBean.setNextBegineTime(String.valueOf(time.getNextBeginTime()));
                    historyBean.setUid(time.getUserId());
                    historyBean.setUpdateTime(time.getUpdateTime());
                    historyBean.setVideoid(String.valueOf(time.getVideoId()));
                    historyBeans.add(historyBean);
                }
                History history = new History();
                history.setHistory(historyBeans);
                String jsonTime = null;
                try {
                    jsonTime = GsonProvider.getInstance().toJson(history);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(TAG, "上传最后播放位置,Gson解析异常");
                    // A serialization failure becomes an empty string, so the single emptiness
                    // check below covers both cases and nothing is sent.
                    jsonTime = "";
                }
                if (TextUtils.isEmpty(jsonTime)) {
                    return;
                }
                PlayerNetModel.getInstance().getData(DataPolicyFactory.saveNextBeginTimePolicy(jsonTime), new SimpleCallBack<String>() {
                    // A failed request changes no rows, so the same rows are read and sent again
                    // on the next call.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        BaseBean baseBean = JsonParser.parse(BaseBean.class, s);
                        if (baseBean == null) {
                            return;
                        }
                        // Only code 1 marks rows as uploaded; any other code or an unparseable
                        // body leaves every row's flag as it was.
                        int code = baseBean.getCode();
                        if (code == 1) {
                            TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This marks the rows that were read before the request,
                                    // unless a row was updated meanwhile and so stays at 0.
                                    for (int i = 0; i < lists.size(); i++) {
                                        NextBeginTime time = lists.get(i);
                                        NextBeginTime current = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(time.getUserId(), time.getCwareId(), time.getVideoId());
                                        // Both position and update time must still match the
                                        // snapshot. Example: 120 was sent, then a tick wrote 125
                                        // with a new time; the stored row now differs, keeps flag
                                        // 0 and goes out with the next upload.
                                        if (current == null || !String.valueOf(current.getNextBeginTime()).equals(String.valueOf(time.getNextBeginTime()))
                                                || !TextUtils.equals(current.getUpdateTime(), time.getUpdateTime())) {
                                            continue;
                                        }
                                        current.setIsUpload(1);
                                        PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(current);
                                    }
                                }
                            }, 0);
                        }
                    }
                });
            }
        }, 0);
    }

    /**
     * lastPosition is replaced before the guard, so a call while the loop runs only redirects
     * later writes to the new uid, cware and video. The provider argument takes effect only when a
     * new observer is built.
     */
    public void startSaveTimer(final LastPlayPosition positon, final PositionProvider positionProvider) {
        this.lastPosition = positon;
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            return;
        }
        if (tickObserver == null) {
            tickObserver = new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // RxJava hands over the disposable here when interval subscribes; the guard
                    // above and release() both check it.
                    saveDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    onTick(aLong);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                private void onTick(Long aLong) {
                    // This is the provider argument captured when the observer was built, not the
                    // field with the same name.
                    if (positionProvider == null) {
                        return;
                    }
                    // Ticks arrive on the main thread through observeOn, so the position is read
                    // there, and only the resulting int crosses into the scheduled task.
                    final int seconds = positionProvider.getPositionSeconds();
                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentPosition = seconds;
                            // A zero position returns before tickCount++, so ticks at zero neither
                            // write nor count.
                            if (currentPosition == 0) {
                                return;
                            }
                            // persist the position on every fifth tick
                            if (tickCount >= 5) {
                                // Trace: starting from 0, five non-zero ticks raise the count to
                                // 5, so the sixth tick writes. The reset plus the increment below
                                // leave 1, so later writes come on every fifth non-zero tick.
                                tickCount = 0;
                                // The key comes from lastPosition, which a later start call may
                                // have replaced, rather than from values captured with this
                                // observer.
                                NextBeginTime beginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(lastPosition.getUid(), lastPosition.getCwareID(), lastPosition.getVideoID());
                                if (beginTime == null) {
                                    NextBeginTime time = new NextBeginTime();
                                    time.setVideoId(lastPosition.getVideoID());
                                    time.setUserId(lastPosition.getUid());
                                    time.setCwareId(lastPosition.getCwareID());
                                    time.setIsUpload(lastPosition.getFlag());
                                    time.setNextBeginTime(currentPosition);
                                    time.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
                                    PlayerDataBase.getInstance().getPlayerRecordDao().insertNextBeginTime(time);
                                    LogUtils.logDebug(TAG, "插入库,currentPosition=" + seconds);
                                    LogUtils.logError(TAG, "run: 插入库,currentPosition=" + seconds);
                                } else {
                                    beginTime.setIsUpload(0);
                                    beginTime.setNextBeginTime(currentPosition);
                                    beginTime.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
                                    PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(beginTime);
                                    LogUtils.logError(TAG, "run: 更新库,currentPosition=" + seconds);
                                    LogUtils.logDebug(TAG, "更新库,currentPosition=" + seconds);
                                }
                            }
                            tickCount++;
                        }
                    }, 0);
                }
            };
        }
        // interval emits 0, 1, 2 and so on once a second, starting after the first second.
        // Subscribing calls the observer's onSubscribe first.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tickObserver);
    }

    /**
     * Works like startSaveTimer except for how the subscription is tracked. lastPosition is
     * replaced even when this loop is already running.
     */
    public void startTimer(final LastPlayPosition positon, final PositionProvider positionProvider) {
        this.lastPosition = positon;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            return;
        }
        // tickObserver is shared with startSaveTimer. This method keeps its own disposable from
        // the subscription below.
        if (tickObserver == null) {
            tickObserver = new Observer<Long>() {

                @Override
                public void onSubscribe(Disposable d) {
                    timerDisposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    onTick(aLong);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

                private void onTick(Long aLong) {
                    if (positionProvider == null) {
                        return;
                    }
                    final int seconds = positionProvider.getPositionSeconds();
                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The write rule is the same as in the startSaveTimer loop: zero
                            // positions are ignored, and the shared tickCount decides when to
                            // write.
                            currentPosition = seconds;
                            if (currentPosition == 0) {
                                return;
                            }
                            // persist the position on every fifth tick
                            if (tickCount >= 5) {
                                tickCount = 0;
                                NextBeginTime beginTime = PlayerDataBase.getInstance().getPlayerRecordDao().getNextBeginTime(lastPosition.getUid(), lastPosition.getCwareID(), lastPosition.getVideoID());
                                if (beginTime == null) {
                                    NextBeginTime time = new NextBeginTime();
                                    time.setVideoId(lastPosition.getVideoID());
                                    time.setUserId(lastPosition.getUid());
                                    time.setCwareId(lastPosition.getCwareID());
                                    time.setIsUpload(lastPosition.getFlag());
                                    time.setNextBeginTime(currentPosition);
                                    time.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
                                    PlayerDataBase.getInstance().getPlayerRecordDao().insertNextBeginTime(time);
                                    LogUtils.logDebug(TAG, "插入库,currentPosition=" + seconds);
                                    LogUtils.logError(TAG, "run: 插入库,currentPosition=" + seconds);
                                } else {
                                    beginTime.setIsUpload(0);
                                    beginTime.setNextBeginTime(currentPosition);
                                    beginTime.setUpdateTime(DateUtils.formatTime(System.currentTimeMillis()));
                                    PlayerDataBase.getInstance().getPlayerRecordDao().updateNextBeginTime(beginTime);
                                    LogUtils.logError(TAG, "run: 更新库,currentPosition=" + seconds);
                                    LogUtils.logDebug(TAG, "更新库,currentPosition=" + seconds);
                                }
                            }
                            tickCount++;
                        }
                    }, 0);
                }
            };
        }
        // Ticks reach the observer through these two consumers, so only its onNext and onError
        // run. The local copy keeps them working after tickObserver is cleared, and stopTimer ends
        // the loop through the returned timerDisposable.
        final Observer<Long> observer = tickObserver;
        timerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        observer.onNext(aLong);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        observer.onError(e);
                    }
                });
    }

}
