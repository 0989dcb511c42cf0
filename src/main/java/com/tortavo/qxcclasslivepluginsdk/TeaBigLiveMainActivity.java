/*
 * Runs the teacher side of a large live classroom: a full-screen activity that ties a whiteboard,
 * chat, barrage, user list, media playback and a camera RTMP push to one room connection. onCreate
 * posts setup to the main handler, which builds the views, sizes a 16:9 whiteboard, reads the
 * class parameters, and fetches media lines and then room lines before connecting. Room callbacks
 * come back as ClassProtoConnect listener calls and are mostly reposted to mainHandler before they
 * touch views. Mic, camera and media type state is shared by the manager view, the room callbacks
 * and the push code, and every push change goes through updateMediaPushStream. Lifecycle hooks
 * cancel and restart the push through one handler token.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrebex.jmedia.laifeng.LiveHelper;
import com.talrebex.jmedia.laifeng.configuration.CameraConfiguration;
import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;
import com.talrebex.jmedia.laifeng.ui.CameraLivingView;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classchatsdk.RecordChatClient;
import com.tortavo.classchatsdk.view.BigChatView;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;
import com.tortavo.classcommonlib.barragemodule.view.BarrageView;
import com.tortavo.classcommonlib.chatmodule.InputEditDialog;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.UploadUtils;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.docmanager.DocManagerView;
import com.tortavo.classcommonlib.ui.redbad.LotteryUserBean;
import com.tortavo.classcommonlib.ui.redbad.RedBadResult;
import com.tortavo.classcommonlib.utils.DragUtils;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.OSUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.speed.NedBadEvent;
import com.tortavo.classcommonlib.utils.speed.OnDelayLinstener;
import com.tortavo.classcommonlib.utils.speed.SpeedManager;
import com.tortavo.classcommonlib.utils.statusbar.StatusBarUtil;
import com.tortavo.classcommonlib.web.QXYWebView;
import com.tortavo.classmedialib.event.SaveCameraEvent;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnGraffitiListener;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnSystemMsgNotifyListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.qxcclasslivepluginsdk.inter.OnCallback;
import com.tortavo.qxcclasslivepluginsdk.utils.ChatJson;
import com.tortavo.qxcclasslivepluginsdk.utils.ClassType;
import com.tortavo.qxcclasslivepluginsdk.utils.RecordMoniter;
import com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils;
import com.tortavo.qxcclasslivepluginsdk.view.AudioLiveView;
import com.tortavo.qxcclasslivepluginsdk.view.LiveBottomView;
import com.tortavo.qxcclasslivepluginsdk.view.ManagerView;
import com.tortavo.qxcclasslivepluginsdk.view.QXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.RecordButton;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;
import com.tortavo.qxcclasslivepluginsdk.view.TopTipMediaView;
import com.tortavo.qxcclasslivepluginsdk.view.chat.PopChatView;
import com.tortavo.qxcclasslivepluginsdk.view.line.SwitchLineView;
import com.tortavo.qxcclasslivepluginsdk.view.liveplayer.LivePlayerView;
import com.tortavo.qxcclasslivepluginsdk.view.shuangshi.ClassControlToolView;
import com.tortavo.qxcclasslivepluginsdk.view.userlist.BigUserListView;
import com.tortavo.qxcclasslivepluginsdk.view.userlist.UserData;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yrom.screenrecorder.core.RecorderManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import protocol.HomeworkLocalCacheDao;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity that also receives EasyPermissions results, so the permission request made in
 * connectRoom reports back through onPermissionsGranted and onPermissionsDenied.
 */
