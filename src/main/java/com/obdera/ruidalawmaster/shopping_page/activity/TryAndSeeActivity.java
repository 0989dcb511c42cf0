/*
 * Plays a trial video for one course item. The static start method packs the item id, video id and
 * title into the Intent, and handleIntent reads them back. initData builds the player view and its
 * controller, and initView asks the server for a play address. The response JSON is parsed inside
 * the request callback: a code of "1" yields a PlayerEntity handed to the controller, while any
 * other code or a parse failure shows a toast. videoPlayController is set in initData and used
 * when the response arrives and in onDestroy; replay and retry re-enter initView to fetch the
 * address again.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.player.model.PlayerNetModel;
import com.obdera.ruidalawmaster.player.model.request.DataPolicyFactory;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.video_player_controller.TryAndSeeVideoPlayController;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.shopping_page.view.TryAndSeePresenter;

import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Description:
 * 试看t播放页面
 */
public class TryAndSeeActivity extends ActivityPresenter<TryAndSeePresenter> implements ControllerEventListener {
    /**
     * Item id taken from the Intent; while it is null or empty, initView sends no request.
     */
    private String cWareId;
    private String title;
    /**
     * Defaults to 0 when the Intent has no "videoID" extra.
     */
    private int videoId;
    /**
     * The entity most recently handed to the controller by startPlayback.
     */
    private PlayerEntity playerEntity;
    public TryAndSeeVideoPlayController videoPlayController;

    /**
     * Description:
     * 启动该Activity
     */
    public static void start(Context context, String cWareId, int videoId, String title) {
        // These extra keys must match the ones read in handleIntent; "cWareID" and "videoID"
        // differ in case from the parameter names.
        Intent intent = new Intent(context, TryAndSeeActivity.class);
        intent.putExtra("cWareID", cWareId);
        intent.putExtra("videoID", videoId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected Class<TryAndSeePresenter> getDelegateClass() {
        return TryAndSeePresenter.class;
    }

    @Override
    protected void handleIntent(@Nullable Intent intent) {
        // With a null Intent the fields keep their defaults: null strings and a videoId of 0.
        if (intent != null) {
            cWareId = intent.getStringExtra("cWareID");
            title = intent.getStringExtra("title");
            videoId = intent.getIntExtra("videoID", 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setStatusBarFlat(false);
        FrameLayout playerContainer = (FrameLayout) delegate.findView(R.id.activity_try_and_see_player_container);

        // The view is built with the application context, not with this activity.
        RDVideoView rdVideoView = new RDVideoView(BaseApplication.getInstance());
        rdVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Android's addView throws if the child already has a parent, so any existing parent is
        // detached before the view is added to playerContainer.
        ViewGroup parent = (ViewGroup) rdVideoView.getParent();
        if (parent != null) {
            parent.removeView(rdVideoView);
        }
        // The activity is passed both as host and as ControllerEventListener, so the controller's
        // button events arrive in the callbacks below.
        videoPlayController = new TryAndSeeVideoPlayController(this, rdVideoView, this);
        rdVideoView.setVideoController(videoPlayController);
        playerContainer.addView(rdVideoView);
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(cWareId)) {
            // Line "1" and format "flash_g" are fixed for trial playback and go straight into the
            // video path request policy.
            requestPlayUrl(cWareId, this.videoId, String.valueOf(1), "flash_g", this.title);
        }
    }

    /**
     * 请求播放地址
     */
    public void requestPlayUrl(final String cWareId, final int videoId, String line, String format, final String title) {
        // The request's disposable is registered with the base class through addDisposable.
        addDisposable(PlayerNetModel.getInstance()
                .getData(DataPolicyFactory.getVideoPathPolicy(cWareId, String.valueOf(videoId), line, format), new CommonCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The body is cast to String before parsing.
                        parseResponse((String) object);
                    }

                    @Override
                    public void onError(ApiException e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // A body with code "1" and a url starts playback of that url; any other code
                    // shows the msg field. optString returns "" for a missing key, so a body
                    // without a code field takes the error branch.
                    public void parseResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // 在线播放地址相关参数
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // optString turns a numeric JSON value into its string form, so both
                            // "1" and 1 match here.
                            if ("1".equals(code)) {
                                String playUrl = jsonObject.optString("url");
                                String spareDomain = jsonObject.optString("spareDomain");
                                PlayerEntity entity = new PlayerEntity();
                                entity.setPlayUrl(playUrl);
                                entity.setPlayTitle(title);
                                // The entity carries the title and videoId captured when this
                                // request was made, not the activity fields at response time.
                                entity.setVideoId(videoId);
                                startPlayback(entity);
                            } else {
                                // 返回的code异常
                                showMessage(msg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON shows the parser's message as a toast instead of
                            // starting playback.
                            e.printStackTrace();
                            showMessage(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * 请求成功，获取到播放地址，开始播放
     */
    public void startPlayback(PlayerEntity playerEntity) {
        // Stored before playback starts, so the field always holds the entity that is currently
        // playing.
        this.playerEntity = playerEntity;
        videoPlayController.startPlay(playerEntity);
    }

    /**
     * 显示Toast信息
     */
    public void showMessage(String msg) {
        showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base class's onDestroy, using the controller created in
        // initData.
        videoPlayController.releasePlayer();
    }

    /**
     * Download, pause, share, definition, play start, speed, full screen, back and completion
     * events are ignored on this screen.
     */
    @Override
    public void onDownloadClick() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onShareClick() {

    }

    @Override
    public void onReplayClick() {
        // Replay requests the play address again instead of restarting the current stream; when
        // cWareId is empty, nothing happens.
        initView();
    }

    @Override
    public void onDefinitionClick() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onSpeedClick() {

    }

    @Override
    public void onFullScreenClick() {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onRetryClick() {
        // Retry also runs a fresh address request through initView.
        initView();
    }

    @Override
    public boolean isOfflinePlay() {
        // This page plays from the network only.
        return false;
    }
}
