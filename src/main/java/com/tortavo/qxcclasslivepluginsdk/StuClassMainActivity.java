/*
 * Runs a student's full-screen live class screen. It reads a token from the launching intent,
 * starts chat and whiteboard, fetches a room-server line list, then opens a ClassProtoConnect
 * session whose callbacks drive the rest. Protocol callbacks arrive off the UI thread and repost
 * their view work through runOnUiThread or mainHandler. A successful connect resets users and
 * players and creates the VideoEngine; the own media notify adds the local preview and joins the
 * media channel; subscriber notifies add remote players. Every participant is an RtcVideoPlayer
 * child of mainRootView, laid out in a centred top strip or over the whiteboard rectangle held in
 * wbSize.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classchatsdk.OnTransMessageListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;
import com.tortavo.classcommonlib.barragemodule.view.BarrageView;
import com.tortavo.classcommonlib.chatmodule.InputEditDialog;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.chooseoption.QuestionView;
import com.tortavo.classcommonlib.chooseoption.ResultItemBean;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.mic.HeadSetListener;
import com.tortavo.classcommonlib.net.UploadUtils;
import com.tortavo.classcommonlib.report.ReportData;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.classcommonlib.ui.Floating.FloatingWidget;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.anim.BangBangTangAnim;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.countdown.TimeCountView;
import com.tortavo.classcommonlib.ui.product.ProductBean;
import com.tortavo.classcommonlib.ui.product.ProductCard;
import com.tortavo.classcommonlib.ui.redbad.RedBadView;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.speed.NedBadEvent;
import com.tortavo.classcommonlib.utils.speed.OnDelayLinstener;
import com.tortavo.classcommonlib.utils.speed.SpeedManager;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classcommonlib.web.QXYWebView;
import com.tortavo.classmedialib.RtcVideoPlayer;
import com.tortavo.classmedialib.VideoEngineFactory;
import com.tortavo.classmedialib.event.SaveCameraEvent;
import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.classmedialib.inter.VideoHandler;
import com.tortavo.classmedialib.jrtc.JWebRtcClient;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnCountDownListener;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnProductListener;
import com.tortavo.classroomproto.inter.OnQuestionListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.classroomproto.inter.OnUserUpMediaListener;
import com.tortavo.qxcclasslivepluginsdk.controller.ChatController;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.user.UserManager;
import com.tortavo.qxcclasslivepluginsdk.utils.ChatJson;
import com.tortavo.qxcclasslivepluginsdk.view.HandleUpView;
import com.tortavo.qxcclasslivepluginsdk.view.MiniQXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import protocol.HomeworkLocalCacheDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 学生上课活动
 */