public class TeaBigLiveMainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Receives chat lines as floating barrage text; onChatMsg only adds to it while danmu is on
     * and the view is visible.
     */
    private BarrageView barrageView;
    /**
     * Room protocol connection, created once in initRoom; null until the room server list arrives
     * and permissions have been handled, so callers outside the room callbacks check it or assume
     * it exists.
     */
    public ClassProtoConnect classProtoConnect;
    private ConfirmDialog confirmDialog;
    /**
     * Extra chat connection created by startConnectRecordChat after a successful room entry; it is
     * told when recording starts and stops.
     */
    private RecordChatClient recordChatClient;
    /**
     * Camera capture and RTMP sender, built in initCameraHelpe and reconfigured when switching
     * between portrait and landscape live.
     */
    private LiveHelper liveHelper;
    private RedBadResult redBadResult;
    private static final int PERMISSION_REQ_ID = 24;
    /**
     * Permissions checked before the room is joined: microphone, camera and external storage, all
     * requested in one dialog under PERMISSION_REQ_ID.
     */
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Live type read from the token; a value of 5 makes a successful room entry also request the
     * master room token.
     */
    private int livetype = 0;


    /**
     * 直播模式
     */
    public static final int LIVEMODE_TYPE_NORMAL = 0;
    public static final int LIVEMODE_TYPE_VERSCREEN_LIVE = 1;

    //仅音频
    public static int MEDIA_TYPE_AUDIO = 1;
    //音视频
    public static int MEDIA_TYPE_VIDEO = 2;
    //桌面共享
    public static int MEDIA_TYPE_SHAREDESK = 3;
    //大屏模式
    public static int MEDIA_TYPE_BIGCAMERA = 4;
    //仅仅视频 不要声音
    public static int MEDIA_TYPE_ONLYVIDEO = 5;
    //什么媒体都没有 音频视频关闭了
    public static int MEDIA_TYPE_NONE = -1;
    //竖屏直播模式
    public static int MEDIA_TYPE_VERSCREENLIVE = 6;

    private QXYWebView qxyWebView;
    private TopTipView topTipView;
    private LivePlayerView videoPlayer;
    private TopTipMediaView topTipMediaView;
    private CameraLivingView cameraLivingView;
    private AudioLiveView audioLiveView;
    private BigChatView bigChatView;
    private DragUtils cameraDragUtils;

    private AppCompatImageView chatBtn;

    private RecordButton recordBtn;
    private RelativeLayout cameraContainer;
    private ManagerView managerView;
    private DocManagerView docListSelectorView;
    private TopBarView topBarView;
    private BigUserListView bigUserListView;
    private ClassControlToolView classControlToolView;
    private PlayMediaView playMediaView;
    private QXCWhiteBoardView classBoardSDKView;
    private SwitchLineView switchLineView;
    private LiveBottomView liveBottomView;
    private PopChatView popChatView;


    private String roomId, userId, groupId, masterToken;
    private String userProxyId = "";
    private String userName;

    /**
     * Whiteboard rectangle passed to the media player size; the initial values are overwritten in
     * onCreate with the computed 16:9 area.
     */
    private WBSize wbSize = new WBSize(0, 0, 1200, 812);

    /**
     * Name of the stream this teacher is currently pushing; null means no push is active, and
     * closeCameraLiveStream returns early in that case.
     */
    private String camareStreamName = null;
    /**
     * RTMP URL of the current push, also reported in the diagnostics reply to path 1000; cleared
     * together with camareStreamName.
     */
    private String rtmptAddress;
    private String deskStreamName;

    /**
     * Monitor that runs while the room is not recording and reports its messages as toasts;
     * startRecord stops it and stopRecord starts it again.
     */
    private RecordMoniter recordMoniter;

    private boolean isOpenDanMu = true;
    private boolean isRecording = false;
    /**
     * Media type sent with teacherUpMediaBC and used to pick audio-only playback; it is set both
     * by the local mic and camera switches and by remote up/down notifications.
     */
    private int mediaType = MEDIA_TYPE_VIDEO;

    /**
     * Current mic and camera switches; updateMediaView and startCameraLiveStream read them, so
     * they must be set before calling updateMediaPushStream.
     */
    public boolean isOpenMic = true;
    public boolean isOpenCamera = true;

    private LinesManager linesManager;
    /**
     * Two line managers are kept apart: mediaLinesManager builds push and pull stream URLs,
     * linesManager picks the room server and its fallbacks.
     */
    private LinesManager mediaLinesManager;
    private RecorderManager recorderManager;
    private String params;
    private InputEditDialog inputEditDialog;
    /**
     * All work that touches views after a network or protocol callback is posted here so it runs
     * on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Token attached to every delayed push start so onPause and onDestroy can cancel queued starts
     * with removeCallbacksAndMessages without touching other posted work.
     */
    private final Object pushStartToken = new Object();
    /**
     * Callback of a start or stop record request that is still waiting for its delayed push start;
     * kept so resumeMediaStream can hand it back if onPause cancelled the start.
     */
    private OnCallback pendingPushCallback;

    /**
     * Name of a remote teacher stream being played; set by teacherUpMediaBC and cleared when that
     * teacher leaves the stage or the master teacher exits.
     */
    private String playStreamName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags must be set before setContentView adds the content, so full
        // screen and keep-screen-on are applied first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置屏幕高亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_big_live_main);

        // Setup runs in a posted runnable, so it happens after onCreate returns; on the first
        // onResume managerView is still null and resumeMediaStream does nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initView();

                // Whiteboard height is the screen height minus a 40 dp bar, and width is 16/9 of
                // that height, centred horizontally. For a 2340x1080 screen with 40 dp taken as
                // 120 px, sh is 960, swh is 1706 and x is (2340-1706)/2 = 317.
                int sw = DimenUtil.getScreenWidth(TeaBigLiveMainActivity.this);
                int sh = DimenUtil.getScreenHeight(TeaBigLiveMainActivity.this) - DimenUtil.dip2px(TeaBigLiveMainActivity.this, 40);
                int swh = (int) ((double) 16 / (double) 9 * sh);

                int x = (sw - swh) / 2;
                final int y = DimenUtil.dip2px(TeaBigLiveMainActivity.this, 0);
                wbSize.setX(x);
                wbSize.setY(y);
                wbSize.setH(sh);
                wbSize.setW(swh);
                // initData must run before initEvent because it creates recorderManager, whose
                // listener initEvent installs; the camera helper is built last because it reads
                // the beauty state from managerView.
                initData();
                initEvent();
                //摄像头推流回调
                initCameraHelpe();

                playMediaView.setWH(swh, sh);
            }
        });

    }

    /**
     * Binds every view by id and sets its starting visibility; the remote player, camera preview,
     * chat panel, manager panel and class control tool all start hidden.
     */
    private void initView() {
        videoPlayer = findViewById(R.id.liveplayerView);
        videoPlayer.setVisibility(View.GONE);
        topTipMediaView = (TopTipMediaView) findViewById(R.id.toptipmedia_view);

        cameraLivingView = findViewById(R.id.cameraliveing_view);
        cameraLivingView.setVisibility(View.GONE);
        cameraLivingView.setShowName(false);
        audioLiveView = findViewById(R.id.audiolive_view);

        topBarView = (TopBarView) findViewById(R.id.topbarView);
        topBarView.isShowManagerBtn();
        topBarView.showUserNum();
        chatBtn = findViewById(R.id.chat_btn);
        chatBtn.setSelected(false);
        chatBtn.setVisibility(View.VISIBLE);
        bigChatView = findViewById(R.id.bigchatView);
        bigChatView.setVisibility(View.GONE);
        barrageView = findViewById(R.id.barrageView);//弹幕
        docListSelectorView = findViewById(R.id.doclistselector_view);
        managerView = findViewById(R.id.manager_view);
        managerView.setVisibility(View.GONE);
        managerView.setBigLive();
        managerView.isShowVerScreenLiveshu(false);
        recordBtn = findViewById(R.id.record_btn);
        recordBtn.setSelected(false);

        // Dragging the camera preview is allowed but scaling is not; a tap on it toggles the top
        // bar like taps on the whiteboard and players.
        cameraDragUtils = new DragUtils(cameraLivingView);
        cameraDragUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndHidenTool();
            }
        });
        cameraDragUtils.setScaleEnable(false);

        DragUtils audioDragUtils = new DragUtils(audioLiveView);
        audioDragUtils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        bigUserListView = (BigUserListView) findViewById(R.id.biguserlist_view);

        classBoardSDKView = (QXCWhiteBoardView) findViewById(R.id.biglive_classBoardSDKView);
        classBoardSDKView.setCloutNoteToolsView((CloutNoteToolsView) findViewById(R.id.cloudnotetools_view));
        classBoardSDKView.setPenboxPos(1);
        classBoardSDKView.showClearBtn(true);

        classControlToolView = (ClassControlToolView) findViewById(R.id.class_controltool_view);
        classControlToolView.setVisibility(View.GONE);

        playMediaView = (PlayMediaView) findViewById(R.id.main_play_media);

        switchLineView = (SwitchLineView) findViewById(R.id.switchline_view);

        playMediaView.setMarginTop(0);
        playMediaView.setShowView(true);

        topTipView = (TopTipView) findViewById(R.id.topTipView);

        redBadResult = (RedBadResult) findViewById(R.id.redbad_result_view);

        cameraContainer = (RelativeLayout) findViewById(R.id.camera_container);

        popChatView = (PopChatView) findViewById(R.id.popChatView);

        liveBottomView = (LiveBottomView) findViewById(R.id.livebottomview);

        // Shared text input dialog; a sent message goes to the big chat view, which delivers it,
        // and the dialog closes first.
        inputEditDialog = new InputEditDialog(getContext());
        inputEditDialog.setOnInputEditDialogListener(new InputEditDialog.OnInputEditDialogListener() {
            @Override
            public void inited() {

            }

            @Override
            public void onSendMessage(int type, String msg) {
                inputEditDialog.dismiss();
                bigChatView.sendMsg(type, msg);
            }
        });
    }

    /**
     * Switches the whiteboard to the master room view and records a process-wide draw type in
     * PublicData alongside it; showSlaveView does the reverse with the other value.
     */
    private void showMasterView() {
        classBoardSDKView.showMasterView();
        PublicData.FORCE_DRAW_TYPE = 2;
    }

    private void showSlaveView() {
        classBoardSDKView.showSlaveView();
        PublicData.FORCE_DRAW_TYPE = 1;
    }

    /**
     * Reads QXCClassParams from the intent, takes the room, user, group ids and live type out of
     * its token, and starts the network chain: media lines first, then room lines, then
     * connectRoom. The whiteboard, chat, speed test and record monitor start at once without
     * waiting for that chain.
     */
    private void initData() {
        QXCClassParams qxcClassParams = null;
        Bundle data = getIntent().getExtras();
        if (data != null) {
            qxcClassParams = (QXCClassParams) data.getSerializable("qxcclass");
        }

        isPaas = qxcClassParams.isPaas;
        docListSelectorView.isPaas = isPaas;

        roomId = TokenParse.getLiveId(qxcClassParams.getToken());//房间id
        userId = TokenParse.getUserId(qxcClassParams.getToken());//用户id
        userName = qxcClassParams.getName();//用户昵称
        groupId = TokenParse.getGroupId(qxcClassParams.getToken());//集团id
        livetype = TokenParse.getLiveType(qxcClassParams.getToken());

        QXCClassBoardParams qxcClassBoardParams = new QXCClassBoardParams();
        qxcClassBoardParams.params = qxcClassParams.getToken();
        qxcClassBoardParams.name = qxcClassParams.getName();
        qxcClassBoardParams.proxy = Api.TEA_WB_SER_LIST_URL;

        params = qxcClassParams.getToken();
        recorderManager = new RecorderManager.Builder().setActivity(this).build();
        docListSelectorView.setGroupId(groupId);
        docListSelectorView.setToken(params);
        docListSelectorView.setTeacherId(userId);
        docListSelectorView.setVisibility(View.GONE);

        //初始化聊天
        popChatView.init(qxcClassParams.getToken(), userName, true);

        // Fetches the room details only to show the title; the response string is parsed as JSON
        // and title is read from its data object. Errors are ignored.
        ApiUtils.getBigRoomInfo(params, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                String sdata = (String) data;
                JSONObject jsonObject = JSON.parseObject(sdata);
                JSONObject jData = jsonObject.getJSONObject("data");
                String title = jData.getString("title");
                topBarView.setTitle(title);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        //获取媒体线路
        CommonApiUtils.reqTeaMediaLineServerList(Api.TEA_MEDIALINES_CONFIG_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                List<Line> lines = (List<Line>) data;
                mediaLinesManager = new LinesManager();
                mediaLinesManager.setLineListNoShuffle(lines);
                mediaLinesManager.setCacheSelected();
                initLineData();

                //获取大教室专用线路
                CommonApiUtils.reqRoomServerList(Api.TEA_ROOM_SER_LIST_URL, new CommonApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object data) {
                        List<Line> lines = (List<Line>) data;
                        linesManager = new LinesManager();
                        linesManager.setLineList(lines);
                        connectRoom();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast("获取房间地址失败 #" + code);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取媒体地址失败 #" + code);
            }
        });

        initWB();

        //大教室聊天
        bigChatView.initChat(userId, userName, params, true);


        //测网速
        startSpeedTest();
        //录制视频
        initRecordMoniter();
    }

    /**
     * Joins the room directly when all three permissions are held; otherwise asks for them and
     * lets the EasyPermissions callbacks call initRoom.
     */
    private void connectRoom() {
        if (EasyPermissions.hasPermissions(this, REQUESTED_PERMISSIONS)) {
            initRoom();
        } else {
            EasyPermissions.requestPermissions(this, "点击确定申请摄像头和麦克风权限", PERMISSION_REQ_ID,
                    REQUESTED_PERMISSIONS);
        }
    }

    private void initWB() {
        classBoardSDKView.init(params, userName, true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        initRoom();
    }

    /**
     * Even on denial the room is still joined after the dialog is shown; initRoom's isInitRoom
     * guard keeps repeated grant or denial callbacks from opening a second connection.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        new AlertDialog.Builder(this)
                .setTitle("权限提示")
                .setMessage("权限已被拒绝,可能无法开启您的摄像头或麦克风，请重新进入点击允许或则前往权限设置打开")
                .setPositiveButton("我知道了", null)
                .show();
        initRoom();
    }

    private void connectMasterWB(String token) {
        classBoardSDKView.initMaster(params);
    }

    private void connectMasterChat() {
        bigChatView.connectMasterChat(userId, userName, masterToken, true);
    }

    /**
     * Shared tap handler for the camera preview, players and whiteboard: it flips the top bar
     * between shown and hidden.
     */
    private void showAndHidenTool() {
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
        } else {
            topBarView.show();
        }
    }

    /**
     * Installs every view and recorder listener and registers for EventBus events, which are
     * handled by NedBadEvent and SaveCameraEvent on the main thread; onDestroy unregisters.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);

        liveBottomView.setOnLiveBottomViewListener(new LiveBottomView.OnLiveBottomViewListener() {
            @Override
            public void onChatClick() {
                inputEditDialog.show();
            }
        });

        redBadResult.setOnRedBadResultListener(new RedBadResult.OnRedBadResultListener() {


            @Override
            public void stopClick(long lotteryId) {
                if (classProtoConnect != null) {
                    classProtoConnect.lotteryStop(lotteryId, 0);
                }
            }
        });

        topTipView.setOnTopTipViewListener(new TopTipView.OnTopTipViewListener() {

            @Override
            public void closeClick() {

            }

            @Override
            public void onUrlClick(String url) {
                showUrkDialog(url);
            }
        });

        // After a line switch the active stream is rebuilt on the new line: the own push takes
        // priority, and only when nothing is pushed is remote playback restarted.
        switchLineView.setOnSwitchLineViewListener(new SwitchLineView.OnSwitchLineViewListener() {
            @Override
            public void onLineClick(Line oldLine, Line newLine) {
                switchLineView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(camareStreamName)) {
                    updateMediaPushStream();
                } else if (!StringUtils.isEmpty(playStreamName)) {
                    updatePlayMedia();
                }
            }
        });

        // Local media player actions are mirrored to the room through classProtoConnect so other
        // clients play, pause and stop in step; these calls assume the room connection exists.
        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onStart(String formar, String url, long startTime, long totalTime, String name, String videoid) {
                classProtoConnect.mediaPlayStart(formar, url, startTime, totalTime, name, videoid);
            }

            @Override
            public void onPause(String formar, String url, long startTime, long totalTime, String name) {
                classProtoConnect.mediaPlayPause(formar, startTime, url, totalTime, name);
            }

            @Override
            public void onStop(String videoid, long totalTime) {
                classProtoConnect.mediaPlayStop(videoid, totalTime);
                // The stop is broadcast first, then the player is hidden and stopped at its
                // current position on the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setVisibility(View.GONE);
                        playMediaView.stop(playMediaView.getCurPostion());
                    }
                });
            }

            @Override
            public void onClick() {
                showAndHidenTool();
            }

            //延迟多久开始播
            @Override
            public long delayTime() {
                return 0;
            }

            @Override
            public void onVisibilityChange(int visibility) {

            }
        });

        // The class control button answers a sync request: in a master class it confirms the
        // master teacher entering, otherwise it confirms leaving, both with the value 1.
        classControlToolView.setOnClassControlToolListener(new ClassControlToolView.OnClassControlToolListener() {
            @Override
            public void onButtonClick() {
                if (ClassType.isMaster(classType)) {
                    classProtoConnect.masterTeacherEnterSyncRs(1);
                } else {
                    classProtoConnect.masterTeacherLeaveSyncRs(1);
                }
            }
        });

        videoPlayer.setOnLivePlayerViewListener(new LivePlayerView.OnLivePlayerViewListener() {
            @Override
            public void onSuccess() {
                isShowVideoPlayer(true);
            }

            @Override
            public void onError(int i, int i1) {

            }

            @Override
            public void onHasVideo(boolean haveVideo) {

            }

            @Override
            public void onClick() {
                showAndHidenTool();
                inputEditDialog.dismiss();
            }
        });

        topTipMediaView.setOnTopTipMediaViewListener(new TopTipMediaView.OnTopTipMediaViewListener() {
            @Override
            public void onOpenMic() {
                isOpenMic = true;
                updateMediaPushStream();
                showToast("麦克风已打开");
            }
        });

        // Kick and chat management carry this teacher's proxy id from connectResult as the acting
        // user and the target user id from the list.
        bigUserListView.setOnBigUserListViewListener(new BigUserListView.OnBigUserListViewListener() {
            @Override
            public void onKickOutClick(String userId) {
                classProtoConnect.kickoutUserRq(userProxyId, userId);
            }

            @Override
            public void onChatClick(String userId, boolean enable) {
                classProtoConnect.userChatMgr(userProxyId, userId, enable);
            }
        });

        // Screen recorder events: a started recording marks the record button selected and tells
        // the room about it; on a stream error the recorder is stopped and started again 100 ms
        // later.
        recorderManager.setOnRecorderListener(new RecorderManager.OnRecorderListener() {
            @Override
            public void onRecordStart() {
                isRecording = true;
                recordBtn.setSelected(isRecording);
                if (isRecording) {
                    showToast("已开始录制屏幕");
                }
                classProtoConnect.startRecord(deskStreamName);
            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onStreamError() {

                recorderManager.stop();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recorderManager.start();
                    }
                }, 100);
            }
        });

        // The button's selected state stands for recording: selected means a tap stops it,
        // otherwise a confirm dialog is shown whose right button starts it.
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordBtn.isSelected()) {
                    stopRecordClick();
                } else {
                    showOpenRecordDialog(true);
                }
            }
        });

        bigChatView.setOnHistoryMsgListener(new BigChatView.OnHistoryMsgListener() {
            @Override
            public void onHistoryMsg(List<ChatShowBean> msgList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        popChatView.addHistoryChat(msgList);
                    }
                });

            }
        });

        bigChatView.setOnBigChatViewListener(new BigChatView.OnBigChatViewListener() {
            @Override
            public void onSendChatClick() {
                inputEditDialog.show();
            }

            @Override
            public void onEmojClick() {
                inputEditDialog.showEmojView();
            }

            // Each incoming chat line is turned into barrage text from its JSON content and sender
            // name, then added on the UI thread both to the barrage and to the pop chat list.
            @Override
            public void onChatMsg(final ChatShowBean bean) {
                final ChatMessageModle modle = new ChatMessageModle();
                String content = ChatJson.getChatContent(bean.getJsonMsg());
                modle.setMsgStr(content);
                modle.setName(bean.getName());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isOpenDanMu && barrageView.getVisibility() == View.VISIBLE) {
                            barrageView.addBarrage(modle, Constant.NORMAL_SHOW);
                        }
                        popChatView.addChat(bean);
                    }
                });
            }
        });

        // The manager panel's vertical live switch closes the panel and moves the whole live
        // between portrait and landscape layouts.
        managerView.setOnVerScreenLiveListener(new ManagerView.OnVerScreenLiveListener() {
            @Override
            public void onOpen(boolean isOpen) {
                managerView.setVisibility(View.GONE);
                if (isOpen) {
                    switchToVerScreenLive();
                } else {
                    switchToHorScreenLive();
                }
            }
        });

        managerView.setOnBeautyListener(new ManagerView.OnBeautyListener() {
            @Override
            public void onOpen(boolean isOpen) {
                liveHelper.setBeautyEnabled(isOpen);
            }
        });

        managerView.setOnUserManageViewListener(new ManagerView.OnUserManageViewListener() {
            @Override
            public void onUserManagerButtonClick() {
                managerView.setVisibility(View.GONE);
                bigUserListView.resumeData();
                bigUserListView.setVisibility(View.VISIBLE);
            }
        });

        managerView.setOnManagerViewListener(new ManagerView.OnManagerViewListener() {

            @Override
            public void onGraffitti(boolean b) {
                if (b) {
                    classProtoConnect.graffitiRq();
                } else {
                    classProtoConnect.graffitiStop();
                }
                if (b) {
                    showToast("您打开了学生的涂鸦板");
                } else {
                    showToast("您关闭了学生的涂鸦板");

                }
            }

            @Override
            public void onDocManagerButtonClick() {
                managerView.setVisibility(View.GONE);
                docListSelectorView.setVisibility(View.VISIBLE);
                docListSelectorView.loadData();
            }


            // Camera switch: turning the camera off leaves audio when the mic is on and no media
            // otherwise; turning it on sets the video type. The new flag is stored before the push
            // is rebuilt so the restart sees it.
            @Override
            public void onSwitchCameraButtonClick(boolean isOpen) {
                if (!isOpen) {
                    if (managerView.isOpenMic()) {
                        mediaType = MEDIA_TYPE_AUDIO;
                    } else {
                        mediaType = MEDIA_TYPE_NONE;
                    }
                } else {
                    if (managerView.isOpenMic()) {
                        mediaType = MEDIA_TYPE_VIDEO;
                    } else {
                        mediaType = MEDIA_TYPE_VIDEO;
                    }
                }
                isOpenCamera = isOpen;
                updateMediaPushStream();
            }

            // Mic switch maps to a media type from the camera state: mic off with camera on gives
            // ONLYVIDEO (5), both off gives NONE (-1), mic on without camera gives AUDIO (1), both
            // on gives VIDEO (2).
            @Override
            public void onSwitchMicButtonClick(boolean isOpen) {
                if (!isOpen) {
                    if (managerView.isOpenCamera()) {
                        mediaType = MEDIA_TYPE_ONLYVIDEO;
                    } else {
                        mediaType = MEDIA_TYPE_NONE;
                    }
                } else {
                    if (managerView.isOpenCamera()) {
                        mediaType = MEDIA_TYPE_VIDEO;
                    } else {
                        mediaType = MEDIA_TYPE_AUDIO;
                    }
                }
                isOpenMic = isOpen;
                updateMediaPushStream();
            }

            @Override
            public void onSwitchToWbButtonClick() {
                managerView.setVisibility(View.GONE);
                classBoardSDKView.switchToWB();
            }

            @Override
            public void onSwitchChatClick(boolean isOpen) {
                classProtoConnect.chatAllMgr(isOpen);
            }

            // Turning danmu on or off clears what is on screen and changes the flag that gates new
            // barrage items in onChatMsg.
            @Override
            public void onSwitchDanmuClick(boolean isOpen) {
                barrageView.clearBarrage();
                isOpenDanMu = isOpen;
            }

            @Override
            public void onLineSwitchClick() {
                managerView.setVisibility(View.GONE);
                switchLineView.switchShowAndHiden();
            }

            @Override
            public void onResetVideoButtonClick() {

            }

            @Override
            public void onHandUpBtnClick(boolean isOpen) {

            }

            @Override
            public void onSwitchAllMicClick(boolean isOpen) {

            }
        });

        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigChatView.setVisibility(View.VISIBLE);
            }
        });


        topBarView.setOnTopBarListener(new TopBarView.OnTopBarListener() {
            @Override
            public void onDanmuClick(boolean isCheck) {

            }

            @Override
            public void lineSwitchClick() {

            }

            @Override
            public void onBackClick() {
                exitRoom();
            }

            @Override
            public void topTipClick() {
                //查看TOP TIP
                topTipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onManagerClick() {
                managerView.setVisibility(View.VISIBLE);
            }
        });

        classBoardSDKView.setOnQXCWhiteBoardViewListener(new QXCWhiteBoardView.OnQXCWhiteBoardViewListener() {
            @Override
            public void onClick() {
                showAndHidenTool();
                inputEditDialog.dismiss();
            }

            @Override
            public void onDrawing() {
                topBarView.directHiden();
            }
        });


        //选择文档回调
        docListSelectorView.setOnDocManagerViewListener(new DocManagerView.OnDocManagerViewListener() {

            // A selected media file's play URL is fetched first; the slave check happens when the
            // URL arrives, so a class type change in between is honoured.
            @Override
            public void onMediaSelect(final String name, final String mediaid, final int total, final boolean isVideo) {
                ApiUtils.reqMediaUrl(mediaid, new ApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (ClassType.isSlave(classType)) {
                            showToast(getString(R.string.cannotplaymedia));
                            return;
                        }
                        String playurl = (String) data;
                        String format = isVideo ? "video" : "audio";
                        startPlayMedia(name, playurl, format, total, mediaid);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }

            @Override
            public void onOkBtnClick(String fileid, String filename, String filetype) {
                if (fileid == null) {
                    return;
                }
                selectYunPanFile(fileid, filename, filetype);
            }

            // The placeholder segment in the image URL is rewritten, then the image is loaded as a
            // bitmap only to learn its pixel size for the whiteboard shape, which gets the same
            // rewritten URL.
            @Override
            public void onImageSelect(String imageid, String imageurl, String filename) {
                final String url;
                url = imageurl.replace("xxxx", "0001");
                Glide.with(TeaBigLiveMainActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        KLog.d("width:" + width + " height:" + height);
                        classBoardSDKView.addImageShape(url, width, height);
                    }
                });
            }
        });


    }

    /**
     * The dialog is built only once; later calls return early while confirmDialog is set.
     */
    private void showRecorDialog() {
        if (confirmDialog != null) {
            return;
        }
        ConfirmBuilder confirmBuilder = new ConfirmBuilder().setConfirmTitle(getString(R.string.confirm_record_content))
                .setLeftViewText(getString(R.string.no_record))
                .setRightViewText(getString(R.string.record));
        confirmDialog = new ConfirmDialog(this, confirmBuilder);
        confirmDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                recorderManager.start();
            }
        });
        confirmDialog.show();
    }

    /**
     * A document already opened on the whiteboard is shown again locally; otherwise it is selected
     * on the server and the whiteboard is marked as having a selected document when that succeeds.
     */
    private void selectYunPanFile(String fileid, String filename, String filetype) {
        if (classBoardSDKView.isHasSelectDoc(fileid)) {
            classBoardSDKView.showDocView(fileid, true);
        } else {
            ApiUtils.selectYunPanFile(fileid, params, groupId, filetype, isPaas, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    classBoardSDKView.setIsSelectDoc(true);
                }

                @Override
                public void onError(int code, String msg) {
                    showToast(msg + " " + code);
                }
            });
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The screen recorder's capture request comes back here, so the result must be forwarded to
     * recorderManager for recording to begin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        recorderManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the LiveHelper bound to the camera preview with preview on and beauty taken from the
     * manager panel; the sender listener only logs, except that a disconnect while the app is in
     * background sets isNeedRePublish.
     */
    private void initCameraHelpe() {
        LiveHelper.Builder builder = new LiveHelper.Builder();
        liveHelper = builder.setActivity(this).setCameraView(cameraLivingView).build();
        liveHelper.setPreviewEnabled(true);
        liveHelper.setBeautyEnabled(managerView.isOpenBeauty());
        liveHelper.setSenderListener(new RtmpSender.OnSenderListener() {
            @Override
            public void onConnecting() {
                KLog.d("test liveConnect onConnecting");
            }

            @Override
            public void onConnected() {
                KLog.d("test liveConnect onConnected");
            }

            @Override
            public void onDisConnected() {
                KLog.d("test liveConnect onDisConnected");
                //在后台断开时标记需要重新推流
                if (OSUtils.isAppInBackground(TeaBigLiveMainActivity.this)) {
                    isNeedRePublish = true;
                }
            }

            @Override
            public void onPublishFail() {
                KLog.d("test liveConnect onPublishFail");
            }

            @Override
            public void onNetGood() {
                KLog.d("test liveConnect onNetGood");
            }

            @Override
            public void onNetBad() {
                KLog.d("test liveConnect onNetBad");

            }
        });
    }


    /**
     * Portrait live rebuilds the helper with a 960x540 video and preview size; the landscape
     * version keeps the builder defaults. Both reapply preview and the beauty state after
     * reconfigure.
     */
    private void initCameraForVer() {
        LiveHelper.Builder builder = new LiveHelper.Builder();
        builder.setActivity(this)
                .setCameraView(cameraLivingView)
                .setVideoSize(960, 540)
                .setPreviewSize(960, 540);

        liveHelper.reconfigure(builder, 512, 1024, CameraConfiguration.Orientation.PORTRAIT);
        liveHelper.setPreviewEnabled(true);
        liveHelper.setBeautyEnabled(managerView.isOpenBeauty());
    }


    private void initCameraForHor() {
        LiveHelper.Builder builder = new LiveHelper.Builder();
        builder.setActivity(this)
                .setCameraView(cameraLivingView);

        liveHelper.reconfigure(builder, 128, 256, CameraConfiguration.Orientation.LANDSCAPE);
        liveHelper.setPreviewEnabled(true);
        liveHelper.setBeautyEnabled(managerView.isOpenBeauty());
    }

    /**
     * Stops the own push if one was started: hides both media views, disables audio and video,
     * stops the helper and, when it was live or publishing, tells the room this stream left the
     * stage. Name and URL are cleared in every case after the early return.
     */
    private void closeCameraLiveStream() {
        if (camareStreamName == null) {
            return;
        }
        audioLiveView.setVisibility(View.GONE);
        cameraLivingView.setVisibility(View.GONE);
        if (liveHelper.isLiving() || liveHelper.isPublishing()) {
            liveHelper.setAudioEnabled(false);
            liveHelper.setVideoEnabled(false);
            liveHelper.stop();
            //是老师，说明我可能有视频 所以下麦
            if (!StringUtils.isEmpty(camareStreamName)) {
                classProtoConnect.teacherDownMediaBC(camareStreamName);
            }
        }
        camareStreamName = null;
        rtmptAddress = null;
    }

    /**
     * Starts a push only once both media lines and the room connection exist; the stream name is
     * built from group, room and proxy id, so userProxyId must already come from connectResult.
     * The room is told the current mediaType and stream name after the helper starts.
     */
    private void startCameraLiveStream() {
        if (mediaLinesManager == null || classProtoConnect == null) {
            return;
        }
        liveHelper.setVideoEnabled(isOpenCamera);
        liveHelper.setAudioEnabled(isOpenMic);

        String streamName = ToolUtils.generateTeaStreamName(groupId, roomId, userProxyId);
        camareStreamName = streamName;
        mediaLinesManager.getPushStream(streamName);
        rtmptAddress = mediaLinesManager.getPushStream(camareStreamName);
        liveHelper.setUrl(rtmptAddress);

        liveHelper.start();
        KLog.d("startCameraLiveStream " + rtmptAddress);
        classProtoConnect.teacherUpMediaBC(mediaType, camareStreamName, userName);
    }

    /**
     * Syncs the manager panel and the visible views with the mic and camera flags: camera on shows
     * the preview, mic only shows the audio view, neither hides both. The remote player is hidden
     * when either own view is shown, and a tip appears when the camera is on but the mic is off.
     */
    public void updateMediaView() {
        managerView.isOpenCamera(isOpenCamera);
        managerView.isOpenAudio(isOpenMic);
        if (isOpenCamera) {
            //打开摄像头
            audioLiveView.setVisibility(View.GONE);
            cameraLivingView.setVisibility(View.VISIBLE);
            isShowVideoPlayer(false);
        } else {
            if (isOpenMic) {
                cameraLivingView.setVisibility(View.GONE);
                audioLiveView.setVisibility(View.VISIBLE);
                isShowVideoPlayer(false);
            } else {
                cameraLivingView.setVisibility(View.GONE);
                audioLiveView.setVisibility(View.GONE);
            }
        }
        if (isOpenCamera && !isOpenMic) {
            topTipMediaView.isShowMicTipView(true);
        } else {
            topTipMediaView.isShowMicTipView(false);
        }
    }

    public void updateMediaPushStream() {
        updateMediaPushStream(null);
    }

    /**
     * Every push change goes through this method: it tears down the current stream, refreshes the
     * visible views, and restarts only if the mic or the camera is still on. If both are off,
     * nothing is published and the callback runs at once.
     */
    public void updateMediaPushStream(final OnCallback onCallback) {
        closeCameraLiveStream();
        updateMediaView();
        if (isOpenMic || isOpenCamera) {
            if (onCallback != null) {
                pendingPushCallback = onCallback;
            }
            // The start is queued 500 ms ahead under pushStartToken so onPause can cancel it; the
            // pending callback runs just before the push restarts, inside the same runnable.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (onCallback != null) {
                        pendingPushCallback = null;
                        onCallback.callback();
                    }
                    startCameraLiveStream();
                }
            }, pushStartToken, SystemClock.uptimeMillis() + 500);
        } else if (onCallback != null) {
            pendingPushCallback = null;
            onCallback.callback();
        }
    }

    /**
     * Plays the remote stream 100 ms later using a pull URL from the media lines, with video
     * disabled when the remote type is audio only; with no remote stream the player is stopped at
     * once.
     */
    private void updatePlayMedia() {
        if (!StringUtils.isEmpty(playStreamName)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String playStream = mediaLinesManager.getPullStreamBySreamName(playStreamName);
                    isShowVideoPlayer(true);
                    videoPlayer.play(playStream, mediaType == MEDIA_TYPE_AUDIO ? false : true);
                }
            }, 100);
        } else {
            videoPlayer.stop();
        }

    }

    /**
     * Queued push starts are removed before the helper and camera are released, so a delayed start
     * cannot run on released objects; the room, chat, player, monitor, EventBus and speed test are
     * released after.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(pushStartToken);
        if (recorderManager != null) {
            recorderManager.stop();
        }
        if (classBoardSDKView != null) {
            classBoardSDKView.release();
        }
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
        if (recordChatClient != null) {
            recordChatClient.destory();
        }
        if (liveHelper != null) {
            liveHelper.release();
        }
        if (bigChatView != null) {
            bigChatView.release();
        }
        if (cameraLivingView != null) {
            cameraLivingView.stopCamera();
            cameraLivingView.release();
        }
        if (playMediaView != null) {
            playMediaView.stop(0);
        }
        if (recordMoniter != null) {
            recordMoniter.stop();
        }
        EventBus.getDefault().unregister(this);
        cleanSpeedTest();
    }

    private boolean isPaas = true;
    private boolean isInitRoom = false;
    /**
     * Class type reported by the room; ClassType.isMaster and isSlave decide whether the teacher
     * pushes, can play media and which sync response the control tool sends.
     */
    private int classType = 2;


    private boolean isMasterIn = false;

    /**
     * Creates the room connection from the current server line and installs all listeners before
     * connect is called, so no early message is lost. Runs at most once per activity because
     * isInitRoom is set first.
     */
    private void initRoom() {
        if (isInitRoom) {
            return;
        }
        isInitRoom = true;
        final Line serLine = linesManager.getSerLine();
        classProtoConnect = ClassProtoConnectBuilder.newBuilder()
                .ip(serLine.getIp())
                .port(serLine.getPort())
                .devType("android|" + VersionUtils.getPackageName(this))
                .name(userName)
                .params(params)
                .slave(true)
                .srcType(1)
                .type(1)
                .userId(0)
                .build();


        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {
            @Override
            public void connectResult(final long result, final long proxyId, final String describe) {
                KLog.d("protoconnect->room connectResult= " + result + " proxyId=" + proxyId + " describe=" + describe);
                userProxyId = String.valueOf(proxyId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reSetData();
                        if (result == 701) {
                            showToast(getString(R.string.login_limit));
                            finish();
                        } else if (result == 403) {
                            showToast(getString(R.string.no_power_enter));
                            exit();
                        } else if (result == 0) {
                            KLog.d("fortest connectResult: ");
                            classProtoConnect.userListRq(0);
                            if (livetype == 5) {
                                classProtoConnect.masterTokenRq(proxyId);
                            }
                            isRecordBtnEnable = true;
                            showSlaveView();
                            // When a connection result arrives while the record button is still
                            // selected, recording is announced to the room again.
                            isNeedRecord();
                            //启动大教室消息
                            startConnectRecordChat();
                            showOpenRecordDialog(false);
                        } else {
                            showToast("进入教室失败:" + describe);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void userOutNotify(final long userProxyId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bigUserListView.delUser(userProxyId + "");

                    }
                });
            }

            // Only stores the mic and camera flags reported by the room; they take effect on the
            // next updateMediaPushStream.
            @Override
            public void userAudioVideoNotify(int audio, int video) {
                KLog.d("fortest roomUserMediaMgrRs " + audio + " " + video);
                isOpenCamera = video == 1 ? true : false;
                isOpenMic = audio == 1 ? true : false;
            }

            // Supplies the next server line when the connection needs a new address, so reconnects
            // rotate through linesManager's list.
            @Override
            public IPPort onGetNewAddress() {
                Line next = linesManager.getNextLine();
                return new IPPort(next.getIp(), next.getPort());
            }

            @Override
            public void disableChatUserList(List<Long> list) {
                KLog.d("fortest disableChatUserList:" + list.size());
            }

            @Override
            public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> list) {
                KLog.d("fortest userStatusList:" + list.size());
            }

            @Override
            public void chatMgr(final boolean isDisable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        managerView.setChatEnable(isDisable);
                    }
                });
            }

            // The user list is rebuilt from scratch each time; the entry whose id matches this
            // teacher's proxy id is skipped so the teacher never appears in it.
            @Override
            public void userListRs(long code, final List<HomeworkLocalCacheDao.UserListRs.ListUser> userItemInfoList) {
                KLog.d("fortest userListRs:userProxyId=" + userProxyId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bigUserListView.cleanUser();
                        for (HomeworkLocalCacheDao.UserListRs.ListUser item : userItemInfoList) {
                            KLog.d("fortest userListRs:" + item.getUserId() + " " + item.getUserName() + " chat=" + item.getEnableChat());
                            boolean isMyself = userProxyId.equals(item.getUserId() + "");
                            boolean isChatEnable = item.getEnableChat() == 1;
                            if (isMyself) {
                                continue;
                            } else {
                                bigUserListView.addUser(new UserData(item.getUserId() + "", item.getUserName(), isMyself, isChatEnable, (int) item.getUserType()));
                            }
                        }
                    }
                });
            }

            // The total user count goes to the top bar and the student count to the user list.
            @Override
            public void userNumberBC(final long totalNum, final long stuNum) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topBarView.setUserNum((int) totalNum);
                        bigUserListView.setUserNum((int) stuNum);
                    }
                });
            }

            //老师上麦
            @Override
            public void teacherUpMediaBC(long type, String mediaName, final int width, final int height, final String name) {
                mediaType = (int) type;
                playStreamName = mediaName;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        closeCameraLiveStream();
                        videoPlayer.setName(name);
                        videoPlayer.setLivePlayerInfo(mediaType, width, height);
                        updatePlayMedia();
                    }
                });
            }

            //老师下麦
            @Override
            public void teacherDownMediaBC(String mediaName) {
                mediaType = MEDIA_TYPE_NONE;
                playStreamName = null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        isShowVideoPlayer(false);
                        cameraLivingView.setVisibility(View.VISIBLE);
                        updatePlayMedia();
                    }
                });
            }

            @Override
            public void liveClassUserOutNotify(final long proxyid) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bigUserListView.delUser(proxyid + "");
                    }
                });
            }

            @Override
            public void liveClassUserInNotify(final long proxyid, final String name, final int enableChat, final int type) {
                KLog.d("fortest liveClassUserInNotify:" + proxyid + " " + name + " enable " + enableChat);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bigUserListView.addUser(new UserData(proxyid + "", name, false, enableChat == 1, type));
                    }
                });
            }

            // Master teacher leaving (0) clears remote playback, rebuilds the own push and returns
            // to the slave board; entering (1) joins the master chat when a master token is known
            // and shows the master board.
            @Override
            public void masterTeacherInOut(final int type, final String name, long l) {
                if (type == 1) {
                    isMasterIn = true;
                } else if (type == 0) {
                    isMasterIn = false;
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 0) {
                            isMasterIn = false;
                            showToast("主教室老师" + name + "退出教室");
                            mediaType = MEDIA_TYPE_NONE;
                            playStreamName = null;
                            updatePlayMedia();
                            updateMediaPushStream();
                            showSlaveView();
                            disConnectMasterChat();
                        } else if (type == 1) {
                            isMasterIn = false;
                            showToast("主教室老师" + name + "进入教室");
                            if (masterToken != null) {
                                connectMasterChat();
                            }
                            showMasterView();
                        }

                    }
                });
            }

            // In a master class the teacher always pushes; in a slave class media playback is
            // hidden and the push is rebuilt only when the room says this teacher is on stage; any
            // other type pushes as well.
            @Override
            public void classTypeAndUpMediaNotify(final int type, final int isUpmedia) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        classType = type;
                        if (ClassType.isMaster(classType)) {
                            classControlToolView.setIsMaster(true);
                            updateMediaPushStream();
                        } else if (ClassType.isSlave(classType)) {
                            //老师身份不播放视频
                            playMediaView.setShowView(false);
                            classControlToolView.setIsMaster(false);
                            if (isUpmedia != 0) {
                                updateMediaPushStream();
                            }
                        } else {
                            updateMediaPushStream();//设置开启下上麦流
                        }
                    }
                });
            }

            // A master token is kept only when a non-empty master room id comes with it; the
            // master whiteboard is connected and the master chat too if the master board is
            // already showing.
            @Override
            public void masterTokenRs(int code, final String masterRoomId, final String token) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (masterRoomId != null && !masterRoomId.equals("")) {
                            masterToken = token;
                            connectMasterWB(token);
                            if (classBoardSDKView.isMasterShow()) {
                                connectMasterChat();
                            }
                        }
                    }
                });
            }

            //回传网络与线路信息 path为1000
            @Override
            public void roomTransMessageRq(long fromProxyId, long requestId, int type, String msg) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("netspeed", delay);
                jsonObject.put("mainproxy", linesManager.getSerLine().getAddress());
                jsonObject.put("chatproxy", bigChatView.getMasterLine().getAddress());
                jsonObject.put("wbproxy", classBoardSDKView.getAddress());
                jsonObject.put("version", VersionUtils.getVersionCode(TeaBigLiveMainActivity.this));
                jsonObject.put("rtmpPush", rtmptAddress);
                jsonObject.put("devinfo", EquipmentUtil.getBaseInfo());
                jsonObject.put("ip", "127.0.0.1");

                classProtoConnect.roomTransMessageRs(requestId, fromProxyId, 1000, jsonObject.toJSONString());
            }

            // Remote media control messages are replayed on the local player: start seeks to the
            // given start time, pause sets the URL and pauses at that time, stop stops at the
            // total time.
            @Override
            public void mediaPlayStart(final String formart, final String fileurl, final long startime, final long totaltime, final String name, final String videoid) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setTitle(name);
                        playMediaView.setPlayUrl(fileurl, formart, totaltime, videoid);
                        playMediaView.start(startime);
                    }
                });
            }

            @Override
            public void mediaPlayPause(final String formart, final String fileurl, final long startime, final long totaltime, final String name) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setTitle(name);
                        playMediaView.setPlayUrl(fileurl, formart, totaltime);
                        playMediaView.pauseDelayInvoke(startime);
                    }
                });
            }

            @Override
            public void mediaPlayStop(String videoid, final long totaltime) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.stop(totaltime);
                    }
                });
            }

            // Both master sync requests, leave and enter, open the same class control dialog whose
            // button sends the matching response.
            @Override
            public void masterTeacherLeaveSyncRq(String s) {
                KLog.d("name:" + s);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        classControlToolView.showDialog();
                    }
                });
            }

            @Override
            public void masterTeacherEnterSyncRq(String s) {
                KLog.d("name:" + s);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        classControlToolView.showDialog();
                    }
                });
            }

            @Override
            public void duplicateLoginKickout() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.duplicate_login_kickout));
                        finish();
                    }
                });
            }

            @Override
            public void KickoutUserRq(long l, long l1) {

            }

            @Override
            public void WbNotifyUserClickRq(long l, long l1, int i) {

            }

            @Override
            public void WbNotifyUserInteractiveRq(long l, long l1, int i) {

            }

            @Override
            public void getUserLikeInfoRq(long l, long l1) {

            }

            @Override
            public void kickoutUserRs(long l, long l1, long l2) {

            }

            @Override
            public void masterTeacherEnterSyncRs(int i) {

            }

            @Override
            public void masterTeacherLeaveSyncRs(int i) {

            }

            @Override
            public void mediaSubUserNotify(List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> list) {

            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long l) {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void roomInfo(String s, String s1, String s2) {

            }

            @Override
            public void roomTimeOutNotify(String s, String s1) {

            }

            @Override
            public void roomUserMediaMgrRs(long l, long l1, long l2) {

            }

            @Override
            public void sendLikesBC(long l) {

            }

            @Override
            public void slaveCountRs(long l) {

            }

            @Override
            public void soureOpRs(long l) {

            }

            @Override
            public void stopAuthorize(long l) {

            }

            @Override
            public void topUserVideosIndex(List<TopUserVideoIndex> list) {

            }

            @Override
            public void userAuthorizeRs(long l, int i) {

            }

            @Override
            public void userChatMgr(long l, long l1, long l2) {

            }

            @Override
            public void userInNotify(long l, int i, String s) {

            }

            @Override
            public void userListNotify(List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> list) {

            }

            @Override
            public void userLogOut(int i, long l) {

            }

            @Override
            public void userMediaOpBC(long l, int i, int i1) {

            }

            @Override
            public void userMediaOpRq(long l, long l1, int i, int i1) {

            }

            @Override
            public void wbNotifyUserClickRs(long l, long l1, long l2) {

            }

            @Override
            public void wbNotifyUserInteractiveRs(long l, long l1, long l2) {

            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> list) {

            }

            @Override
            public void wbUserVideoPosBC(WbUserVideoPos wbUserVideoPos) {

            }
        });

        // Graffiti broadcasts only update the manager panel's switch; the requests themselves are
        // sent from onGraffitti.
        classProtoConnect.setOnGraffitiListener(new OnGraffitiListener() {
            @Override
            public void graffitiBC(long userProxyId) {
                managerView.isOpenGraffitti(true);
            }

            @Override
            public void graffitiStop(long userProxyId) {
                managerView.isOpenGraffitti(false);

            }
        });

        // Top tip messages show the tip panel and the top bar indicator; deleting any tip hides
        // both, whatever its id.
        classProtoConnect.setOnTopTipMsgListener(new OnTopTipMsgListener() {
            @Override
            public void TopTipMsgBC(final long msgId, final String jsonMsg, String srcUrl) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topTipView.setJsonData(msgId, jsonMsg);
                        topTipView.setVisibility(View.VISIBLE);
                        topBarView.isShowTopTip(true);
                    }
                });
            }

            @Override
            public void TopTipMsgDel(long msgId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topTipView.setVisibility(View.GONE);
                        topBarView.isShowTopTip(false);
                    }
                });

            }
        });

        classProtoConnect.setOnLotteryListener(new OnLotteryListener() {
            @Override
            public void lotteryResultRs(int result) {
            }

            @Override
            public void lotteryStop(long lotteryId, int lotteryEnd) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        redBadResult.stop();
                    }
                });
            }

            @Override
            public void lotteryNotifyBC(long lotteryId, final int lotterySelectCount) {

            }

            // A lottery result is converted to user beans and shown in the red packet result view
            // with the selected count and the number of winners received.
            @Override
            public void lotteryMessageNotify(final long lotteryId, final int lotterySelectCount, final List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> list) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<LotteryUserBean> selectList = new ArrayList<>();
                        for (HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage bean : list) {
                            selectList.add(new LotteryUserBean(bean.getUserId(), bean.getUserName()));
                        }
                        redBadResult.setData(lotteryId, lotterySelectCount, selectList.size(), selectList);
                        redBadResult.setVisibility(View.VISIBLE);
                    }
                });

            }
        });

        classProtoConnect.setOnSystemMsgNotifyListener(new OnSystemMsgNotifyListener() {
            @Override
            public void onSystenMsg(final int msgType, final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bigChatView.addSysMsg(msgType, msg);
                    }
                });

            }
        });
        classProtoConnect.connect();

    }

    private void isShowVideoPlayer(boolean isShow) {
        if (videoPlayer != null) {
            videoPlayer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The URL is URL-decoded and the total time multiplied by 1000 before loading; both formats
     * load paused at 0, so playback waits for the player's own start, which is then mirrored to
     * the room. Decoding errors are shown as a toast.
     */
    private void startPlayMedia(String name, String url, String format, final long totalTime, final String videoId) {
        playMediaView.setVisibility(View.VISIBLE);
        try {
            url = URLDecoder.decode(url, "UTF-8");
            playMediaView.setPlayUrl(url, format, totalTime * 1000, videoId);
            if (format.equals("video")) {
                playMediaView.setTitle(name);
                playMediaView.pause(0);
            } else {
                playMediaView.setTitle(name);
                playMediaView.pause(0);
            }
        } catch (Exception e) {
            showToast("播放失败:" + e.getMessage());
        }

    }

    /**
     * Stops remote playback and the own push; called at each connection result before the new
     * state is set up.
     */
    public void reSetData() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        closeCameraLiveStream();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NedBadEvent(NedBadEvent event) {
        ToastUtils.showTop(this, "网络延迟过高，可能引起卡顿，请检查网络~");
    }

    private void exit() {
        releaseRoom();
        finish();
    }


    /**
     * Leaving always goes through a confirm dialog; confirming releases the room connection and
     * closes the activity.
     */
    private void exitRoom() {
        ConfirmBuilder confirmBuilder = new ConfirmBuilder().setConfirmTitle(getString(R.string.exitroom_tip))
                .setLeftViewText("取消").setRightViewText("确定");
        final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), confirmBuilder);
        confirmDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                exit();
            }
        });
        confirmDialog.show();
    }

    private void releaseRoom() {
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeMediaStream();
    }

    /**
     * Going to background cancels a queued push start and closes the current push;
     * pendingPushCallback is kept so resume can finish a waiting record start or stop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        interruptMediaStream();

    }

    /**
     * Last network delay from the speed test, truncated to an int, reported in the diagnostics
     * reply.
     */
    private int delay = 0;

    private void startSpeedTest() {
        SpeedManager.getInstance().setDelayLinstener(new OnDelayLinstener() {
            @Override
            public void onDelay(double delay) {
                KLog.d("onDelay:" + delay);
                TeaBigLiveMainActivity.this.delay = (int) delay;
            }

            @Override
            public void onLevel(int level) {
                KLog.d("onLevel:" + level);
            }
        }).start();
    }

    private void cleanSpeedTest() {
        SpeedManager.getInstance().clean();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void initLineData() {
        switchLineView.initData(mediaLinesManager.lineList);
    }

    /**
     * A saved camera photo is uploaded with the class token, and the file at that path is deleted
     * whatever the upload outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveCameraEvent(final SaveCameraEvent event) {
        KLog.d(event.getPath());
        File photoFile = new File(event.getPath());
        Map<String, Object> map = new HashMap<>();
        map.put("token", params);
        UploadUtils.upLoadFile(Api.UPLOAD_CAMERA_IMG, map, photoFile, new UploadUtils.OnUploadUtilsListener() {
            @Override
            public void onResponse(String data) {
                KLog.d(data);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onError(String code) {
                KLog.e(code);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onFailure(String data) {
                KLog.e(data);
                FileUtil.deleteDir(event.getPath());
            }
        });
    }

    /**
     * One web view is created lazily and reused for every URL opened from a top tip.
     */
    public void showUrkDialog(String url) {
        if (qxyWebView == null) {
            qxyWebView = new QXYWebView(this);
        }
        qxyWebView.show(url);
    }

    private void switchToVertical() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        StatusBarUtil.setFullScreen(getContext(), false);
    }

    private void switchToHorionzal() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        StatusBarUtil.setFullScreen(getContext(), true);
    }

    /**
     * Portrait live: the preview is taken out of its container, and 200 ms later it is put back
     * full size with mic and camera forced on, the helper rebuilt for portrait and the push
     * restarted. The room is then told the stream is a vertical live of 540x960.
     */
    public void switchToVerScreenLive() {
        inputEditDialog.dismiss();

        barrageView.setVisibility(View.GONE);
        switchToVertical();
        closeCameraLiveStream();
        cameraDragUtils.setEnable(false);
        cameraContainer.removeAllViews();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraContainer.addView(cameraLivingView);
                cameraContainer.setClickable(false);
                updateCameraView(true);
                isOpenMic = true;
                isOpenCamera = true;
                initCameraForVer();
                startCameraLiveStream();
                updateMediaView();
                classProtoConnect.teacherUpMediaBC(MEDIA_TYPE_VERSCREENLIVE, camareStreamName, userName, 540, 960);
            }
        }, 200);
        popChatView.setVisibility(View.VISIBLE);
        liveBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * Landscape live tells the room the current stream left the stage, closes it and 200 ms later
     * puts the preview back as a small top-right window, rebuilds the helper for landscape and
     * restarts the push with the current flags.
     */
    public void switchToHorScreenLive() {
        inputEditDialog.dismiss();
        barrageView.setVisibility(View.VISIBLE);
        switchToHorionzal();
        cameraDragUtils.setEnable(true);
        classProtoConnect.teacherDownMediaBC(camareStreamName);
        closeCameraLiveStream();
        cameraContainer.removeAllViews();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraContainer.addView(cameraLivingView);
                cameraContainer.setClickable(false);
                updateCameraView(false);
                initCameraForHor();
                startCameraLiveStream();
                updateMediaView();
            }
        }, 200);
        popChatView.setVisibility(View.GONE);
        liveBottomView.setVisibility(View.GONE);
    }

    /**
     * Full size fills the parent with no margins; otherwise the preview is 120x90 dp aligned to
     * the parent's right edge, 60 dp from the top and 80 dp from the right.
     */
    public void updateCameraView(boolean isOpen) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraLivingView.getLayoutParams();
        if (isOpen) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.width = DimenUtil.dip2px(getContext(), 120);
            layoutParams.height = DimenUtil.dip2px(getContext(), 90);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = DimenUtil.dip2px(getContext(), 60);
            layoutParams.rightMargin = DimenUtil.dip2px(getContext(), 80);
        }
        cameraLivingView.setLayoutParams(layoutParams);
    }

    /**
     * isRecordBtnEnable works as a lock for the duration of one start or stop. It is reset only
     * inside the callback.
     */
    private void startRecordClick() {
        if (!isRecordBtnEnable) {
            return;
        }
        isRecordBtnEnable = false;
        // Recording is announced only after the push has been rebuilt, because the callback runs
        // just before the delayed start, or at once when mic and camera are both off.
        updateMediaPushStream(new OnCallback() {
            @Override
            public void callback() {
                startRecord();
                if (recordChatClient != null) {
                    recordChatClient.startRecord();
                }
                recordBtn.setSelected(true);
                showToast("已开始录制");
                isRecordBtnEnable = true;
            }
        });
    }

    /**
     * Tells the room recording began and stops the record monitor for as long as recording runs.
     */
    private void startRecord() {
        KLog.d("testrecord room start");
        classProtoConnect.RoomRecordBegin("");
        if (recordMoniter != null) {
            recordMoniter.stop();
        }
    }

    private void stopRecordClick() {
        if (!isRecordBtnEnable) {
            return;
        }
        isRecordBtnEnable = false;
        updateMediaPushStream(new OnCallback() {
            @Override
            public void callback() {
                stopRecord();
                if (recordChatClient != null) {
                    recordChatClient.stopRecord();
                }
                recordBtn.setSelected(false);
                showToast("已停止录制");
                isRecordBtnEnable = true;
            }
        });
    }

    /**
     * Tells the room recording ended and starts the record monitor again.
     */
    private void stopRecord() {
        KLog.d("testrecord room stop");
        classProtoConnect.RoomRecordEnd("");
        if (recordMoniter != null) {
            recordMoniter.start();
        }
    }

    /**
     * isRecordBtnEnable stays false until a successful room entry, so record taps before
     * connectResult do nothing; isShowRecord keeps the automatic record prompt to one showing.
     */
    private boolean isNeedRePublish = false;
    private boolean isRecordBtnEnable = false;
    private boolean isShowRecord = false;

    /**
     * Rebuilds the push on resume and hands back a waiting record callback; does nothing before
     * initView has run.
     */
    private void resumeMediaStream() {
        if (managerView == null) {
            return;
        }
        updateMediaPushStream(pendingPushCallback);
    }


    private void interruptMediaStream() {
        mainHandler.removeCallbacksAndMessages(pushStartToken);
        closeCameraLiveStream();
    }

    private void disConnectMasterChat() {
    }

    private void initCameraLive() {

    }

    private void isNeedRecord() {
        if (isRoomRecord()) {
            startRecord();
        }
    }


    /**
     * The record chat client is created and connected once; later connection results reuse it.
     */
    private void startConnectRecordChat() {
        if (recordChatClient == null) {
            recordChatClient = new RecordChatClient();
            recordChatClient.connect(userName, params, Api.recortChatUrl);
        }
    }

    private boolean isRoomRecord() {
        return recordBtn.isSelected();
    }

    /**
     * Key code 4 is the back key, which opens the exit confirmation instead of leaving at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            exitRoom();
        }
        return false;
    }

    private void initRecordMoniter() {
        recordMoniter = new RecordMoniter(mainHandler);
        recordMoniter.setOnRecordMoniter(new RecordMoniter.OnRecordMoniter() {
            @Override
            public void onCallback(String msg) {
                showToast(msg);
            }
        });
        recordMoniter.start();
    }

    /**
     * The automatic prompt after entering the room shows only once, while a tap on the record
     * button shows it every time; its right button starts recording.
     */
    private void showOpenRecordDialog(boolean isClick) {
        if (!isClick && isShowRecord) {
            return;
        }
        isShowRecord = true;
        ConfirmBuilder confirmBuilder = new ConfirmBuilder()
                .setConfirmTitle(getString(R.string.recrod_tip))
                .setLeftViewText(getString(R.string.recrod_cancel))
                .setRightViewText(getString(R.string.recrod_ok));
        ConfirmDialog dialog = new ConfirmDialog(getContext(), confirmBuilder);
        dialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                startRecordClick();
            }
        });
        dialog.show();
    }

    /**
     * Returns the activity itself as the context for dialogs, sizes and orientation calls.
     */
    private Context getContext() {
        return this;
    }
}
