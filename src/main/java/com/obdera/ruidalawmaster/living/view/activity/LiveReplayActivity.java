/*
 * Hosts online replay playback in LiveReplayView, set up with the "isShowDoc" string extra. Events
 * from the view's controller go to LiveReplayPresenter: onPlay reports a start, while the replay
 * click, document open or close, and play end all report a stop through restartPlayback. Resume
 * and pause are forwarded to the view. onDestroy tears down the view, the DWLiveReplay singleton
 * and LiveManager, and the back key is always consumed and handed to the view.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.event.DataEvent;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.presenter.LiveReplayPresenter;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.living.callback.PlayStatusCallback;
import com.obdera.ruidalawmaster.living.callback.ReplayViewCallback;
import com.obdera.ruidalawmaster.living.view.livecontroller.LiveReplayView;

/**
 * 直播回放页面
 */
public class LiveReplayActivity extends BaseLiveActivity implements PlayStatusCallback, ReplayViewCallback {

    private LiveReplayView replayView;
    private String showDocFlag;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_live_replay_layout);
    }

    @Override
    protected void initView() {
        titleBar.hide();
        Intent intent = getIntent();
        if (null != intent) {
            // Null when the extra is missing, and passed to init unchanged.
            showDocFlag = intent.getStringExtra("isShowDoc");
        }
        replayView = (LiveReplayView) findViewById(R.id.live_replay_view);
        replayView.init(showDocFlag,this);

        // Play-status callbacks only reach this activity when the view has a controller.
        if (null != replayView.getController()) {
            replayView.getController().setPlayStatusView(this);
        }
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

    protected LiveReplayPresenter createPresenter() {
        return new LiveReplayPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != replayView) {
//            播放销毁
            replayView.destroy();
        }
        // The replay SDK singleton and LiveManager are released after the view is destroyed.
        DWLiveReplay.getInstance().onDestroy();
        LiveManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (replayView != null)
                replayView.handleBack();
            // Back is consumed even when replayView is null, so the default finish on back never
            // happens here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only reports a stop to the presenter; the replay, document and end events all share it.
     */
    public void restartPlayback() {
        ((LiveReplayPresenter) presenter).onPlayStopped();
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
}