public class StuClassMainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private static final String LOG_TAG = "StuClassMainActivity";
    //音频视频参数
    private RtcVideoPlayer localRtcVideoPlayer;
    /**
     * Created by initMedia after each accepted room connect and destroyed by reSetData before the
     * next one. It is null until the first connectResult, which is why onResume, onPause and
     * onDestroy check it before use.
     */
    private VideoEngine videoEngine;
    /**
     * Stays at its initial 0 until connectResult, which sets 3 when the result code is 666 and 0
     * for any other accepted code. It selects the engine type in initMedia and decides in
     * updateUserMedia whether remote players are created (0) or only status icons are refreshed.
     */
    private int mediaType = 0;
    /**
     * Set in initData from the token's channel while mediaType is still 0, otherwise from the
     * whole token; joinMediaChannel passes it to joinChannel on both paths.
     */
    private String channelId;
    /**
     * Parsed from the token. joinChannel receives it only on the mediaAddress path; the
     * server-list path passes userProxyId instead.
     */
    private String userId;
    //服务器返回的媒体地质
    private String mediaAddress;
    private String userName;
    private String params;
    /**
     * Bound to the main looper so protocol, engine and speed-test callbacks can post view work
     * from whatever thread they run on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //房间信息
    private String roomId;
    //媒体列表
    private List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> needMediaList;
    // config
    private boolean isOpenDanMu = true;
    /**
     * Latest round-trip value from the speed test, truncated to int; getUserDevInfo reports it as
     * netspeed and it stays 0 until the first measurement.
     */
    private int delay;
    /**
     * Own id assigned by the room server in connectResult. It is empty until then, so every
     * comparison against it (self checks in notifies and updateUserMedia) fails before the connect
     * result arrives.
     */
    private String userProxyId = "";
    /**
     * Created in initRoom, so it is null until the room line list has loaded; listeners wired in
     * initEvent call it only on user action.
     */
    public ClassProtoConnect classProtoConnect;
    /**
     * Pixel width cached in initView; updateVideoViewTop centres the top video row on half of it.
     */
    private int screenWidth;
    private int screenHeight;
    private LinearLayout videoListLayout;
    /**
     * Holds name and audio/video flags per string user id. Players read their labels and icons
     * from it, and reSetData clears it on every accepted connect result.
     */
    private UserManager userManager;
    /**
     * Room-server lines; null until reqRoomServerList succeeds. initRoom uses its current line and
     * onGetNewAddress asks it for the next one on reconnect.
     */
    private LinesManager linesManager;
    /**
     * Media-server lines rebuilt by each successful server list request in joinMediaChannel.
     */
    private LinesManager mgLinesManager;
    /**
     * Contains only RtcVideoPlayer children; every loop over it casts each child to that type, so
     * any other child view would break those loops.
     */
    private RelativeLayout mainRootView;
    private TopBarView topBarView;
    private ChatController chatController;
    private AppCompatButton chatBtn;
    private BarrageView barrageView;
    private PlayMediaView playMediaView;
    private BangBangTangAnim bangBangTangAnim;
    //音频
    private AudioManager audioManager = null;
    private HandleUpView handlerUp;
    private QuestionView questionView;
    private TimeCountView timeCountView;
    private TopTipView topTipView;
    private RedBadView redBadView;
    private ProductCard productCard;
    private AppCompatImageView courseIV;

    private int localCamera = 1;
    public int localMic = 1;
    private int wbH = 900;
    private int wbW = 1600;
    /**
     * Whiteboard rectangle in pixels. The constructor values are replaced in the posted setup of
     * onCreate, and the position callbacks scale fractional user positions by this rectangle.
     */
    private WBSize wbSize = new WBSize(0, 0, 1200, 812);
    /**
     * Server-defined order for the top video row, sorted by ascending index. It is null until the
     * first topUserVideosIndex, which switches updateVideoViewTop from child order to this order.
     */
    private List<TopUserVideoIndex> topUserVideoIndexList = null;
    /**
     * Last full position list from wbUserVideoPosAll; wbUserVideoPosBC edits it in place only
     * after that callback has set it.
     */
    private List<WbUserVideoPos> wbUserVideoPosIndexList = null;
    /**
     * Both this and isOpenAllChat must be true for the chat button to be usable. This one is set
     * per user by userChatMgr and starts false; isOpenAllChat is set room-wide by chatMgr and
     * starts true.
     */
    private boolean isOpenChat = false;
    private boolean isOpenAllChat = true;
    private boolean cameraPerims = false;
    private boolean micPerims = false;
    //插件
    private QXYWebView qxyWebView;
    private HeadSetListener headSetListener;
    private MiniQXCWhiteBoardView whiteBoardView;
    /**
     * Set by teacherHandUpOp; openLocalMedia shows the hand-up button again after media is closed
     * only when this is true.
     */
    private boolean isOpenHandleUp = false;
    private InputEditDialog inputEditDialog;
    private FloatingWidget floatingWidget;
    /**
     * Guards connectRoom so the room-server request and initRoom run once, even though initData
     * and both permission callbacks can call it.
     */
    private boolean isInitRoom = false;
    /**
     * Live type from the token; isInteractionRoom reads it to decide whether the local preview
     * depends on media flags and whether unknown subscribers are skipped.
     */
    private int livetype = 0;

    /**
     * Engine callbacks bound in initMedia. onConnectSuccess reposts all its work to the main
     * thread, while onMediaSuccess reports the status to the room at once and reposts only the
     * view refresh.
     */
    private final VideoHandler videoHandler = new VideoHandler() {
        @Override
        public void onConnectSuccess() {
            // Opens camera and mic according to the own UserBean flags written by
            // userAudioVideoNotify, then subscribes to remote users already in needMediaList. It
            // returns without opening anything if the own bean is not known yet.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UserBean userBean = userManager.getUserBean(userProxyId);
                    if (userBean == null) {
                        return;
                    }
                    videoEngine.openLocalMedia(userBean.getVideo() == 1, userBean.getAudio() == 1);
                    updateUserMedia();
                }
            });
        }


        @Override
        public void onConnectError(int err, String msg) {
        }

        @Override
        public void onMediaSuccess(final String uid) {
            // Only the own stream is reported back to the room, carrying the flags from
            // UserManager, so other clients learn this user's state; any uid still gets its
            // player's icons refreshed below.
            if (uid.equals(userProxyId)) {
                UserBean userBean = userManager.getUserBean(uid);
                if (userBean != null) {
                    Log.d(JWebRtcClient.class.getCanonicalName(), "onIceConnectionChange: userMediaStatusSet " + uid);
                    classProtoConnect.userMediaStatusSet(uid, userBean.getVideo(), userBean.getAudio());
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scans the players and refreshes only the first one whose uid matches, then
                    // stops.
                    int childCount = mainRootView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                        if (childAt.getUid().equals(uid)) {
                            UserBean userBean = userManager.getUserBean(uid);
                            if (userBean != null) {
                                childAt.updateMediaStatus(userBean.getVideo(), userBean.getAudio());
                            }
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void onMediaFailure(String uid) {
            if (uid.equals(userProxyId)) {
                UserBean userBean = userManager.getUserBean(uid);
            }
        }

        @Override
        public void onUserOffline(String uid, int reason) {
        }

        @Override
        public void onUserOnLine(String uid) {
        }
    };

    /**
     * Window features are requested before super.onCreate and setContentView, because Android
     * rejects requestWindowFeature once content has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kooclassmain);
        // Setup is posted so it runs after onCreate returns. The order matters: views are found
        // before initEvent attaches listeners to them, and initData parses the token and name that
        // initReportData reads later in this runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //调整画板大小
                initView();
                initEvent();
                initData();
                initAudioManager();
                int w = DimenUtil.getScreenWidth(StuClassMainActivity.this);
                int h = DimenUtil.getScreenHeight(StuClassMainActivity.this);
                // The whiteboard takes the screen height minus a 76 dp band at the top, and its
                // width follows a 16:9 ratio centred horizontally. For a 2340 x 1080 px screen
                // where 76 dp is 228 px: h = 852, hw = (int)(852 * 16 / 9) = 1514, x = (2340 -
                // 1514) / 2 = 413, y = 228.
                h = h - DimenUtil.dip2px(StuClassMainActivity.this, 76);
                int hw = (int) (h * (16.0 / 9));
                int x = (w - hw) / 2;
                int y = DimenUtil.dip2px(StuClassMainActivity.this, 76);
                wbSize.setX(x);
                wbSize.setY(y);
                wbSize.setH(h);
                wbSize.setW(hw);
                initFloatWidget();
                initReportData();
                // Reports entry with 1 after the report data is initialised; onDestroy reports
                // exit with 0.
                ReportData.getInstance().reportInOut(1);
            }
        });
    }

    private void initFloatWidget() {
        View mainRoot = findViewById(R.id.live_root_view);
    }

    /**
     * Puts the audio route into communication mode and switches output to the loudspeaker; below
     * HONEYCOMB MODE_IN_CALL is used instead of MODE_IN_COMMUNICATION.
     */
    private void initAudioManager() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }

        audioManager.setSpeakerphoneOn(true); // 切换到外放
    }

    /**
     * Returns early when a player for userProxyId already exists, in which case
     * checkUserExistVideo has only refreshed its name and icons. Otherwise a non-draggable player
     * is added, its renderer surface gets media-overlay z-order so the camera preview draws above
     * other SurfaceViews, and setLocalSurface binds the surface to the own id before relayout.
     */
    private void setupLocalVideo() {
        if (checkUserExistVideo(userProxyId)) {
            return;
        }
        localRtcVideoPlayer = new RtcVideoPlayer(getBaseContext());
        localRtcVideoPlayer.setEnableDrag(false);
        mainRootView.addView(localRtcVideoPlayer);
        SurfaceView mLocalView = videoEngine.createRendererView(getBaseContext());
        mLocalView.setZOrderMediaOverlay(true);
        localRtcVideoPlayer.addSurfaceView(mLocalView);
        localRtcVideoPlayer.setName(userName);
        localRtcVideoPlayer.setUid(userProxyId);
        videoEngine.setLocalSurface(mLocalView, userProxyId, true);
        updateVideoView();
    }

    /**
     * The own preview is removed through the same uid search used for remote players, which also
     * relays out the rest.
     */
    private void deleLocalVideo() {
        delRemoteVideo(userProxyId);
    }


    /**
     * Caches the screen pixel size used for centring the top row, looks up every overlay view,
     * starts with the chat button usable and the media view hidden, and builds the chat input
     * dialog.
     */
    private void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        whiteBoardView = (MiniQXCWhiteBoardView) findViewById(R.id.qxclassBoardSDKView);
        videoListLayout = (LinearLayout) findViewById(R.id.video_list_layout);
        mainRootView = (RelativeLayout) findViewById(R.id.main_root_view);
        topBarView = (TopBarView) findViewById(R.id.topbarView);
        chatBtn = (AppCompatButton) findViewById(R.id.chat_btn);
        chatBtn.setSelected(false);
        barrageView = (BarrageView) findViewById(R.id.barrageView);
        playMediaView = (PlayMediaView) findViewById(R.id.main_play_media);
        playMediaView.setShowView(false);
        bangBangTangAnim = (BangBangTangAnim) findViewById(R.id.bangbangtang_anim);
        handlerUp = (HandleUpView) findViewById(R.id.handleUp);
        questionView = findViewById(R.id.selectchoose_view);
        topTipView = findViewById(R.id.topTipView);
        redBadView = findViewById(R.id.redbad_view);
        productCard = findViewById(R.id.product_card);
        courseIV = findViewById(R.id.course_iv);
        timeCountView = findViewById(R.id.time_count_view);
        inputEditDialog = new InputEditDialog(getContext());
        // The dialog is dismissed before the text goes to chatController. That controller is only
        // created later in initChat, but this callback fires on user input, after setup has
        // finished.
        inputEditDialog.setOnInputEditDialogListener(new InputEditDialog.OnInputEditDialogListener() {
            @Override
            public void onSendMessage(int type, String msg) {
                inputEditDialog.dismiss();
                chatController.sendMsg(type, msg);
            }

            @Override
            public void inited() {

            }
        });
    }

    /**
     * Registers this activity on EventBus (undone in onDestroy) and wires each view's callbacks
     * either to a protocol request or to another view.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
        // The course icon and the product card swap visibility: tapping the icon opens the card
        // and hides the icon, and closing the card brings the icon back.
        courseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCard.show();
                courseIV.setVisibility(View.GONE);
            }
        });
        productCard.setOnProductCardListener(new ProductCard.OnProductCardListener() {
            @Override
            public void detailClick(ProductBean productBean) {
                showUrkDialog(productBean.getProductDetailUrl());
            }

            @Override
            public void closeClick() {
                courseIV.setVisibility(View.VISIBLE);
            }
        });
        redBadView.setOnRedBadViewListener(new RedBadView.OnRedBadViewListener() {
            @Override
            public void onRedBadOpenClick(long redBageId) {
                // Opening a red packet requests its lottery result with op 0; the outcome comes
                // back through lotteryResultRs and is handed to the same view.
                classProtoConnect.lotteryResultRq(redBageId, 0);
            }
        });
        topTipView.setOnTopTipViewListener(new TopTipView.OnTopTipViewListener() {
            @Override
            public void onUrlClick(String url) {
                showUrkDialog(url);
            }

            @Override
            public void closeClick() {
            }
        });
        questionView.setOnQuestionViewListener(new QuestionView.OnQuestionViewListener() {
            @Override
            public void onSubmit(long questionId, int type, List<Long> answer) {
                // Sends the answer to the room, stores the flag keyed q_id plus questionId, and
                // reports the answers as one string over HTTP. questionNotify and
                // questionResultSync read that flag to decide whether to show the choice panel or
                // the result panel.
                classProtoConnect.questionResult(questionId, type, answer);
                XYPreference.setAppFlag("q_id" + questionId, true);
                String a = ToolUtils.array2String(answer, ",");
                CommonApiUtils.resportQuestion(params, "" + questionId, a, "" + type);
            }
        });
        handlerUp.setOnHandleUpViewListener(new HandleUpView.OnHandleUpViewListener() {
            @Override
            public void onHandleUp() {
                // Raising the hand sends 1 and lowering it sends 0.
                classProtoConnect.userHandUpRq(1);
            }

            @Override
            public void onHandleDown() {
                classProtoConnect.userHandUpRq(0);
            }
        });
        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onVisibilityChange(int visibility) {

            }

            @Override
            public long delayTime() {
                // The player is always given a delay of 1.
                return 1;
            }

            @Override
            public void onStart(String videoId, String url, long seek, long duration, String mediaId, String userId) {

            }

            @Override
            public void onStop(String mediaId, long seek) {

            }

            @Override
            public void onPause(String mediaId, String url, long seek, long stop, String playerId) {

            }

            @Override
            public void onClick() {
                showAndHidenTool();
            }
        });
        // Drawing on the board hides the top bar at once; a plain tap toggles it, as a tap on the
        // media view does.
        whiteBoardView.setOnQXCWhiteBoardViewListener(new MiniQXCWhiteBoardView.OnQXCWhiteBoardViewListener() {
            @Override
            public void onDrawing() {
                topBarView.directHiden();
            }

            @Override
            public void onClick() {
                showAndHidenTool();
            }
        });
        topBarView.setOnTopBarListener(new TopBarView.OnTopBarListener() {
            @Override
            public void onDanmuClick(boolean isOpen) {
                // Clears the barrage on screen and stores the flag that onChatMsg checks before
                // adding new items.
                barrageView.clearBarrage();
                isOpenDanMu = isOpen;
            }

            @Override
            public void onBackClick() {
                // Releases the room connection and finishes the activity; onDestroy releases the
                // rest.
                exit();
            }

            @Override
            public void onManagerClick() {

            }

            @Override
            public void topTipClick() {
                topTipView.setVisibility(View.VISIBLE);
            }

            @Override
            public void lineSwitchClick() {
            }
        });
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected button means chat is currently disabled by chatMgr or userChatMgr, so
                // the input dialog is not opened.
                if (chatBtn.isSelected()) {
                    return;
                }
                inputEditDialog.show();
            }
        });
    }

    /**
     * Reads QXCClassParams from the intent extra qxcclass and derives room id, user id, name and
     * live type from its token. The room connection is gated on permissions and is asynchronous,
     * so initWB and initChat run before the room is joined, whatever the permission outcome.
     */
    private void initData() {
        KLog.d("testenterclass.... initData start");
        userManager = new UserManager();
        QXCClassParams qxcClassParams = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            qxcClassParams = (QXCClassParams) bundle.getSerializable("qxcclass");
        }
        roomId = TokenParse.getLiveId(qxcClassParams.getToken());
        userId = TokenParse.getUserId(qxcClassParams.getToken());
        userName = qxcClassParams.getName();
        livetype = TokenParse.getLiveType(qxcClassParams.getToken());
        QXCClassBoardParams boardParams = new QXCClassBoardParams();
        boardParams.params = qxcClassParams.getToken();
        boardParams.name = qxcClassParams.getName();
        boardParams.proxy = Api.TEA_WB_SER_LIST_URL;
        params = qxcClassParams.getToken();
        // On this first pass mediaType is still its initial 0, so the channel comes from the
        // token's channel field.
        if (mediaType == 0) {
            channelId = TokenParse.getChannel(qxcClassParams.getToken());
        } else {
            channelId = qxcClassParams.getToken();
        }
        // Both permission callbacks also call connectRoom; isInitRoom keeps the room from being
        // joined twice.
        if (EasyPermissions.hasPermissions(this, REQUESTED_PERMISSIONS)) {
            connectRoom();
        } else {
            EasyPermissions.requestPermissions(this, "点击确定申请摄像头和麦克风权限", PERMISSION_REQ_ID, REQUESTED_PERMISSIONS);
        }
        initWB();
        initChat();
        KLog.d("testenterclass.... initData end");
        // The headset receiver registered here is unregistered in onDestroy.
        headSetListener = new HeadSetListener();
        headSetListener.registerHeadsetPlugReceiver(this, null);
        // Starts delay measurement; its values fill the delay field and are reported until
        // cleanSpeedTest runs in onDestroy.
        startSpeedTest();
    }

    /**
     * Request code that onPermissionsGranted matches before connecting.
     */
    private static final int PERMISSION_REQ_ID = 22;

    // 需要申请的权限
    private static final String[] REQUESTED_PERMISSIONS =
            {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * Only the request issued from initData triggers the connection.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQ_ID) {
            connectRoom();
        }
    }

    /**
     * Shows the explanation dialog and still joins the room, so the class continues without the
     * devices that were refused.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        new AlertDialog.Builder(this)
                .setTitle("权限提示")
                .setMessage("权限已被拒绝,可能无法开启您的摄像头或麦克风，请重新进入点击允许或则前往权限设置打开")
                .setPositiveButton("我知道了", null)
                .show();
        connectRoom();
    }

    /**
     * The flag is set before the request, so a second call made while the fetch is in flight also
     * returns. On success the line list feeds a new LinesManager and initRoom; on failure only a
     * toast with the error code is shown and the flag stays set.
     */
    private void connectRoom() {
        if (isInitRoom) {
            return;
        }
        isInitRoom = true;
        CommonApiUtils.reqRoomServerList(Api.STU_ROOM_SER_LIST_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object list) {
                linesManager = new LinesManager();
                linesManager.setLineList((List<Line>) list);
                initRoom();
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取房间地址失败 #" + code);
            }
        });
    }

    /**
     * Started from initData with the token and name, independently of the room connection.
     */
    private void initWB() {
        whiteBoardView.init(params, userName, false);
    }

    /**
     * Builds an engine for the current mediaType and binds videoHandler to it; exceptions from
     * create or setMirror are caught and only printed.
     */
    private void initMedia() {
        videoEngine = VideoEngineFactory.createVideoEngin(mediaType);
        try {
            videoEngine.create(this, videoHandler);
            videoEngine.setMirror(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Creates and connects the chat controller. Incoming chat only becomes barrage when barrage is
     * switched on and its view is visible; deletions, history and errors are not acted on.
     */
    private void initChat() {
        chatController = new ChatController(getContext());
        chatController.setOnChatControllerListener(new ChatController.OnChatControllerListener() {
            @Override
            public void onChatMsg(ChatShowBean chatShowBean) {
                if (isOpenDanMu) {
                    if (barrageView.getVisibility() == View.VISIBLE) {
                        // The display text is pulled out of the message JSON before the barrage
                        // model is built with the sender's name.
                        String chatContent = ChatJson.getChatContent(chatShowBean.getJsonMsg());
                        ChatMessageModle chatMessageModle = new ChatMessageModle(chatShowBean.getName(), chatContent);
                        barrageView.addBarrage(chatMessageModle, Constant.NORMAL_SHOW);
                    }
                }
            }

            @Override
            public void onDelChat(String chatId) {

            }

            @Override
            public void onHistoryChat(List<ChatShowBean> list) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        chatController.getChatClient().setOnTransMessageListener(new OnTransMessageListener() {
            @Override
            public void onTransMessageRq(String srcUserId, String dstUserId, int type, String info) {
                // Only type 1000 is answered. Source and destination ids are swapped so the reply
                // goes back to the requester, and it carries the JSON from getUserDevInfo.
                if (type == 1000) {
                    String devInfo = getUserDevInfo();
                    chatController.getChatClient().sendTransMessageRs(dstUserId, srcUserId, 1000, devInfo);
                }
            }

            @Override
            public void onTransMessageRs(String srcUserId, String dstUserId, int type, String info) {

            }
        });
        chatController.connect(params, userName, false);
    }

    /**
     * Builds the protocol connection to the current room-server line, registers every listener,
     * and calls connect last so each handler is in place before any message arrives. Most
     * callbacks run off the UI thread and repost their view work.
     */
    private void initRoom() {
        Line line = linesManager.getSerLine();
        classProtoConnect = ClassProtoConnectBuilder.newBuilder()
                .ip(line.getIp())
                .port(line.getPort())
                .devType("android|" + VersionUtils.getPackageName(this))
                .name(userName)
                .params(params)
                .slave(true)
                .srcType(0)
                .type(0)
                .userId(0)
                .build();
        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {
            @Override
            public void connectResult(final long result, final long proxyId, final String describe) {
                KLog.d("protoconnect->room connectResult= " + result + " proxyId=" + proxyId + " describe=" + describe);
                userProxyId = String.valueOf(proxyId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 701L) {
                            showToast(getString(R.string.login_limit));
                            exit();
                            return;
                        }
                        if (result == 900L) {
                            showToast(getString(R.string.more_than_people));
                            exit();
                            return;
                        }
                        if (result == 403L) {
                            showToast(getString(R.string.no_power_enter));
                            exit();
                            return;
                        }
                        // Destroys the previous engine and clears every player and user before a
                        // new engine is created, so a reconnect rebuilds media from later
                        // notifications and no player stays bound to the old engine.
                        reSetData();
                        mediaType = result == 666L ? 3 : 0;
                        initMedia();
                    }
                });
            }

            @Override
            public void userInNotify(final long userId, final int userType, final String name) {
                KLog.d("classProtoConnect " + userId + " " + name);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userManager.addUser(String.valueOf(userId), userType, name, "android");
                        addRemoteVideo(String.valueOf(userId), name);
                    }
                });
                classProtoConnect.userLikeInfoRq(String.valueOf(userId));
            }

            @Override
            public void userOutNotify(final long userId) {
                KLog.d("classProtoConnect userOutNotify " + userId);
                userManager.delUser(String.valueOf(userId));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoEngine.delRemoteVideo(String.valueOf(userId));
                        delRemoteVideo(String.valueOf(userId));
                        videoEngine.unWatchUserCamera("" + userId);
                    }
                });
            }

            @Override
            public void userLogOut(int reason, final long userId) {
                KLog.d("classProtoConnect userLogOut " + userId);
                userManager.delUser(String.valueOf(userId));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoEngine.delRemoteVideo(String.valueOf(userId));
                        delRemoteVideo(String.valueOf(userId));
                    }
                });
            }

            @Override
            public void slaveCountRs(long count) {
                KLog.d("classProtoConnect slaveCountRs");
            }

            @Override
            public void userAudioVideoNotify(final int audio, final int video) {
                KLog.d("classProtoConnect userAudioVideoNotify video=" + video + " audio= " + audio);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userManager.addUser(userProxyId, 0, userName, "android");
                        userManager.updateMediaStatus(userProxyId, video, audio);
                        if (isInteractionRoom()) {
                            if (audio == 1 || video == 1) {
                                setupLocalVideo();
                            }
                        } else {
                            setupLocalVideo();
                        }
                        joinMediaChannel();
                    }
                });
            }

            @Override
            public void mediaSubUserNotify(List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> userMediaList) {
                KLog.d("classProtoConnect mediaSubUserNotify " + userMediaList.size());
                needMediaList = userMediaList;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUserMedia();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                KLog.d("classProtoConnect onError");
            }

            @Override
            public IPPort onGetNewAddress() {
                Line nextLine = linesManager.getNextLine();
                return new IPPort(nextLine.getIp(), nextLine.getPort());
            }

            @Override
            public void userListNotify(final List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> userDetailInfoList) {
                KLog.d("classProtoConnect userListNotify " + userDetailInfoList.size());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (HomeworkLocalCacheDao.UserListNotify.NotifyUser userDetailInfo : userDetailInfoList) {
                            String userId = String.valueOf(userDetailInfo.getUserid());
                            userManager.addUser(userId, userDetailInfo.getUsertype(), userDetailInfo.getUsername(), userDetailInfo.getDev());
                            updateRtcVideoView(userId);
                        }
                    }
                });
            }

            @Override
            public void wbUserVideoPosBC(final WbUserVideoPos wbUserVideoPos) {
                if (wbUserVideoPosIndexList != null) {
                    boolean isExsit = false;
                    for (WbUserVideoPos userVideoPos : wbUserVideoPosIndexList) {
                        if (userVideoPos.getUserId().equals(wbUserVideoPos.getUserId())) {
                            userVideoPos.setX(wbUserVideoPos.getX());
                            userVideoPos.setY(wbUserVideoPos.getY());
                            isExsit = true;
                            break;
                        }
                    }
                    if (!isExsit) {
                        wbUserVideoPosIndexList.add(wbUserVideoPos);
                    }
                }
                if (wbSize == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RtcVideoPlayer rtcVideoPlayer = getRtcVideoPlayer(wbUserVideoPos.getUserId());
                        if (rtcVideoPlayer == null) {
                            return;
                        }
                        rtcVideoPlayer.setIsTop(false);
                        // Fractions are scaled by the whiteboard rectangle and offset by its
                        // origin. With wbSize x=413, y=228, w=1514, h=852 and a position of 0.5,
                        // 0.25, 0.2, 0.2: left = 413 + 757 = 1170, top = 228 + 213 = 441, width =
                        // (int)302.8 = 302, height = (int)170.4 = 170.
                        rtcVideoPlayer.setPos(wbSize.getX() + (int) (wbUserVideoPos.getX() * wbSize.getW()),
                                wbSize.getY() + (int) (wbUserVideoPos.getY() * wbSize.getH()),
                                (int) (wbUserVideoPos.getW() * wbSize.getW()),
                                (int) (wbUserVideoPos.getH() * wbSize.getH()));
                        updateVideoView();
                    }
                });

            }

            @Override
            public void KickoutUserRq(long requestId, long srcUserId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.kick_limit));
                        exit();
                    }
                });
            }

            @Override
            public void kickoutUserRs(long requestId, long srcUserId, long result) {
            }

            @Override
            public void roomTimeOutNotify(String roomTag, final String desc) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(desc);
                        exit();
                    }
                });
            }

            @Override
            public void roomInfo(final String title, String roomTag, String version) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        topBarView.setTitle(title);
                    }
                });
            }

            @Override
            public void chatMgr(final boolean enable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isOpenAllChat = enable;
                        if (isOpenAllChat && isOpenChat) {
                            chatBtn.setSelected(false);
                        } else {
                            chatBtn.setSelected(true);
                        }
                    }
                });
            }

            @Override
            public void wbNotifyUserClickRs(long srcUserId, long dstUserId, long result) {
            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long requestId) {
            }

            @Override
            public void userMediaOpBC(final long userId, final int audio, final int video) {
                KLog.d("classProtoConnect userMediaOpBC userId" + userId + " audio=" + audio + " video=" + video);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUserBeanStatus(userId + "", audio, video);
                    }
                });
            }

            @Override
            public void stopAuthorize(final long userId) {
            }

            @Override
            public void wbNotifyUserInteractiveRs(long srcUserId, long dstUserId, long result) {
            }

            @Override
            public void WbNotifyUserInteractiveRq(final long srcUserId, final long userId, final int interactive) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 1 enables drawing and shows a toast; any other value disables
                        // drawing without a message.
                        if (interactive == 1) {
                            showToast(getString(R.string.openWBInteraction));
                        }
                        whiteBoardView.setWbEnable(interactive == 1);
                    }
                });
            }

            @Override
            public void WbNotifyUserClickRq(final long srcUserId, final long userId, final int fullScreen) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 1 enables clicking on the board with a toast; any other value
                        // disables it silently.
                        if (fullScreen == 1) {
                            showToast(getString(R.string.openWBClickPPT));
                        }
                        whiteBoardView.setEnableClick(fullScreen == 1);
                    }
                });
            }

            @Override
            public void masterTokenRs(int result, String token, String desc) {
            }

            @Override
            public void userListRs(long requestId, List<HomeworkLocalCacheDao.UserListRs.ListUser> userVideoIndexList) {
            }

            @Override
            public void sendLikesBC(final long from) {
                // The animation plays only when from equals the own id.
                if (!String.valueOf(from).equals(userProxyId)) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bangBangTangAnim.startAnim();
                    }
                });
            }

            @Override
            public void getUserLikeInfoRq(long likes, final long to) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("当前棒棒糖个数!" + to);
                    }
                });
            }

            @Override
            public void userNumberBC(long requestId, long userNumber) {

            }

            @Override
            public void roomTransMessageRq(long srcUserId, long dstUserId, int type, String info) {
                String devInfo = getUserDevInfo();
                classProtoConnect.roomTransMessageRs(dstUserId, srcUserId, 1000, devInfo);
            }

            @Override
            public void roomUserMediaMgrRs(final long srcUserId, final long dstUserId, final long op) {
            }

            @Override
            public void userMediaOpRq(final long srcUserId, final long dstUserId, final int audio, final int video) {
                KLog.d("classProtoConnect userMediaOpRq ");
                String userId = "" + dstUserId;
                // Acts only when the request targets this user: the engine opens camera and mic as
                // requested and the same flags are sent back with roomUserMediaMgrRs.
                if (userProxyId.equals(userId)) {
                    videoEngine.openLocalMedia(video == 1, audio == 1);
                    classProtoConnect.roomUserMediaMgrRs("" + dstUserId, video, audio);
                }
            }

            //直播消息
            @Override
            public void teacherUpMediaBC(final long srcUserId, final String media, final int audio, final int video, String userName) {

            }

            @Override
            public void teacherDownMediaBC(String teacherId) {

            }

            @Override
            public void masterTeacherInOut(final int op, final String name, final long userId) {
            }

            @Override
            public void userAuthorizeRs(final long toId, final int result) {
            }

            @Override
            public void duplicateLoginKickout() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getString(R.string.duplicate_login_kickout));
                        exit();
                    }
                });
            }

            @Override
            public void topUserVideosIndex(final List<TopUserVideoIndex> userVideoIndexList) {

                // Sorts the list in place by ascending index, so indexes 2, 0, 1 become 0, 1, 2.
                // The sorted list is kept for updateVideoViewTop.
                Collections.sort(userVideoIndexList, new Comparator<Object>() {
                    @Override
                    public int compare(Object u1, Object u2) {
                        return ((TopUserVideoIndex) u1).getIndex() - ((TopUserVideoIndex) u2).getIndex();
                    }
                });
                topUserVideoIndexList = userVideoIndexList;
                if (wbSize == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each listed user with a player is marked as top with its index as layer;
                        // users without a player are skipped.
                        for (TopUserVideoIndex userVideoIndex : userVideoIndexList) {
                            RtcVideoPlayer rtcVideoPlayer = getRtcVideoPlayer(userVideoIndex.getUserId());
                            if (rtcVideoPlayer == null) {
                                continue;
                            }
                            rtcVideoPlayer.setIsTop(true);
                            rtcVideoPlayer.setLayer(userVideoIndex.getIndex());
                        }
                        updateVideoView();
                    }
                });


            }

            @Override
            public void mediaPlayStart(final String videoId, final String mediaId, final long videoUrl, long seek, String playerId, final String url) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the shared media by ids, seek and url, then starts it with the
                        // long passed as videoUrl.
                        playMediaView.setPlayUrl(mediaId, videoId, seek, url);
                        playMediaView.start(videoUrl);
                    }
                });
            }

            @Override
            public void mediaPlayPause(final String videoId, final String mediaId, final long videoUrl, long seek, final String playerId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Pause reloads the ids and seek without a url before pausing at the given
                        // videoUrl value.
                        playMediaView.setPlayUrl(mediaId, videoId, seek);
                        playMediaView.pause(videoUrl);
                    }
                });
            }

            @Override
            public void mediaPlayStop(String videoUrl, final long seekTime) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.stop(seekTime);
                    }
                });
            }

            @Override
            public void soureOpRs(long requestId) {
                KLog.d("classProtoConnect soureOpRs");
            }

            @Override
            public void liveClassUserInNotify(long userId, String userName, int audio, int video) {

            }

            @Override
            public void liveClassUserOutNotify(long userId) {

            }

            @Override
            public void classTypeAndUpMediaNotify(int classType, int upType) {

            }

            @Override
            public void masterTeacherEnterSyncRq(String userName) {

            }

            @Override
            public void masterTeacherLeaveSyncRq(String userName) {

            }

            @Override
            public void masterTeacherEnterSyncRs(int result) {

            }

            @Override
            public void masterTeacherLeaveSyncRs(int result) {

            }

            @Override
            public void userChatMgr(long srcUserId, long dstUserId, final long op) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // op 1 enables chat for this user, but the button becomes usable only if
                        // room chat is also on. Any other op disables it and closes an open input
                        // dialog.
                        if (op == 1) {
                            isOpenChat = true;
                            if (isOpenChat && isOpenAllChat) {
                                chatBtn.setSelected(false);
                            }
                        } else {
                            isOpenChat = false;
                            chatBtn.setSelected(true);
                            inputEditDialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> userStatusList) {

            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> wbUserVideoPosList) {
                // Keeps the full list for later single-user broadcasts, then places each listed
                // player over the whiteboard using the same scaling as wbUserVideoPosBC; users
                // without a player are skipped.
                wbUserVideoPosIndexList = wbUserVideoPosList;
                if (wbSize == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (WbUserVideoPos userVideoPos : wbUserVideoPosList) {
                            RtcVideoPlayer rtcVideoPlayer = getRtcVideoPlayer(userVideoPos.getUserId());
                            if (rtcVideoPlayer == null) {
                                continue;
                            }
                            rtcVideoPlayer.setIsTop(false);
                            rtcVideoPlayer.setPos(wbSize.getX() + (int) (userVideoPos.getX() * wbSize.getW()),
                                    wbSize.getY() + (int) (userVideoPos.getY() * wbSize.getH()),
                                    (int) (userVideoPos.getW() * wbSize.getW()),
                                    (int) (userVideoPos.getH() * wbSize.getH()));
                        }
                        updateVideoView();
                    }
                });
            }

            @Override
            public void disableChatUserList(List<Long> userIds) {

            }

        });
        classProtoConnect.setOnUserUpMediaListener(new OnUserUpMediaListener() {
            @Override
            public void teacherInviteUserRq(final long srcUserId, final long dstUserId, final int op) {
                KLog.d("setOnUserUpMediaListener: teacherInviteUserRq " + op);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // op 1 asks for consent: the left button replies 0 and closes the dialog,
                        // the right button replies 1. Any other op closes local media and removes
                        // the own preview.
                        if (op == 1) {
                            ConfirmBuilder builder = new ConfirmBuilder()
                                    .setConfirmTitle(getString(R.string.open_handup))
                                    .setLeftViewText("拒绝")
                                    .setRightViewText("同意");
                            final ConfirmDialog confirmDialog = new ConfirmDialog(StuClassMainActivity.this, builder);
                            confirmDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
                                @Override
                                public void onLeftClick() {
                                    confirmDialog.dismiss();
                                    classProtoConnect.teacherInviteUserRs(dstUserId, srcUserId, 0);
                                }

                                @Override
                                public void onRightClick() {
                                    classProtoConnect.teacherInviteUserRs(dstUserId, srcUserId, 1);
                                }
                            });
                            confirmDialog.show();
                        } else {
                            openLocalMedia(0, 0);
                            deleLocalVideo();
                            updateVideoView();
                        }

                    }
                });
            }

            @Override
            public void teacherInviteUserRs(long srcUserId, long dstUserId, int result) {
                KLog.d("setOnUserUpMediaListener: teacherInviteUserRs " + result);
            }

            @Override
            public void userHandUpRq(int op) {
                KLog.d("setOnUserUpMediaListener: userHandUpRq " + op);
            }

            @Override
            public void userHandUpBC(final long userId, final int op) {
            }

            @Override
            public void userStopMediaBC(final long userId) {
                KLog.d("setOnUserUpMediaListener: userStopMediaBC " + userId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String id = "" + userId;
                        // For self only the preview is removed and the layout redone; for another
                        // user the bean, camera subscription, engine view and player are all
                        // removed.
                        if (id.equals(userProxyId)) {
                            deleLocalVideo();
                            updateVideoView();
                        } else {
                            userManager.delUser(userId + "");
                            videoEngine.unWatchUserCamera(id);
                            videoEngine.delRemoteVideo(userId + "");
                            delRemoteVideo(id);
                        }
                    }
                });
            }

            @Override
            public void notifyUserOpenMedia(final int video) {
                KLog.d("setOnUserUpMediaListener: notifyUserOpenMedia " + video);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 1 creates the preview and opens camera and mic; any other
                        // value shows the shangtai_error string.
                        if (video == 1) {
                            setupLocalVideo();
                            openLocalMedia(1, 1);
                            updateVideoView();
                        } else {
                            showToast(getString(R.string.shangtai_error));
                        }
                    }
                });

            }

            @Override
            public void teacherHandUpOp(final int op) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows or hides the hand-up button and records the state that
                        // openLocalMedia consults when media is closed.
                        handlerUp.setVisibility(op == 1 ? View.VISIBLE : View.GONE);
                        isOpenHandleUp = op == 1 ? true : false;
                    }
                });
            }

            @Override
            public void userInviteLimitNotify(final int limitNum) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the limit number from the server in the failure toast.
                        showToast("请求互动失败，已达到最大人数" + limitNum + "限制");
                    }
                });
            }
        });
        classProtoConnect.setOnQuestionListener(new OnQuestionListener() {
            @Override
            public void questionNotify(final long questionId, final int questionType, final int questionWindowOpen, final int questionNumber, int extend) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resets and loads the question, shows the view, and opens the choice
                        // panel only if no answered flag is stored for this question id.
                        questionView.reSetData();
                        questionView.questionNotify(questionId, questionType, questionWindowOpen, questionNumber);
                        questionView.setVisibility(View.VISIBLE);
                        boolean isAnswered = XYPreference.getAppFlag("q_id" + questionId);
                        if (!isAnswered) {
                            questionView.showChooseView();
                        }
                    }
                });

            }

            @Override
            public void questionResultSync(final long questionId, final int questionType, final List<HomeworkLocalCacheDao.QuestionResult.OptionResult> resultList, final String totalResult, final int answerCount, final int studentNumber) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Converts each option result into a ResultItemBean, narrowing the long
                        // counts and indexes to int.
                        List<ResultItemBean> list = new ArrayList<>();
                        for (HomeworkLocalCacheDao.QuestionResult.OptionResult item : resultList) {
                            ResultItemBean resultItemBean = new ResultItemBean();
                            resultItemBean.setIsResult((int) item.getIsResult());
                            resultItemBean.setQuestionCount((int) item.getQuestionCount());
                            resultItemBean.setQuestionIndex((int) item.getQuestionIndex());
                            String p = item.getSelectPercent();
                            // The percent sign is stripped and the number rewritten through Float:
                            // 37.5% becomes 37.5 and 40% becomes 40.0.
                            String pi = "" + Float.parseFloat(p.replace("%", ""));
                            resultItemBean.setSelectPercent(pi);
                            list.add(resultItemBean);
                        }
                        questionView.questionResultSync(questionType, list, totalResult, answerCount, studentNumber);
                        questionView.setVisibility(View.VISIBLE);
                        boolean isAnswered = XYPreference.getAppFlag("q_id" + questionId);
                        // The result panel is opened only for a question this device has answered;
                        // otherwise the view is shown without switching panels.
                        if (isAnswered) {
                            questionView.showResultView();
                        }
                    }
                });
            }

            @Override
            public void teacherQuestionStop(int questionType) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping a question hides the question view whatever its type.
                        questionView.setVisibility(View.GONE);
                    }
                });

            }
        });
        classProtoConnect.setOnTopTipMsgListener(new OnTopTipMsgListener() {
            @Override
            public void TopTipMsgBC(final long msgId, final String msgContent, final String extendInfo) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the tip and marks it in the top bar so topTipClick can reopen it
                        // later.
                        topTipView.setJsonData(msgId, msgContent);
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
                        // Deleting any tip hides the tip view and clears the top-bar marker.
                        topTipView.setVisibility(View.GONE);
                        topBarView.isShowTopTip(false);
                    }
                });
            }
        });

        classProtoConnect.setOnLotteryListener(new OnLotteryListener() {
            @Override
            public void lotteryNotifyBC(final long id, int op) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Start and stop are keyed by lottery id; the red-packet view receives the
                        // id and decides what to show.
                        redBadView.start(id);
                    }
                });
            }

            @Override
            public void lotteryStop(final long id, int op) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        redBadView.stop(id);
                    }
                });


            }

            @Override
            public void lotteryResultRs(final int result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        redBadView.result(result);
                    }
                });
            }

            @Override
            public void lotteryMessageNotify(long id, int op, List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> list) {

            }
        });

        classProtoConnect.setOnProductListener(new OnProductListener() {
            @Override
            public void onProductUpBC(final String productId, final String productName, final String productDesc, final String productImgUrl, final String productPrice, final String productCount, final String productDetailUrl) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A new product replaces the card's content, opens the card and hides the
                        // course icon.
                        ProductBean productBean = new ProductBean(productId, productName, productDesc, productImgUrl, productPrice, productCount, productDetailUrl);
                        productCard.setProduct(productBean);
                        productCard.show();
                        courseIV.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onUpProductListBC(List<HomeworkLocalCacheDao.UpProductListBC.UpProduct> list) {

            }

            @Override
            public void onProductDownBC(String productId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Releases the card and hides the course icon as well, so neither shows
                        // after the product goes down.
                        productCard.release();
                        courseIV.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onProductList(List<HomeworkLocalCacheDao.ProductList.Product> list) {

            }
        });


        classProtoConnect.setOnCountDownListener(new OnCountDownListener() {
            @Override
            public void countDown(final long duration, final int stop) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stop value of 1 shows the timer with the given duration, unless the
                        // duration is 0; any other value hides it and shows the timecount_stop
                        // string.
                        if (stop == 1) {
                            if (duration == 0) {
                                return;
                            }
                            timeCountView.setCountTime((int) duration);
                            timeCountView.setVisibility(View.VISIBLE);
                        } else {
                            timeCountView.setVisibility(View.GONE);
                            showToast(getString(R.string.timecount_stop));
                        }
                    }
                });

            }
        });
        // Connecting after every listener is set means no early callback finds a missing handler.
        classProtoConnect.connect();
    }


    /**
     * Walks the latest subscriber list, skipping self. A user unknown to UserManager is skipped in
     * interaction rooms and added otherwise; then its flags are updated. With mediaType 0 each
     * user gets a player (no change if one exists) and a camera subscription; otherwise only the
     * bean and its player icons are updated.
     */
    private void updateUserMedia() {
        // needMediaList may still be unset. This runs from connect success and from
        // openLocalMedia, and both can happen before any mediaSubUserNotify arrives.
        if (needMediaList == null) {
            return;
        }
        for (HomeworkLocalCacheDao.MediaSubUserNotify.SubUser userMediaInfo : needMediaList) {
            String userId = String.valueOf(userMediaInfo.getUserid());
            if (userId.equals(userProxyId)) {
                continue;
            }
            //一定概率为空，
            UserBean userBean = userManager.getUserBean(userId);
            if (userBean == null && isInteractionRoom()) {
                continue;
            }
            if (userManager.getUserBean(userId) == null) {
                userManager.addUser(String.valueOf(userMediaInfo.getUserid()), (int) userMediaInfo.getVideo(), (int) userMediaInfo.getAudio());
            }
            UserBean user = userManager.updateMediaStatus(String.valueOf(userMediaInfo.getUserid()), (int) userMediaInfo.getVideo(), (int) userMediaInfo.getAudio());
            if (mediaType == 0) {
                addRemoteVideo(String.valueOf(userMediaInfo.getUserid()), user.getUsername());
                if (user.getAudio() == 1 || user.getVideo() == 1) {
                    videoEngine.watchUserCamera(user.getUserid());
                } else {
                    videoEngine.watchUserCamera(user.getUserid());
                }
            } else {
                updateUserBeanStatus(user.getUserid(), user.getAudio(), user.getVideo());
            }
        }
    }

    /**
     * Resumes the engine only once one exists, that is after the first accepted connect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KLog.d("testenterclass onResume");
        if (videoEngine != null) {
            videoEngine.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoEngine != null) {
            videoEngine.pause();
        }
    }

    /**
     * Tears down engine, whiteboard, chat, room connection, headset receiver and EventBus, stops
     * the speed test and reports exit with 0. The null checks cover objects that are only created
     * by the posted setup or after a connect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoEngine != null) {
            videoEngine.destory();
        }

        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        if (chatController != null) {
            chatController.onDestroy();
        }

        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
        if (headSetListener != null) {
            headSetListener.unRegister(this);
        }
        EventBus.getDefault().unregister(this);
        cleanSpeedTest();
        ReportData.getInstance().reportInOut(0);
    }

    /**
     * Hands the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Posts itself to the UI thread and uses the application context, so it can be called from any
     * thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(StuClassMainActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns early when a player for this id exists, after checkUserExistVideo has refreshed it.
     * A new player starts in the top row, its renderer surface is bound to the user id in the
     * engine and tagged with it, and the layout is redone.
     */
    private void addRemoteVideo(final String userId, String userName) {
        if (checkUserExistVideo(userId)) {
            return;
        }
        final RtcVideoPlayer rtcVideoPlayer = new RtcVideoPlayer(getBaseContext());
        mainRootView.addView(rtcVideoPlayer);
        rtcVideoPlayer.setEnableDrag(false);
        rtcVideoPlayer.setUid(userId);
        rtcVideoPlayer.setIsTop(true);
        SurfaceView mRemoteVideo = videoEngine.createRendererView(getBaseContext());
        rtcVideoPlayer.addSurfaceView(mRemoteVideo);
        videoEngine.setRemoteSurface(mRemoteVideo, userId);
        mRemoteVideo.setTag(userId);
        rtcVideoPlayer.setName(userName);
        updateVideoView();
    }


    /**
     * Removes the first player whose uid matches; the loop stops right after the removal, so the
     * child count taken before it is not used again. The layout is redone even when nothing
     * matched.
     */
    private void delRemoteVideo(String userId) {
        int childCount = mainRootView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (userId.equals(childAt.getUid())) {
                    mainRootView.removeView(childAt);
                    break;
                }
            }
        }
        updateVideoView();
    }

    /**
     * Returns whether a player for this id exists, and as a side effect refreshes that player's
     * name and icons from UserManager when the user is known.
     */
    private boolean checkUserExistVideo(String userId) {
        int childCount = mainRootView.getChildCount();
        UserBean user = userManager.getUserBean(userId);
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (childAt.getUid().equals(userId)) {
                    if (user != null) {
                        childAt.setName(user.getUsername());
                        childAt.updateMediaStatus(user.getVideo(), user.getAudio());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the name on an existing player is refreshed; media icons are left as they are.
     */
    private void updateRtcVideoView(String userId) {
        int childCount = mainRootView.getChildCount();
        UserBean user = userManager.getUserBean(userId);
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (childAt.getUid().equals(userId)) {
                    if (user != null) {
                        childAt.setName(user.getUsername());
                    }
                    return;
                }
            }
        }
    }

    /**
     * Top row first, then the whiteboard players; called after each add, removal or position
     * change.
     */
    private void updateVideoView() {
        updateVideoViewTop();
        updateVideoViewWB();
    }

    /**
     * Without a server order, top players are placed left to right in child order, each 6 dp from
     * the top, and the row is centred using topCount players of the same width. With screenWidth
     * 2340, a player width of 300 px and three top players: 720, then 720 + 300 + 10 = 1030, then
     * 720 + 600 + 20 = 1340; the 10 px gaps are not counted in the centring.
     */
    private void updateVideoViewTop() {
        int bgW = dp2px(6);
        if (topUserVideoIndexList == null) {
            int _topSize = 0;
            int childCount = mainRootView.getChildCount();
            if (childCount > 0) {
                int topCount = getTopVideoSize();
                for (int i = 0; i < childCount; i++) {
                    RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                    if (childAt == null) {
                        continue;
                    }
                    if (!childAt.isTop()) {
                        continue;
                    }
                    Point wh = childAt.getWH();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                    layoutParams.topMargin = bgW;
                    layoutParams.leftMargin = 0 + screenWidth / 2 - dp2px(wh.x) * topCount / 2 + dp2px(wh.x) * _topSize + _topSize * 10;
                    childAt.setLayoutParams(layoutParams);
                    childAt.setViewSizeNormal();
                    _topSize++;
                }
            }
            return;

        }

        // Ordered mode: players listed by the server go first in sorted index order, then top
        // players not on the list continue the same row with the same spacing.
        int _topSize = 0;
        int topCount = getTopVideoSize();
        for (TopUserVideoIndex userVideoIndex : topUserVideoIndexList) {
            RtcVideoPlayer rtcVideoPlayer = getRtcVideoPlayer(userVideoIndex.getUserId());
            if (rtcVideoPlayer == null) {
                continue;
            }
            if (!rtcVideoPlayer.isTop()) {
                continue;
            }
            Point wh = rtcVideoPlayer.getWH();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rtcVideoPlayer.getLayoutParams();
            layoutParams.topMargin = bgW;
            layoutParams.leftMargin = 0 + screenWidth / 2 - dp2px(wh.x) * topCount / 2 + dp2px(wh.x) * _topSize + _topSize * 10;
            rtcVideoPlayer.setLayoutParams(layoutParams);
            rtcVideoPlayer.setViewSizeNormal();
            _topSize++;
        }
        int childCount = mainRootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
            if (childAt == null) {
                continue;
            }
            if (!childAt.isTop()) {
                continue;
            }
            if (isInTopUserList(childAt.getUid())) {
                continue;
            }
            Point wh = childAt.getWH();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
            layoutParams.topMargin = bgW;
            layoutParams.leftMargin = 0 + screenWidth / 2 - dp2px(wh.x) * topCount / 2 + dp2px(wh.x) * _topSize + _topSize * 10;
            childAt.setLayoutParams(layoutParams);
            childAt.setViewSizeNormal();
            _topSize++;
        }
    }

    /**
     * Linear search; null or empty lists mean nobody is listed.
     */
    private boolean isInTopUserList(String userId) {
        if (topUserVideoIndexList == null) {
            return false;
        }
        if (topUserVideoIndexList.size() == 0) {
            return false;
        }
        for (TopUserVideoIndex userVideoIndex : topUserVideoIndexList) {
            if (userVideoIndex.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Players not in the top row are left to updateVideoViewSizeAndPos after the position
     * callbacks have given them a rectangle through setPos.
     */
    private void updateVideoViewWB() {
        int childCount = mainRootView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (childAt.isTop()) {
                    continue;
                }
                childAt.updateVideoViewSizeAndPos();
            }

        }
    }

    private int dp2px(int dp) {
        return DimenUtil.dip2px(this, (float) dp);
    }

    /**
     * Counts all top players, listed or not; updateVideoViewTop uses it as the row length when
     * centring.
     */
    private int getTopVideoSize() {
        int count = 0;
        int childCount = mainRootView.getChildCount();
        if (childCount > 0) {

            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (childAt.isTop()) {
                    count++;
                }
            }
        }
        return count;
    }

    private int getWBVideoSize() {
        int count = 0;
        int childCount = mainRootView.getChildCount();
        if (childCount > 0) {

            for (int i = 0; i < childCount; i++) {
                RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (!childAt.isTop()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * First player whose uid matches, or null when none does; callers skip users without a player.
     */
    private RtcVideoPlayer getRtcVideoPlayer(String userId) {
        int childCount = mainRootView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RtcVideoPlayer childAt = (RtcVideoPlayer) mainRootView.getChildAt(i);
            if (childAt.getUid().equals(userId)) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Any tap on the board or media view flips the top bar between shown and hidden.
     */
    private void showAndHidenTool() {
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
        } else {
            topBarView.show();
        }
    }

    /**
     * Callers pass audio before video, while updateMediaStatus takes video before audio, so the
     * order is swapped here. The player's icons are refreshed only when UserManager knew the user.
     */
    private void updateUserBeanStatus(String userId, final int audio, final int video) {
        UserBean user = userManager.updateMediaStatus(userId, video, audio);
        if (user != null) {
            updateUserViewStatus(userId);
        }
        if (audio != 1 && video != 1) {
            userId.equals(userProxyId);
        }
    }

    /**
     * Refreshes icons on the first player with this uid from the bean; it stops if no bean is
     * found.
     */
    private void updateUserViewStatus(String userId) {
        int childCount = mainRootView.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            RtcVideoPlayer rtcVideoPlayer = (RtcVideoPlayer) mainRootView.getChildAt(i);
            if (rtcVideoPlayer.getUid().equals(userId)) {
                UserBean user = userManager.getUserBean(userId);
                if (user == null) {
                    return;
                }
                rtcVideoPlayer.updateMediaStatus(user.getVideo(), user.getAudio());
                break;
            }
        }
    }

    /**
     * Creates a short toast directly, so it has to run on a thread with a Looper; the protocol
     * callbacks reach it through runOnUiThread or mainHandler.
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(StuClassMainActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Called on each accepted connect result: the old engine is destroyed, every player including
     * the own preview is removed, and all users are cleared.
     */
    private void reSetData() {
        if (videoEngine != null) {
            videoEngine.destory();
        }
        mainRootView.removeAllViews();
        userManager.clean();

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Passes isInteractionRoom to isCloseConnectForNoMedia, then joins: directly with mediaAddress
     * and userId when an address is set, otherwise after fetching the media server list with the
     * token in the query.
     */
    private void joinMediaChannel() {
        videoEngine.isCloseConnectForNoMedia(isInteractionRoom());
        if (mediaAddress != null) {
            videoEngine.joinChannel(mediaAddress, channelId, userId);
            return;
        }
        CommonApiUtils.getServerList(Api.MG_TOKEN_URL + "?token=" + params, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object msg) {
                KLog.d("" + msg);
                mgLinesManager = new LinesManager();
                String address = msg.toString();
                List<Line> lineList = CommonApiUtils.formatMediaServer(address);
                // An empty or unparsable address list shows a toast and the channel is not joined.
                if (lineList == null || lineList.size() == 0) {
                    showToast("获取mg列表为空");
                    return;
                }
                mgLinesManager.setLineList(lineList);
                // Joins through the first media server line with the server-assigned userProxyId.
                videoEngine.joinChannel(mgLinesManager.getSerLine().getIp(), channelId, userProxyId);
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取mg列表失败");
            }
        });

    }


    /**
     * Delivered on the main thread, so the top toast can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NedBadEvent(NedBadEvent event) {
        ToastUtils.showTop(this, "网络延迟过高，可能引起卡顿，请检查网络~");
    }

    /**
     * The room connection is released before finishing; onDestroy releases it again only if the
     * reference is still set, together with everything else.
     */
    private void exit() {
        releaseRoom();
        finish();
    }

    private void releaseRoom() {
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
    }


    /**
     * Each measurement is stored truncated, e.g. 37.8 becomes 37, and reported as a string; level
     * changes are only logged.
     */
    private void startSpeedTest() {
        SpeedManager.getInstance().setDelayLinstener(new OnDelayLinstener() {
            @Override
            public void onDelay(double delay) {
                KLog.d("onDelay:" + delay);
                StuClassMainActivity.this.delay = (int) delay;
                ReportData.getInstance().reportSpeed("" + StuClassMainActivity.this.delay);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveCameraEvent(final SaveCameraEvent event) {
        KLog.d(event.getPath());
        File file = new File(event.getPath());
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", params);
        UploadUtils.upLoadFile(Api.UPLOAD_CAMERA_IMG, paramsMap, file, new UploadUtils.OnUploadUtilsListener() {
            @Override
            public void onResponse(String result) {
                KLog.d(result);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onError(String errorMsg) {
                KLog.e(errorMsg);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onFailure(String msg) {
                KLog.e(msg);
                FileUtil.deleteDir(event.getPath());
            }
        });
    }

    /**
     * Writes the flags into the own UserBean first, so updateUserMedia and later status reports
     * see them, then tells the engine. Any open stream hides the hand-up button; closing both
     * shows it again only while hand-up is enabled.
     */
    private void openLocalMedia(final int video, final int audio) {
        UserBean user = userManager.getUserBean(userProxyId);
        user.setVideo(video);
        user.setAudio(audio);
        videoEngine.openLocalMediaForCloseConnect(video == 1, audio == 1);
        updateUserMedia();
        if (video == 1 || audio == 1) {
            handlerUp.setVisibility(View.GONE);
        } else {
            if (isOpenHandleUp) {
                handlerUp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Decided from the token's live type through ToolUtils.
     */
    public boolean isInteractionRoom() {
        return com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils.isInteractionRoom(livetype);
    }


    /**
     * Creates one web view on first use and reuses it for every later url.
     */
    public void showUrkDialog(String url) {
        if (qxyWebView == null) {
            qxyWebView = new QXYWebView(this);
        }
        qxyWebView.show(url);
    }

    /**
     * 获取用户设备信息
     */
    private String getUserDevInfo() {
        // Builds the device report sent back to the teacher. chatController and whiteBoardView
        // must already exist; linesManager is still null before the room line list has loaded.
        JSONObject jsonObj = new JSONObject();
        // netspeed holds the last truncated delay, 0 before the first measurement; the room proxy
        // falls back to an empty string while the line list is missing, and ip is always the fixed
        // loopback text.
        jsonObj.put("netspeed", delay);
        jsonObj.put("mainproxy", linesManager == null || linesManager.getSerLine() == null ? "" : linesManager.getSerLine().getAddress());
        jsonObj.put("chatproxy", chatController.getLine() == null ? "" : chatController.getLine().getAddress());
        jsonObj.put("wbproxy", whiteBoardView.getAddress());
        jsonObj.put("version", VersionUtils.getVersionCode(getContext()));
        jsonObj.put("devinfo", EquipmentUtil.getBaseInfo());
        jsonObj.put("rtmpPlay", "");
        jsonObj.put("ip", "127.0.0.1");
        return jsonObj.toJSONString();
    }

    /**
     * Parses live id and user id from the token again; the local userId here shadows the field of
     * the same name.
     */
    private void initReportData() {
        String liveId = TokenParse.getLiveId(params);
        String userId = TokenParse.getUserId(params);
        ReportData.getInstance().init(params, liveId, userId, userName, 0, EquipmentUtil.getBaseInfo(), "" + VersionUtils.getVersionCode(getContext()), TokenParse.getLiveType(params));
    }

    /**
     * Returns the activity itself, used where a Context is needed inside anonymous classes.
     */
    private Context getContext() {
        return this;
    }
}
