/*
 * A pass-through screen that logs in to the live or the replay SDK with room and viewer details
 * from its intent, opens the matching player through LiveDocStatus, and then finishes. The
 * "isLiving" extra picks the live path (DWLive) or the replay path (DWLiveReplay). Each path shows
 * the ImageLoadUtil indicator before logging in and dismisses it in the login callbacks, with
 * onDestroy dismissing it again. SDK callbacks post their work with runOnUiThread. The template
 * type from login decides the document mode: "4" and "5" open with documents, "1", "2", "3" and
 * "6" without, and any other type opens nothing but still finishes.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.living.util.LiveDocStatus;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;

public class LiveLoadingActivity extends BaseLivingActivity {
    private String userId;
    private String roomId;
    private String viewerName;
    private String liveId;
    private String recordId;
    private String viewerCustomUa;
    private String viewerToken;
    private String startTime;
    private String livingFlag;
    /**
     * Kept as fields for the life of the login and nulled in onDestroy.
     */
    private DWLiveLoginListener loginListener;
    private DWLiveReplayLoginListener replayLoginListener;

    @Override
    protected void initView() {
        // The extras arrive under the keys "ccId", "roomID", "zbName" and so on; liveId and
        // recordId are used only by the replay login, and startTime only by the live one.
        Intent intent = getIntent();
        if (null != intent) {
            userId = intent.getStringExtra("ccId");
            roomId = intent.getStringExtra("roomID");
            viewerName = intent.getStringExtra("zbName");
            liveId = intent.getStringExtra("liveId");
            recordId = intent.getStringExtra("rePlayId");
            viewerCustomUa = intent.getStringExtra("viewerCustomUA");
            viewerToken = intent.getStringExtra("viewerToken");
            startTime = intent.getStringExtra("startTime");
            livingFlag = intent.getStringExtra("isLiving");
        }
        // Only the exact string "isLiving" selects live login; a missing extra or any other value
        // goes to replay.
        if (TextUtils.equals("isLiving", livingFlag)) {
            startLiveLogin();
        } else {
            startReplayLogin();
        }
    }


    @Override
    protected void initLayout() {

    }

    @Override
    protected void initListener() {

    }

    private void startLiveLogin() {
        ImageLoadUtil.show(LiveLoadingActivity.this);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        //初始化登陆接口回调
        loginListener = new DWLiveLoginListener() {
            // 登陆上课时运行
            @Override
            public void onLogin(final TemplateInfo templateInfo, final Viewer viewer, final RoomInfo roomInfo, final PublishInfo publishInfo) {
                // Dismissing the indicator and starting the next activity are posted to the UI
                // thread, whatever thread the SDK calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // startTime is passed on only for live playback. For example, type "4"
                        // leads to startLive(this, "isShowDoc", startTime).
                        switch (templateInfo.getType()) {
                            case "1":
                            case "2":
                            case "3":
                            case "6":
                                LiveDocStatus.startLive(LiveLoadingActivity.this,"noDoc",startTime);
                                break;
                            case "4":
                            case "5":
                                LiveDocStatus.startLive(LiveLoadingActivity.this,"isShowDoc",startTime);
                                break;
                            default:
                                break;
                        }
                        ImageLoadUtil.dismiss();
                        LiveLoadingActivity.this.finish();
                    }
                });
            }

            @Override
            public void onException(final DWLiveException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null exception shows its message and closes the screen; with a
                        // null one only the indicator is dismissed and the screen stays. The live
                        // SDK instance is torn down in both cases.
                        if (null!=exception){
                            ToastUtils.show(LiveLoadingActivity.this,exception.getLocalizedMessage(), Toast.LENGTH_SHORT);
                            LiveLoadingActivity.this.finish();
                        }
                        ImageLoadUtil.dismiss();
                        DWLive.getInstance().onDestroy();
                    }
                });

            }
        };
        // The listener and login info must be registered before startLogin, which reports back
        // through them.
        DWLive.getInstance().setDWLiveLoginParams(loginListener, loginInfo);
        //开始登录
        DWLive.getInstance().startLogin();
    }

    /**
     * Same flow as the live login but with liveId and recordId, against the replay SDK. Unlike the
     * live path, a failure here does not call the SDK's onDestroy.
     */
    public void startReplayLogin() {
        ImageLoadUtil.show(this);
        //初始化回放登陆信息
        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(userId);
        replayLoginInfo.setRoomId(roomId);
        replayLoginInfo.setLiveId(liveId);
        replayLoginInfo.setRecordId(recordId);
        replayLoginInfo.setViewerName(viewerName);
        replayLoginInfo.setViewerToken(viewerToken);
        //初始化回放登陆回调
        replayLoginListener = new DWLiveReplayLoginListener() {
            @Override
            public void onException(final DWLiveException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null!=exception){
                            ToastUtils.show(LiveLoadingActivity.this,exception.getLocalizedMessage(), Toast.LENGTH_SHORT);
                            LiveLoadingActivity.this.finish();
                        }
                        ImageLoadUtil.dismiss();
                    }
                });
            }

            @Override
            public void onLogin(final TemplateInfo templateInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleLoginType(templateInfo.getType());
                    }
                });
            }
        };
        //设置回放登陆信息，包括登陆接口的回调和回放登陆实例
        DWLiveReplay.getInstance().setLoginParams(replayLoginListener, replayLoginInfo);
        //开始登录
        DWLiveReplay.getInstance().startLogin();

    }


    /**
     * Maps the replay template type to a document mode; for example "5" gives startReplay(this,
     * "isShowDoc") and "7" starts nothing. The screen finishes in every case.
     */
    private void handleLoginType(String loginType) {
        switch (loginType) {
            case "1":
            case "2":
            case "3":
            case "6":
                LiveDocStatus.startReplay(this,"noDoc");
                break;
            case "4":
            case "5":
                LiveDocStatus.startReplay(this,"isShowDoc");
                break;
            default:
                break;
        }
        ImageLoadUtil.dismiss();
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null!=replayLoginListener){
            replayLoginListener = null;
        }
        if (null!=loginListener){
            loginListener = null;
        }
        // Dismisses again so the indicator is not left up if the screen is destroyed before a
        // login callback arrives.
        ImageLoadUtil.dismiss();
    }
}
