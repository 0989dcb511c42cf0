/*
 * Plays a downloaded replay from the local directory given in the "localPath" extra. initView
 * attaches a LocalReplayControlView to the LiveLocalReplayView, starts playback and registers this
 * activity as the controller's play-status view. The controller's events reach
 * LiveReplayPresenter: onPlay reports a start, while the replay click, document open or close, and
 * play end all go through restartPlayback. Resume and pause are forwarded to the view. onDestroy
 * tears down the view, the local replay SDK instance and LiveManager, and the back key is always
 * passed to the view.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.obdera.event.DataEvent;
import com.obdera.mvp.BasePresenter;
import com.obdera.dlconfig.util.ui.TipsUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.presenter.LiveReplayPresenter;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.living.callback.PlayStatusCallback;
import com.obdera.ruidalawmaster.living.callback.ReplayViewCallback;
import com.obdera.ruidalawmaster.living.view.customview.LocalReplayControlView;
import com.obdera.ruidalawmaster.living.view.livecontroller.LiveLocalReplayView;

/**
 * 本地播放页面
 */
public class LiveLocalReplayActivity extends BaseLiveActivity implements PlayStatusCallback, ReplayViewCallback {
    /**
     * Null or empty stops initView before playback starts.
     */
    private String localPath;
    private LiveLocalReplayView replayView;

    @Override
    protected BasePresenter initPresenter() {
        // The presenter casts in this class rely on this returning a LiveReplayPresenter.
        return createPresenter();
    }

    protected LiveReplayPresenter createPresenter() {
        return new LiveReplayPresenter();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_local_replay_layout);
        if (null != getIntent()) {
            localPath = getIntent().getStringExtra("localPath");
        }
    }

    @Override
    protected void initView() {
        titleBar.hide();
        replayView = (LiveLocalReplayView) findViewById(R.id.live_replay_local_view);
        LocalReplayControlView mController = new LocalReplayControlView(this);
        //android.R.id.content 是获取当前窗口装载的 Activity Content View 的 parent。
        // 即用于标识Activity 中包含的组件 (FrameLayout)的。
        View decorView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The controller is given the window's content root together with the view.
        replayView.initController(mController, decorView);
        // With no path a tip asks the user to delete and re-download the task, and neither
        // playback nor the status callback is set up.
        if (TextUtils.isEmpty(localPath)) {
            TipsUtils.show(this, "下载文件可能被删除,请删除" + "下载任务后,重新下载!");
            return;
        }
        replayView.startPlay(this, localPath);
        if (null != replayView.getLocalReplayController()) {
            replayView.getLocalReplayController().setPlayStatusView(this);
        }
    }

    @Override
    public void onDataEvent(DataEvent event) {

    }

    @Override
    public void onMessage(String message) {

    }


    @Override
    public void onPlay() {
        ((LiveReplayPresenter)presenter).onPlayStarted(true,true);
    }

    @Override
    public void onReplayClicked() {
        restartPlayback();
    }

    @Override
    public void onDocClosed() {
        restartPlayback();
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDocOpened() {
        restartPlayback();
    }

    @Override
    public void onPlayEnded() {
        restartPlayback();
    }

    /**
     * Shared by the replay, document and end events; it only reports a stop to the presenter.
     */
    public void restartPlayback() {
        ((LiveReplayPresenter) presenter).onPlayStopped();
    }


    /**
     * 开启本地播放多媒体任务
     * @param context
     * @param localPath 本地缓存的目录
     */
    public static void start(Context context, String localPath) {
        // The key must match the one initLayout reads.
        Intent intent = new Intent(context, LiveLocalReplayActivity.class);
        intent.putExtra("localPath", localPath);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != replayView) {
            replayView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != replayView) {
            replayView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != replayView) {
//            播放销毁
            replayView.destroy();
        }
        // The SDK's local-replay singleton and LiveManager are released after the view is
        // destroyed.
        DWLiveLocalReplay.getInstance().onDestroy();
        LiveManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed, even when replayView is null, so the default back handling
            // never runs here; what back does is left to handleBack.
            if (replayView != null)
                replayView.handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
