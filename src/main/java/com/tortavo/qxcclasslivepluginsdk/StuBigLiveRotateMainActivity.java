/*
 * Runs the student side of a live large class in either orientation: it reads the launch
 * parameters, builds the views, connects chat and the whiteboard, then loads the media line list
 * and only after that joins the room. Room callbacks drive almost everything afterwards; the
 * teacher's media type picks one of three layouts (whiteboard on top, video on top, or video full
 * screen), and updateMedia pulls the stream through the chosen line. A repeating timer feeds the
 * player's frame time to the whiteboard and speeds playback up when it falls behind. When a
 * teacher invites the student to interact, the live stream stops and RTC media takes over until
 * the student leaves the mic. On exit the room is released, unless the floating window is enabled;
 * in that case the player and room controller are parked in GlobalData so a later launch can pick
 * them up.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classboardsdk.api.ApiDataCache;
import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classchatsdk.OnChatGifAnimationListener;
import com.tortavo.classchatsdk.OnTransMessageListener;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;
import com.tortavo.classcommonlib.barragemodule.utils.UrlLinkUtil;
import com.tortavo.classcommonlib.barragemodule.view.BarrageView;
import com.tortavo.classcommonlib.bookin.BookInView;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.chatmodule.AtChatShowView;
import com.tortavo.classcommonlib.chatmodule.InputEditDialog;
import com.tortavo.classcommonlib.chatmodule.chatlist.ChatListDialog;
import com.tortavo.classcommonlib.chatmodule.chatlist.ChatListShow;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.chooseoption.QuestionMutilView;
import com.tortavo.classcommonlib.chooseoption.QuestionView;
import com.tortavo.classcommonlib.chooseoption.ResultItemBean;
import com.tortavo.classcommonlib.chooseoption.bean.MutQuestionResultBean;
import com.tortavo.classcommonlib.chooseoption.bean.MutiQuestionBean;
import com.tortavo.classcommonlib.gifanim.GifAnimMainView;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.mic.HeadSetListener;
import com.tortavo.classcommonlib.model.StuGroupConfig;
import com.tortavo.classcommonlib.report.ReportData;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.classcommonlib.ui.Floating.FloatingWidget;
import com.tortavo.classcommonlib.ui.ImageDialog2;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmRuiDaDialog;
import com.tortavo.classcommonlib.ui.countdown.TimeCountView;
import com.tortavo.classcommonlib.ui.dots.Dot3DTagView;
import com.tortavo.classcommonlib.ui.dots.DotTagBean;
import com.tortavo.classcommonlib.ui.dots.OnDot3DTagListener;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.classcommonlib.ui.drag.OnDragViewListener;
import com.tortavo.classcommonlib.ui.exam.ExamView;
import com.tortavo.classcommonlib.ui.product.ProductBean;
import com.tortavo.classcommonlib.ui.product.ProductCard;
import com.tortavo.classcommonlib.ui.redbad.RedBadView;
import com.tortavo.classcommonlib.ui.tabview.CommomViewTab;
import com.tortavo.classcommonlib.utils.BackgroundMonitor;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.KeyBoardUtils;
import com.tortavo.classcommonlib.utils.PermissionUtil;
import com.tortavo.classcommonlib.utils.ScreenShotUtils;
import com.tortavo.classcommonlib.utils.SoftHideKeyBoardUtil;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.utils.net.NetWorkUtils2;
import com.tortavo.classcommonlib.utils.speed.OnDelayLinstener;
import com.tortavo.classcommonlib.utils.speed.SpeedManager;
import com.tortavo.classcommonlib.utils.statusbar.StatusBarUtil;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;
import com.tortavo.classcommonlib.web.QXYWebView;
import com.tortavo.classroomproto.inter.OnAdListener;
import com.tortavo.classroomproto.inter.OnBigClassDebugDeviceStopMediaListener;
import com.tortavo.classroomproto.inter.OnBigClassHandUpListener;
import com.tortavo.classroomproto.inter.OnBigClassUpMediaListener;
import com.tortavo.classroomproto.inter.OnBookInListener;
import com.tortavo.classroomproto.inter.OnCountDownListener;
import com.tortavo.classroomproto.inter.OnGraffitiListener;
import com.tortavo.classroomproto.inter.OnLiveStatusListener;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnMultiQuestionListener;
import com.tortavo.classroomproto.inter.OnPaperExamListener;
import com.tortavo.classroomproto.inter.OnProductListener;
import com.tortavo.classroomproto.inter.OnQuestionListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.classroomproto.inter.OnTopTipRemoveListener;
import com.tortavo.classroomproto.inter.OnUserUpMediaListener;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.qxcclasslivepluginsdk.cache.LiveCache;
import com.tortavo.qxcclasslivepluginsdk.constant.GlobalData;
import com.tortavo.qxcclasslivepluginsdk.controller.ChatController;
import com.tortavo.qxcclasslivepluginsdk.controller.ClassRoomController;
import com.tortavo.qxcclasslivepluginsdk.controller.LiveGobal;
import com.tortavo.qxcclasslivepluginsdk.controller.OnClassRoomControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.OnClassRoomErrorListener;
import com.tortavo.qxcclasslivepluginsdk.controller.OnRTCMediaControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;
import com.tortavo.qxcclasslivepluginsdk.fragment.ChatFragmant;
import com.tortavo.qxcclasslivepluginsdk.fragment.ProductsFragment;
import com.tortavo.qxcclasslivepluginsdk.service.FloatDialogEntryHepler;
import com.tortavo.qxcclasslivepluginsdk.user.UserMedia;
import com.tortavo.qxcclasslivepluginsdk.utils.ChatJson;
import com.tortavo.qxcclasslivepluginsdk.utils.ClassType;
import com.tortavo.qxcclasslivepluginsdk.utils.OrientationUtils;
import com.tortavo.qxcclasslivepluginsdk.utils.StreamUtils;
import com.tortavo.qxcclasslivepluginsdk.utils.UIUtils;
import com.tortavo.qxcclasslivepluginsdk.view.AdView;
import com.tortavo.qxcclasslivepluginsdk.view.AudioLiveBGView;
import com.tortavo.qxcclasslivepluginsdk.view.AudioLiveView;
import com.tortavo.qxcclasslivepluginsdk.view.BottomBarBigStuView;
import com.tortavo.qxcclasslivepluginsdk.view.BottomBarView;
import com.tortavo.qxcclasslivepluginsdk.view.HandleUpView;
import com.tortavo.qxcclasslivepluginsdk.view.LiveBottomView;
import com.tortavo.qxcclasslivepluginsdk.view.MicLiveView;
import com.tortavo.qxcclasslivepluginsdk.view.NetWorkWranView;
import com.tortavo.qxcclasslivepluginsdk.view.OnlyAudioLiveView;
import com.tortavo.qxcclasslivepluginsdk.view.QXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.ToolsBarView;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarBigStuView;
import com.tortavo.qxcclasslivepluginsdk.view.chat.ChatDanMuBtn;
import com.tortavo.qxcclasslivepluginsdk.view.chat.PopChatView;
import com.tortavo.qxcclasslivepluginsdk.view.fudai.FudaiView;
import com.tortavo.qxcclasslivepluginsdk.view.line.SwitchLineView;
import com.tortavo.qxcclasslivepluginsdk.view.liveplayer.LivePlayerView;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.LiveSetDialogHelper;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveBackgroundPlaySertListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveExitPlaySetViewListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLiveLineSetViewListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnLivePlayModelSetListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.OnSwitchButtonSetListener;
import com.tortavo.qxcclasslivepluginsdk.view.liveset.rightpop.LiveSettingRightPopDialog;
import com.tortavo.qxcclasslivepluginsdk.view.rtc.BigClassRTCVideosView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import protocol.HomeworkLocalCacheDao;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 大班课学生直播 横竖屏版本
 */
public class StuBigLiveRotateMainActivity extends AppCompatActivity implements ChatFragmant.OnChatFragmentListener , EasyPermissions.PermissionCallbacks {

    //内嵌webview面板
    private QXYWebView qxyWebView;
    private final String TAG = StuBigLiveRotateMainActivity.class.getSimpleName();
    private String name;//用户名字
    /**
     * Created in enterRoom, or taken from GlobalData.classRoomController when coming back from the
     * floating window; enterPipStudentView sets it to null so that onDestroy does not release a
     * controller that the floating window now owns.
     */
    private ClassRoomController classRoomController;
    /**
     * Built in initEvent, which runs before initData, so it is already set when initRoom's async
     * success reaches enterRoom and passes it to the controller.
     */
    private OnClassRoomControllerListener onClassRoomControllerListener;
    /**
     * Created in code rather than found in the layout, because updateWBAndVideo moves it between
     * topViewGroup and dragGroup as the layout mode changes.
     */
    private QXCWhiteBoardView whiteBoardView;
    private CommomViewTab xyViewTab;
    /**
     * The small draggable window; it holds whichever of the player or the whiteboard is not in
     * topViewGroup, together with bigClassRTCVideosView when the player is there.
     */
    private DragRelativeLayout dragGroup;
    private ChatFragmant chatFragmant;
    private ProductsFragment productsFragment;
    private BottomBarBigStuView bottomBarView;
    private ViewGroup bottomBarContainerView;//底部工具栏容器
    private TopBarBigStuView topBarView;
    /**
     * Set only when the line-list request in initRoom succeeds; updateMedia, the line-switch
     * listener and both transfer-message handlers dereference it.
     */
    private LinesManager mediaLinesManager;
    private ViewGroup topMarkView;

    private NetWorkUtils2 netWorkUtils;
    private ChatController chatController;
    private ChatListDialog chatListDialog;
    private PopChatView popChatView;
    private TimeCountView timeCountView;
    private GifAnimMainView gifAnimMainView;
    private InputEditDialog inputEditDialog;
    private BarrageView barrageView;
    private AtChatShowView atChatShowView;
    private View showChatListBtn;
    private View showVerChatListBtn;
    private TopTipView topTipView;
    private FudaiView fudaiView;
    private QuestionView questionView;
    private Dot3DTagView dot3DTagView;
    private DotMarkShowView dotMarkShowView;

    /**
     * A new Timer is made on each startFrameTime and cancelled by cleanFrameTime, so at most one
     * frame-time timer runs at a time.
     */
    private Timer timer;
    /**
     * Created once and reused, so every BaseTimerTask scheduled calls back into the same MyTimer
     * instance.
     */
    private MyTimer myTimer;
    private String token;
    /**
     * The resolved pull address of the current stream; updateMedia fills it, the none branch
     * clears it, and getUserDevInfo and the line-switch report read it.
     */
    private String rtmptAddr;
    /**
     * Set by userInNotify for roleType 1 and reset to 0 when the teacher leaves; localDownMedia
     * restarts the live stream only while it is non-zero.
     */
    private long teacherId = 0;
    private AudioLiveView audioLiveView;
    private OnlyAudioLiveView onlyAudioLiveView;

    private LivePlayerView videoPlayer;//直播视频窗口
    private ChatDanMuBtn chatDanMuBtn;
    private RelativeLayout componentLayout;
    private AdView adView;
    private LiveCache liveCache;
    private LiveBottomView liveBottomView;//底部输入框
    private LiveSetDialogHelper liveSetDialogHelper;
    private HeadSetListener headSetListener;
    /**
     * Stream name from teacherUpMediaBC; it is null when the teacher has no stream, and the
     * dot-tag and only-audio handlers check it before acting.
     */
    private String streamName;
    private ViewGroup topViewGroup;
    private ViewGroup bottomGroup;
    private MicLiveView micLiveView;

    private QXCBoradCastReceiver qxcBoradCastReceiver;
    /**
     * Room user id as a string, taken from connectResult; the RTC success callback compares
     * against it to pick out the student's own media.
     */
    private String userProxyId;
    private boolean isVertical = true;//是否是竖屏
    /**
     * Chooses between showVerticalLayout and showHorzontialLayout; updateLayout sets it together
     * with isVertical from the current screen orientation.
     */
    private boolean showVertical = true;//是否是竖屏布局风格

    /**
     * 4 / 3 = 1.333, the width-to-height ratio used whenever the teacher gives no frame size.
     */
    public final float VIDEO_SCALE_DEFAULT = 4.0f / 3.0f; //默认视频比例
    /**
     * Width over height of the teacher's video; portrait layout divides the screen width by it to
     * get the top area's height.
     */
    private float videoScale = VIDEO_SCALE_DEFAULT;//视频的比例
    private float wbScale = 16.0f / 9.0f;//白板的比例
    /**
     * Starts at -1 so the first updateWBAndVideo call never hits its early return and always
     * places the views.
     */
    private int layoutMode = -1;//当前切换的模式
    /**
     * Read from the "screentype" intent extra, with 2 as the default; 0 and 3 start in landscape,
     * and 3 also stops the orientation listener and pins landscape in updateScreenHVMode and on
     * web view back.
     */
    private int screenType = 0;//屏幕方向类型
    public static final int LAYOUT_MODE_TOP_WB = 0;//白板放在上面
    public static final int LAYOUT_MODE_TOP_VIDEO = 1;//视频放在上面
    public static final int LAYOUT_MODE_FULLSCREEN = 2;//视频全屏
    private SwitchLineView switchLineView;//切换线路
    private boolean isPass = false;
    private QuestionMutilView questionMutilView;
    private String masterToken;
    private String userInName = null;//老师等名称
    private String userMediaName = null;//媒体显示名称
    /**
     * The teacher's current stream type, one of the MEDIA_TYPE constants; updateLayoutByVideoMode
     * compares against it before it is overwritten.
     */
    private int mediaType = MEDIA_TYPE_NONE;
    private FloatingWidget floatingWidget;
    private boolean isOpenDanMu = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isOpenChat = true;
    private boolean isOpenAllChat = true;
    private ProductCard productCard;
    /**
     * Fraction of the short screen side given to the drag window's width, for example 1080 * 0.3 =
     * 324 px.
     */
    private float dragScale = 0.3f;
    private RedBadView redBadView;
    private ToolsBarView toolsBarView;
    private ExamView examView;


    private ConfirmBuilder openMicConfirmBuilder;
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Requested before answering an interaction invite; onPermissionsGranted then reopens the
     * invite dialog.
     */
    private static final String[] REQUESTED_PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.CAMERA"};
    /**
     * When true, back in landscape leaves the room; otherwise back in landscape only rotates to
     * portrait.
     */
    private boolean isExitWhenHor = false;
    public static int MEDIA_TYPE_NONE = -1;//当前无流
    public static int MEDIA_TYPE_AUDIO = 1;//音频流
    public static int MEDIA_TYPE_VIDEO = 2;//视频流
    public static int MEDIA_TYPE_SHAREDESK = 3;//老师共享桌面
    public static int MEDIA_TYPE_BIGCAMERA = 4;
    public static int MEDIA_TYPE_VERSCREENLIVE = 6;
    private int classType = 2;//教室类型
    /**
     * Start time in milliseconds taken from the stream name; when isFangZhen is true, MyTimer
     * subtracts it from the player's frame timestamps.
     */
    private long streamTime = 0;//仿真直播流起始时间
    private boolean isShowWaterText = false;//是否显示水印
    private boolean isOpenRtc = false;//是否是连麦状态
    private BookInView bookInView;
    private String watermarkValue = null;
    /**
     * Keeps the non-WiFi toast from firing on the first network callback, which arrives as soon as
     * the receiver is set up.
     */
    private boolean isFirstRecNet = true;
    private NetWorkWranView netWorkWranView;
    private ViewGroup bottomBarContainerViewDotTag;
    private BottomBarView bottomBarViewDotTag;
    private RelativeLayout fullScreenLayout;
    private int liveType;//直播类型
    private RTCMediaController rtcMediaController;
    private BigClassRTCVideosView bigClassRTCVideosView;
    /**
     * Together with _srcUserId and _mediaType, records the last interaction invite so the
     * permission callbacks can answer it after the system dialog closes; a _mediaType of 2 is
     * treated as video everywhere it is read.
     */
    private long _dstUserId;
    private long _srcUserId;
    private long _mediaType;
    /**
     * Written only in teacherUpMediaBC, with the media type just applied.
     */
    private int oldMediaType = MEDIA_TYPE_NONE;
    /**
     * Whether the teacher has enabled hand-up; localUpMedia and localDownMedia use it to hide and
     * restore the hand-up button.
     */
    private boolean allowHandUp = false;
    private boolean isOpenFloatWindow = true;
    private boolean isNeedShowKick = true;
    /**
     * Set by onDestroy and by enterPipStudentView; onPause then skips pausing the player, and a
     * second enterPipStudentView call returns at once.
     */
    private boolean isDestory = false;
    private ConfirmRuiDaDialog confirmNetPlayDialog;
    /**
     * True while the teacher has granted this student the pen; the local pen-forbid switch only
     * toggles the whiteboard while it is set.
     */
    private boolean isTeaOpenStuPen = false;
    private SoftHideKeyBoardUtil softHideKeyBoardUtil;
    /**
     * The settings switch is stored inverted (a status of true turns animations off), which is why
     * initView passes !isShowChatGifAnim to it.
     */
    private boolean isShowChatGifAnim = true;
    /**
     * Latest delay from SpeedManager, truncated to int; getUserDevInfo reports it as "netspeed".
     */
    private int delay;
    private ConfirmDialog confirmMicDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the window keeps the screen on during the whole class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stu_big_live_rotate_main);

        // The keyboard helper is attached to the activity but switched off right away, so it does
        // not resize the layout when the soft keyboard opens.
        softHideKeyBoardUtil = SoftHideKeyBoardUtil.assistActivity(this);

        softHideKeyBoardUtil.setEnable(false);

        // Runs synchronously so token, name, liveType and screenType are ready before any posted
        // initialisation reads them; it needs an intent bundle that holds a "qxcclass"
        // QXCClassParams.
        parseParams();

        // Posted to the main looper, so this block runs after onCreate returns. The order matters:
        // initView finds the views, initEvent builds onClassRoomControllerListener, initData
        // starts the room connection that uses that listener, and initOrientation applies
        // landscape once the layout exists.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initView();

                initEvent();

                initData();

                initOrientation();

                initReportData();

                // Reports entry with 1; onDestroy reports exit with 0.
                ReportData.getInstance().reportInOut(1);

            }
        });
        // Created synchronously, before the posted block runs, because initEvent registers its
        // exit callback and onPause/onResume check it for null.
        backgroundMonitor = new BackgroundMonitor(getContext());
    }


    private void audioToCall() {
        // Switches audio to voice-call routing for mic interaction. From API 11 on it uses
        // MODE_IN_COMMUNICATION, otherwise MODE_IN_CALL. The loudspeaker is turned off when a
        // wired headset is plugged in and on otherwise. It needs headSetListener from initData,
        // and localUpMedia is its only caller here.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        if (headSetListener.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    private void audioToNormal() {
        // Undoes audioToCall by restoring MODE_NORMAL with the loudspeaker off; localDownMedia
        // calls it every time, even if no interaction was active.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }


    private void initOrientation() {
        // Starts sensor listening; for screenType 0 it then requests landscape with the sensor
        // still on, and for 3 it releases the listener first so the rotation stays fixed. Any
        // other value, including the default 2, leaves the activity in portrait.
        orientationUtils = new OrientationUtils();
        orientationUtils.startListener(getContext());
        if (screenType == 0) {//横屏
            switchToHorionzal();
        } else if (screenType == 3) {
            orientationUtils.release();
            switchToHorionzal();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Finds or creates every view and wires the listeners that belong to views; room and chat
        // listeners are set later, in initEvent and initData.
        mainRootLayout = (ViewGroup) findViewById(R.id.main_root_layout);
        // Starts hidden; updateMicViewStatus shows it only during an RTC interaction.
        // updateWBAndVideo always puts it in the same container as the player.
        bigClassRTCVideosView = new BigClassRTCVideosView(getContext());
        bigClassRTCVideosView.setVisibility(View.GONE);

        topViewGroup = (ViewGroup) findViewById(R.id.top_container);
        bottomGroup = (ViewGroup) findViewById(R.id.bottom_container);
        xyViewTab = (CommomViewTab) findViewById(R.id.xyviewTab);
        whiteBoardView = new QXCWhiteBoardView(this);
        CloutNoteToolsView toolsView = findViewById(R.id.cloudnotetools_view);
        whiteBoardView.setCloutNoteToolsView(toolsView);
        whiteBoardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dragGroup = (DragRelativeLayout) findViewById(R.id.drag_layout);
        topBarView = (TopBarBigStuView) findViewById(R.id.topbarView);
        topBarView.showOnlyAudio();

        // After the floating window, the running player is reused from GlobalData; it has to be
        // detached from its old parent before it can be added to a new container, and it gets back
        // its audio-only state.
        if (GlobalData.liveVideoPlayer != null) {
            videoPlayer = GlobalData.liveVideoPlayer;
            videoPlayer.setVisibility(View.VISIBLE);
            UIUtils.removeParent(videoPlayer);
            videoPlayer.setShowInfo(true);
            videoPlayer.setMiniDialog(true);
            videoPlayer.setOnlyAudio(GlobalData.isOnlyAudio);
            topBarView.setOnlyAudio(GlobalData.isOnlyAudio);
        } else {
            videoPlayer = new LivePlayerView(this);
        }
        // Dragging is handled by dragGroup as a whole, so the player's own drag is switched off.
        videoPlayer.setEnableDrag(false);
        videoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        audioLiveView = findViewById(R.id.audiolive_view);
        onlyAudioLiveView = findViewById(R.id.onlyaudiolive_view);
        micLiveView = findViewById(R.id.miclive_view);

        playMediaView = (PlayMediaView) findViewById(R.id.playe_media_view);
        // The courseware media player stays hidden until a mediaPlayStart callback gives it a URL.
        playMediaView.setShowView(false);
        playMediaView.setMarginTop(0);
        timeCountView = findViewById(R.id.time_count_view);
        redBadView = findViewById(R.id.redbad_view);
        productCard = findViewById(R.id.product_card);
        questionView = (QuestionView) findViewById(R.id.selectchoose_view);
        questionMutilView = findViewById(R.id.selectchoosemutil_view);

        topBarView = (TopBarBigStuView) findViewById(R.id.topbarView);
        topBarView.showOnlyAudio();
        dot3DTagView = findViewById(R.id.dot3DTagView);

        switchLineView = findViewById(R.id.switchline_view);
        chatDanMuBtn = (ChatDanMuBtn) findViewById(R.id.chatdanmu_btn);
        barrageView = findViewById(R.id.barrageView);
        topTipView = (TopTipView) findViewById(R.id.topTipView);
        componentLayout = (RelativeLayout) findViewById(R.id.compontent_rl);
        popChatView = (PopChatView) findViewById(R.id.popChatView);
        fullScreenLayout = (RelativeLayout) findViewById(R.id.fullScreenLayout);

        // Restores the layout mode saved by enterPipStudentView when the player is reused, and
        // uses whiteboard-on-top otherwise; because layoutMode starts at -1 this call always
        // places the views.
        if (GlobalData.liveVideoPlayer != null) {
            updateWBAndVideo(GlobalData.layoutMode);
        } else {
            updateWBAndVideo(LAYOUT_MODE_TOP_WB);
        }
        liveBottomView = (LiveBottomView) findViewById(R.id.livebottomview);
        adView = (AdView) findViewById(R.id.ad_view);
        toolsBarView = (ToolsBarView) findViewById(R.id.toolbar_view);
        inputEditDialog = new InputEditDialog(getContext());
        inputEditDialog.setOnInputEditDialogListener(new InputEditDialog.OnInputEditDialogListener() {
            @Override
            public void inited() {

            }

            @Override
            public void onSendMessage(int contentType, String content) {
                inputEditDialog.dismiss();
                chatController.sendMsg(contentType, content);
            }
        });
        atChatShowView = findViewById(R.id.atchatshow_view);


        // Width is 80% of the short screen side so the @-mention bar fits in either orientation,
        // for example 1080 x 2340 gives 864 px.
        int screenWidth = getScreenWidth();//获取当前屏幕的宽度
        int screenHeight = getScreenHeight();//获取当前屏幕的高度
        int w = screenWidth > screenHeight ? screenHeight : screenWidth;
        RelativeLayout.LayoutParams chatLayoutParmas = (RelativeLayout.LayoutParams) atChatShowView.getLayoutParams();
        chatLayoutParmas.width = (int) (w * 0.8f);
        atChatShowView.setLayoutParams(chatLayoutParmas);
        atChatShowView.setOnAtChatShowViewListener(new AtChatShowView.OnAtChatShowViewListener() {
            @Override
            public void onClick() {
                // In portrait the @-mention bar closes before the chat scrolls to the message; in
                // landscape it stays open.
                if (isVertical) {
                    atChatShowView.close();
                }
                chatFragmant.scrollToChatById(atChatShowView.getChatShowBean().getId());
            }
        });
        // initCache must follow this line because it writes into liveSetDialogHelper.
        liveSetDialogHelper = new LiveSetDialogHelper(this);
        liveSetDialogHelper.setLiveSettingRightPopDialog((LiveSettingRightPopDialog) findViewById(R.id.livesetting_rightpopdialog));

        initCache();
        // The switch stores "animations off", so the inverse of isShowChatGifAnim is passed.
        liveSetDialogHelper.setChatGifAnimOpen(!isShowChatGifAnim);
        liveSetDialogHelper.updateTeaUpMedia(true);
        gifAnimMainView = (GifAnimMainView) findViewById(R.id.gifanim_mainview);
        bottomBarView = (BottomBarBigStuView) findViewById(R.id.bottomBarView);
        bottomBarContainerView = (ViewGroup) findViewById(R.id.bottomBarViewContainer);
        topMarkView = (ViewGroup) findViewById(R.id.top_mark_view);
        topBarView.setTopMarkView(topMarkView);
        // Returns at once when the mode is already whiteboard-on-top; otherwise it moves the views
        // into the whiteboard-on-top arrangement.
        updateWBAndVideo(LAYOUT_MODE_TOP_WB);
        netWorkWranView = (NetWorkWranView) findViewById(R.id.netWorkWranView);
        gifAnimMainView = (GifAnimMainView) findViewById(R.id.gifanim_mainview);
        bottomBarViewDotTag = (BottomBarView) findViewById(R.id.bottomBarViewDotTag);
        bottomBarContainerViewDotTag = (ViewGroup) findViewById(R.id.bottomBarViewContainerDotTag);
        bottomBarViewDotTag.setOnBottomBarListener(new BottomBarView.OnBottomBarListener() {
            @Override
            public void onAddMarkClick() {
                // A mark can only be added while the teacher has a stream; without one a toast is
                // shown and the picker stays closed.
                if (StringUtils.isEmpty(streamName)) {
                    showToast("\u5f53\u524d\u8001\u5e08\u4e0d\u5728\u6559\u5ba4");
                    return;
                }
                // dotMarkShowView is assigned further down in initView; this handler only runs on
                // a later user click, by which time the field is set.
                dot3DTagView.show(isVertical);
                dotMarkShowView.setVisibility(View.INVISIBLE);
                topBarView.show();
            }

            @Override
            public void onDotMarkClick(List<DotTagBean> list) {
                dotMarkShowView.setData(list);
                dotMarkShowView.setVisibility(View.VISIBLE);
            }
        });

        dot3DTagView.setOnDot3DTagListener(new OnDot3DTagListener() {
            @Override
            public void onTagClick(String text, String color, String type) {
                // The picker is hidden before the stream check, so a failed tap still closes it.
                dot3DTagView.hiden();
                if (StringUtils.isEmpty(streamName)) {
                    showToast("\u5f53\u524d\u8001\u5e08\u4e0d\u5728\u6559\u5ba4");
                    return;
                }
                // The tip is shown once per install, tracked by the "isShowDotTip" app flag.
                if (!XYPreference.getAppFlag("isShowDotTip")) {
                    showToast("\u53cc\u51fb\u6253\u70b9\u533a\u57df\u5207\u6362\u6253\u70b9\u6570\u636e");
                    XYPreference.setAppFlag("isShowDotTip", true);
                }
                bottomBarViewDotTag.addLocalMark(text);
                topBarView.show();
                // The mark animation starts 1000 ms after the local mark is added.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBarViewDotTag.startDotTagAnim(color, type);
                    }
                }, 1000);

                // The mark is sent to the server; success and error are both ignored, so the local
                // mark stays even if the request fails.
                ApiUtils.dotmarkrq(token, text, new ApiUtils.ApiUtilsListener<Object>() {
                    @Override
                    public void onSuccess(Object jsonObject) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });

            }

            @Override
            public void bgClick() {
                dot3DTagView.hiden();
                topBarView.show();
            }
        });
        // Assigned after the listeners that use it, which is fine because those listeners run only
        // on later clicks.
        dotMarkShowView = (DotMarkShowView) findViewById(R.id.dotMarkShowView);
        chatListDialog = (ChatListDialog) findViewById(R.id.chatlist_view);

        showChatListBtn = findViewById(R.id.show_chatlist_btn);
        showVerChatListBtn = findViewById(R.id.show_ver_chatlist_btn);
        // Both the landscape and the portrait open-list buttons are handed to the dialog, which
        // switches between them.
        chatListDialog.setShowChatListBtn(showChatListBtn, showVerChatListBtn);//显示聊天列表按钮
        fudaiView = (FudaiView) findViewById(R.id.fudaiView);//福袋
        fudaiView.setOnFudaiView(new FudaiView.OnFudaiView() {
            @Override
            public void onSendChat(String c) {//发送群聊
                // The send is skipped if the chat controller has not been created yet.
                if (chatController != null) {
                    chatController.sendMsg(c);
                }
            }
        });
        // The user id from the token lets the view tell the student's own result apart.
        fudaiView.setSelfUserId(TokenParse.getUserId(token));
        bookInView = (BookInView) findViewById(R.id.bookin_mainview);//签到
        bookInView.setOnBookInListener(new BookInView.OnBookInListener() {
            @Override
            public void onBookInSubmit(String identify) {
                // Needs classRoomController, which is only set once enterRoom has run.
                classRoomController.getClassProtoConnect().studentBookInRq(identify);//签到回执
            }
        });
        bookInView.setData(name);

        examView = findViewById(R.id.exam_view);

        examView.setOnExamView(new ExamView.OnExamView() {
            @Override
            public int getDelay() {
                // The exam view follows the whiteboard delay so it stays in step with the delayed
                // stream; the long delay is cast to int, and 0 is returned before the whiteboard
                // exists.
                if(whiteBoardView == null){
                    return 0 ;
                }
                return (int) whiteBoardView.getDelayTime() ;
            }

            @Override
            public void closeClick() {
                // Closing the exam puts its toolbar button back so it can be reopened.
                toolsBarView.addExamBtn();
                examView.setVisibility(View.GONE);
            }
        });

        initExam();
    }


    private void updatePlayMediaSize() {
        // In portrait the view gets a 4:3 box that is as wide as the screen, for example 1080 wide
        // gives a height of 1080 / 1.333 = 810; in landscape it covers the whole screen.
        ViewGroup.LayoutParams layoutParams = playMediaView.getLayoutParams();
        int screenWidth = getScreenWidth();//获取当前屏幕的宽度
        int screenHeight = getScreenHeight();//获取当前屏幕的高度
        if (isVertical) {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / (4f / 3f));
        } else {
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
        }
        playMediaView.setLayoutParams(layoutParams);
    }

    private void parseParams() {
        QXCClassParams params = null;
        // The extras must exist and hold a "qxcclass" entry, because the fields below are read
        // from the result without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            params = (QXCClassParams) bundle.getSerializable("qxcclass");
        }
        qxcClassParams = params;
        token = qxcClassParams.getToken();
        name = qxcClassParams.getName();
        isPass = params.isPaas;
        isShowWaterText = params.isShowWaterMark();
        watermarkValue = params.getWatermarkValue();
        // liveType comes from the token; isFangZhen and initReportData use it.
        liveType = TokenParse.getLiveType(token);
        // Without a "screentype" extra the screen type defaults to 2, which keeps portrait.
        if (bundle.containsKey("screentype")) {
            screenType = bundle.getInt("screentype");
        } else {
            screenType = 2;
        }
    }


    private void initData() {
        // A broadcast receiver that lets outside code close the class by calling exit.
        qxcBoradCastReceiver = new QXCBoradCastReceiver(getContext());//退出广播监听
        qxcBoradCastReceiver.setOnQXCBoradCastReceiverListener(new QXCBoradCastReceiver.OnQXCBoradCastReceiverListener() {
            @Override
            public void onExit() {
                exit();
            }
        });
        // Clears API data cached from any previous class before new requests go out.
        ApiDataCache.clean();

        popChatView.init(token, name, false);
        chatFragmant = ChatFragmant.create(name, token, false);
        productsFragment = ProductsFragment.create(token);
        // The chat fragment is the only tab built here.
        xyViewTab.addView("\u5728\u7ebf\u4e92\u52a8", chatFragmant)
                .build();
        // The teacher is marked as not streaming until teacherUpMediaBC says otherwise.
        liveSetDialogHelper.updateTeaUpMedia(false);
        topBarView.updateTeaUpMedia(false);
        // The whiteboard and chat connect first; initRoom's line request is asynchronous, so the
        // room joins later.
        initWB();
        initChat();
        initRoom();
        productsFragment.setOnProductsFragmentListener(new ProductsFragment.OnProductsFragmentListener() {
            @Override
            public void onUrlClick(String url) {
                showUrkDialog(url);
            }
        });
        chatFragmant.setOnChatFragmentListener(this);
        // Starts delay measurement; each result goes into delay and is reported.
        startSpeedTest();
        ApiUtils.getBigRoomInfo(token, new ApiUtils.ApiUtilsListener<Object>() {
            @Override
            public void onSuccess(Object jsonObject) {
                // The response is a JSON string; the title under "data" goes to the top bar and
                // into qxcClassParams, so later callbacks carry it. Errors are ignored, and the
                // title stays empty.
                String s = (String) jsonObject;
                JSONObject jsonObject1 = JSON.parseObject(s);
                JSONObject data = jsonObject1.getJSONObject("data");
                String title = data.getString("title");
                topBarView.setTitle(title);
                qxcClassParams.setTitle(title);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

        // A watermark is shown only when the launch parameters ask for it.
        if (isShowWaterText) {
            initFloatWidget();
        }

        // Applies the orientation-dependent layout now that the views and fragments exist.
        updateLayout();
        updateFudaiView();
        rtcMediaController = new RTCMediaController();
        rtcMediaController.setOnRTCMediaControllerListener(new OnRTCMediaControllerListener() {
            @Override
            public int getAudioStatus() {
                // Audio is always reported as on during interaction.
                return 1;//用户音频开关 0：关闭 1：开启
            }

            @Override
            public int getVideoStatus() {
                // Video is reported as on only for a video invite (_mediaType 2).
                return _mediaType == 2 ? 1 : 0;//用户视频开关 0：关闭 1：开启
            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onMediaSuccess(String userId) {
                // Only the student's own media success matters: it reports the status to the room
                // (video 1 or 0, audio 1) and then starts watching the teacher's stream.
                if (userProxyId.equals(userId)) {
                    classRoomController.getClassProtoConnect().bigClassUserMediaStatusSet(userId, _mediaType == 2 ? 1 : 0, 1);
                    rtcMediaController.watchUser(teacherId + "");
                }
            }

            @Override
            public void onMediaFaiure(String errorStr) {

            }

            @Override
            public void onConnectError(int error, String errorStr) {
                showToast(errorStr);
            }
        });
        updateRTCMediaView();
        // Must exist before any localUpMedia, because audioToCall reads the headset state from it.
        headSetListener = new HeadSetListener();
        headSetListener.registerHeadsetPlugReceiver(this, null);
        netWorkUtils = new NetWorkUtils2(this);
        // Network status 0 is treated as non-WiFi: a toast (if configured, and not on the first
        // callback) and a blocking warning, unless always-allow was chosen or the params allow
        // mobile play. Status 1 and -1 hide the warning.
        netWorkUtils.setOnNetWorkUtilsListener(new NetWorkUtils2.OnNetWorkUtilsListener() {
            @Override
            public void onNetChange(int netstatus) {
                if (netstatus == 0) {
                    if (qxcClassParams.isToastNetStatusInfo() && !isFirstRecNet) {
                        showToast("\u975eWiFi\u7f51\u7edc\uff0c\u8bf7\u6ce8\u610f\u6d41\u91cf\u6d88\u8017");
                    }
                    if (!netWorkWranView.isAllowAways() && !qxcClassParams.isAllowMobileNetPlay()) {
                        showNetWorkWranView();
                    }
                } else if (netstatus == 1) {

                    hidenNetWorkWranView();
                } else if (netstatus == -1) {
                    hidenNetWorkWranView();
                }
                isFirstRecNet = false;
            }
        });
        bottomBarViewDotTag.setToken(token);
        initLiveConfig();
        // The pen-forbid switch starts from the flag stored for this live id.
        liveSetDialogHelper.setWebPenForbid(isLocalPenForbid());
        initGroupConfig();
        initPlayMode();
    }

    private void initPlayMode() {
        // A saved audio-only choice for "live" forces audio-only on the top bar, the player and
        // the settings; if none was saved, nothing changes.
        if (QXCCacheUtils.isAudioMode("live")) {
            topBarView.setOnlyAudio(true);
            videoPlayer.setOnlyAudio(true);
            liveSetDialogHelper.setOnlyAudio(true);
        }
    }


    private void initCache() {
        // Loads the saved switches into the settings panel. A player reused from GlobalData keeps
        // its own audio-only state; otherwise the cached choice is used, and the top bar turns on
        // audio-only if either source says so.
        liveCache = new LiveCache(this);
        liveCache.initCache();
        liveSetDialogHelper.setExitPlay(liveCache.isFloatWindow());
        if (GlobalData.liveVideoPlayer != null) {
            liveSetDialogHelper.setOnlyAudio(GlobalData.isOnlyAudio);
            topBarView.setOnlyAudio(GlobalData.isOnlyAudio);
        } else {
            liveSetDialogHelper.setOnlyAudio(liveCache.isPlayOnlyAudio());
            topBarView.setOnlyAudio(GlobalData.isOnlyAudio || liveCache.isPlayOnlyAudio());
        }
        liveSetDialogHelper.setSupportBackgroundplay(liveCache.isBackgrounPlay());
    }

    private void initExam() {
        examView.setData(token, name);

    }

    private void initLiveConfig() {
        // Shows the student count only when "stuShowNum" equals "1"; a missing key or any other
        // value hides it, and an error leaves the bars as they are.
        ApiUtils.getLiveConfig(token, new ApiUtils.ApiUtilsListener<Object>() {
            @Override
            public void onSuccess(Object jsonObject) {
                JSONObject j = (JSONObject) jsonObject;
                if (j.containsKey("stuShowNum")) {
                    String v = j.getString("stuShowNum");
                    topBarView.isShowBisClassUserNum("1".equals(v));
                    bottomBarView.isShowBisClassUserNum("1".equals(v));
                } else {
                    topBarView.isShowBisClassUserNum(false);
                    bottomBarView.isShowBisClassUserNum(false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void initFloatWidget() {
        // The watermark text is the watermarkValue from the launch parameters, or the user id from
        // the token when none was given.
        String userId = watermarkValue;
        if (userId == null) {
            userId = TokenParse.getUserId(token);
        }
        floatingWidget = new FloatingWidget(this, mainRootLayout, "", userId
                , qxcClassParams.getWaterMarkColor());
    }


    private void initWB() {
        // Registers a handler that always answers false to "IS_CACHE_PLAYVODE_EVENT", then
        // initialises the board with the cloud-notes option from the launch parameters.
        MyEvent.registEvent("IS_CACHE_PLAYVODE_EVENT", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object msg) {
                return false;
            }
        });
        whiteBoardView.init(token, name, false, qxcClassParams.isOpenCloudNotes());
        whiteBoardView.setCachOnlyLocal();

    }

    private void initChat() {
        // Creates the chat client, sends incoming messages to the fragment, the danmaku and the
        // @-mention bar, answers transfer requests, and then connects.
        chatController = new ChatController(getContext());
        chatController.setOnChatControllerListener(new ChatController.OnChatControllerListener() {
            @Override
            public void onChatMsg(ChatShowBean chatShowBean) {
                if (chatFragmant != null) {
                    chatFragmant.addChat(chatShowBean);
                }
                // Messages with content type 10 go to the chat list but never to the danmaku.
                if (chatShowBean.getContentType() != 10) {
                    // Danmaku is added only while it is switched on and the view is visible, which
                    // updateBarrageView allows only in landscape.
                    if (isOpenDanMu && barrageView.getVisibility() == View.VISIBLE) {
                        String content = ChatJson.getChatContent(chatShowBean.getJsonMsg());
                        content = UrlLinkUtil.formatChatForDanmu(content);
                        barrageView.addBarrage(new ChatMessageModle(chatShowBean.getName(), content), Constant.NORMAL_SHOW);
                    }
                }
                if (chatShowBean.isAtSelf()) {
                    // An @-mention of the student appears in the mention bar after a 2000 ms
                    // delay.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            atChatShowView.setData(chatShowBean);
                        }
                    }, 2000);
                }


            }

            @Override
            public void onHistoryChat(List<ChatShowBean> chatShowBeanList) {
                if (chatFragmant != null) {
                    chatFragmant.addHistoryChat(chatShowBeanList);
                }
            }

            @Override
            public void onDelChat(String id) {
                if (chatFragmant != null) {
                    chatFragmant.delChat(id);
                }
                if (popChatView != null) {
                    popChatView.delChat(id);
                }
                if (chatListDialog != null) {
                    chatListDialog.delChat(id);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The toast is posted to the main thread, so it is safe to call from any thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(msg);
                    }
                });

            }
        });

        chatController.getChatClient().setOnTransMessageListener(new OnTransMessageListener() {
            @Override
            public void onTransMessageRq(final String srcuserid, final String dstuserid, final int messageType, final String message) {
                // Type 1000 answers with getUserDevInfo, 1002 with the line list as JSON, and 1003
                // switches to the given "lineId" on the main thread and replies
                // {"code":0,"msg":""}. 1002 needs mediaLinesManager to be loaded already; other
                // types get no reply.
                if (messageType == 1000) {
                    String devinfo = getUserDevInfo();
                    chatController.getChatClient().sendTransMessageRs(dstuserid, srcuserid, 1000, devinfo);
                } else if (messageType == 1002) {
                    String linelist = mediaLinesManager.getLinesJsonStr(false);
                    chatController.getChatClient().sendTransMessageRs(dstuserid, srcuserid, 1002, linelist);
                } else if (messageType == 1003) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = JSON.parseObject(message);
                            String lineId = jsonObject.getString("lineId");
                            liveSetDialogHelper.switchLine(lineId);
                            JSONObject resultJson = new JSONObject();
                            resultJson.put("code", 0);
                            resultJson.put("msg", "");
                            String r = resultJson.toJSONString();
                            chatController.getChatClient().sendTransMessageRs(dstuserid, srcuserid, 1003, r);
                        }
                    });
                }
            }

            @Override
            public void onTransMessageRs(String srcuserid, String dstuserid, int messageType, String message) {

            }
        });

        chatController.setOnChatGifAnimationListener(new OnChatGifAnimationListener() {
            @Override
            public void onChatGifAnim(final String gifName) {
                // Animations switched off in the settings are dropped before any work is done.
                if (!isShowChatGifAnim) {
                    return;
                }
                // The brackets are removed from the name, so "[abc]" loads the animation "abc".
                final String name = gifName.replace("[", "").replace("]", "");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        gifAnimMainView.loadAnim(name);
                    }
                });

            }
        });


        chatController.setOnChatBrodcastListener(new OnChatBrodcastListener() {
            @Override
            public void onChatBrodcast(String s, final JSONArray chatArrayJson) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each broadcast entry is parsed into a bean on the main thread.
                        List<ChatShowBean> chatShowBeanList = new ArrayList<>();
                        for (int i = 0; i < chatArrayJson.size(); i++) {
                            ChatShowBean chatShowBean = new ChatShowBean();
                            chatShowBean.parseJson(chatArrayJson.getJSONObject(i));
                            chatShowBeanList.add(chatShowBean);
                        }
                        // The list dialog opens by itself only the first time a non-empty batch
                        // arrives; after that the user controls it.
                        if (!chatListDialog.isHasShow() && chatShowBeanList.size() > 0) {
                            chatListDialog.setVisibility(View.VISIBLE);
                        }
                        chatListDialog.addChatList(chatShowBeanList);
                    }
                });
            }

            @Override
            public void onChatStop(String s) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stop notice removes that broadcast by its id.
                        chatListDialog.delChat(s);
                    }
                });

            }
        });
        // Connects last, after every listener is set, so no early message is missed.
        chatController.connect(token, name, false, qxcClassParams.getHeadUrl(), qxcClassParams.getVipType());
    }

    /**
     * 初始化房间
     */
    private void initRoom() {
        // Fetches media lines, keeps the server order and re-selects the cached line. Then it
        // fills the settings list and only then joins the room, so mediaLinesManager exists before
        // any stream plays. On failure a toast with the error code is shown and the room is not
        // joined.
        CommonApiUtils.reqTeaMediaLineServerList(Api.STU_MEDIALINES_CONFIG_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                mediaLinesManager = new LinesManager();
                mediaLinesManager.setLineListNoShuffle((List<Line>) data);
                mediaLinesManager.setCacheSelected();
                initLineData();
                enterRoom();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("\u83b7\u53d6\u5a92\u4f53\u5730\u5740\u5931\u8d25 #" + errorCode);
            }
        });

    }


    /**
     * 启动roomcontroller
     */
    private void enterRoom() {
        // A controller parked by the floating window is reused: it gets the new listener, its
        // proto listeners are attached again, and it resumes without a new connect. A controller
        // that already exists in this activity stops a second join; otherwise a new one connects,
        // and listenerRoom runs from connectInited.
        if (GlobalData.classRoomController != null) {
            classRoomController = GlobalData.classRoomController;
            classRoomController.setOnClassRoomControllerListener(onClassRoomControllerListener);
            listenerRoom();
            classRoomController.resumeClassRoomOp();
            return;
        } else if (classRoomController != null) {
            return;
        } else {
            classRoomController = new ClassRoomController();
        }
        classRoomController.connect(this, token, name, onClassRoomControllerListener);

    }


    /**
     * 初始化线路
     */
    private void initLineData() {
        // Hands the loaded line list to the settings panel for the line picker.
        liveSetDialogHelper.setLineBeanList(mediaLinesManager.lineList);

    }


    /**
     * 白板和视频布局切换
     * layoutMode: 0：白板在上 1：视频在上 2：视频全屏
     */
    private void updateWBAndVideo(int lm) {
        // Calling again with the current mode does nothing, so callers may call it freely.
        if (layoutMode == lm) {
            return;
        }
        layoutMode = lm;
        // Video on top: all three containers are emptied, and the player with the RTC view goes on
        // top while the whiteboard shrinks into the drag window. Cloud-note tools are hidden
        // because setCloudToolsVisable only allows them in whiteboard-on-top mode.
        if (lm == LAYOUT_MODE_TOP_VIDEO) {
            topViewGroup.removeAllViews();
            dragGroup.removeAllViews();
            fullScreenLayout.removeAllViews();
            UIUtils.removeParent(videoPlayer);
            topViewGroup.addView(videoPlayer);
            topViewGroup.addView(bigClassRTCVideosView);
            dragGroup.addView(whiteBoardView);
            whiteBoardView.isMiniWindow(true);
            videoPlayer.setShowInfo(true);
            videoPlayer.setRaduis(false);
            updateDragGroupStatus();
            fullScreenLayout.setVisibility(View.GONE);
            setCloudToolsVisable(false);
        } else if (lm == LAYOUT_MODE_TOP_WB) {
            topViewGroup.removeAllViews();
            dragGroup.removeAllViews();
            fullScreenLayout.removeAllViews();
            topViewGroup.addView(whiteBoardView);
            UIUtils.removeParent(videoPlayer);
            dragGroup.addView(videoPlayer);
            dragGroup.addView(bigClassRTCVideosView);
            whiteBoardView.isMiniWindow(false);
            updateDragGroupStatus();
            fullScreenLayout.setVisibility(View.GONE);
            videoPlayer.setShowInfo(true);
            videoPlayer.setRaduis(true);
            setCloudToolsVisable(true);
        } else {
            // Full screen takes the player from the first child of the drag window or of the top
            // area, empties only that container (the RTC view goes with it), and moves the player
            // into fullScreenLayout without its info overlay.
            View vo = dragGroup.getChildAt(0);
            View vt = topViewGroup.getChildAt(0);
            if (vo instanceof LivePlayerView) {
                videoPlayer = (LivePlayerView) vo;
                dragGroup.removeAllViews();
            } else if (vt instanceof LivePlayerView) {
                videoPlayer = (LivePlayerView) vt;
                topViewGroup.removeAllViews();
            }
            fullScreenLayout.addView(videoPlayer);
            fullScreenLayout.setVisibility(View.VISIBLE);
            videoPlayer.setShowInfo(false);
            updateDragGroupStatus();
            setCloudToolsVisable(false);
        }
    }

    private void initEvent() {
        chatListDialog.setOnChatShowListener(new ChatListShow.OnChatShowListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onUrlClick(String url) {
                showUrkDialog(url);
            }
        });

        // Back on the mobile-network warning asks to leave the room; allow-once only hides the
        // warning, while allow-always also raises the global TYPE_ALWAYS_ALLOW_MOBILENET_PLAY
        // callback.
        netWorkWranView.setOnNetWorkWranViewListener(new NetWorkWranView.OnNetWorkWranViewListener() {
            @Override
            public void onBackClick() {
                openConfirmDialog();
            }

            @Override
            public void onAllowOneBtn() {
                netWorkWranView.setVisibility(View.GONE);
            }

            @Override
            public void onAllowAwaysBtn() {
                netWorkWranView.setVisibility(View.GONE);
                LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_ALWAYS_ALLOW_MOBILENET_PLAY, null);
            }
        });
        videoPlayer.getAudioLiveBGView().setOnAudioLiveBGViewListener(new AudioLiveBGView.OnAudioLiveBGViewListener() {
            @Override
            public void onBackToVideoClick() {
                // Leaving the audio-only background turns audio-only off and syncs the settings
                // switch.
                onlyAudioStatucChange(false);
                liveSetDialogHelper.setOnlyAudio(false);
            }
        });
        bottomBarView.setOnBottomBarListener(new BottomBarBigStuView.OnBottomBarListener() {
            @Override
            public void onScreenBtnClick() {
                // The bottom-bar button flips the requested orientation, and
                // onConfigurationChanged then rebuilds the layout.
                if (isVertical) {
                    switchToHorionzal();
                } else {
                    switchToVertical();
                }

            }
        });
        liveSetDialogHelper.setOnLiveBackgroundPlaySertListener(new OnLiveBackgroundPlaySertListener() {
            @Override
            public void onClick(boolean status) {
                liveCache.setBackgrounPlay(status);
            }
        });


        liveSetDialogHelper.setOnLiveExitPlaySetViewListener(new OnLiveExitPlaySetViewListener() {
            @Override
            public void onClick(boolean status) {
                liveCache.setFloatWindow(status);
            }
        });
        liveSetDialogHelper.setOnLiveLineSetViewListener(new OnLiveLineSetViewListener() {
            @Override
            public void onLineClick(Line originLine, Line nowLine) {
                // A line change runs updateMedia again, reports the old and new pull stream names
                // for the current address, and saves the new line key as the preferred line.
                updateMedia();
                String originName = mediaLinesManager.getPullStreamBySreamUrl(rtmptAddr, originLine);
                String nowName = mediaLinesManager.getPullStreamBySreamUrl(rtmptAddr, nowLine);
                ReportData.getInstance().reportSwitchStreamLine(originName, nowName);
                String lineKey = nowLine.getKey();
                XYPreference.setSelectMediaLine(lineKey);
            }
        });

        liveSetDialogHelper.setOnLivePlayModelSetListener(new OnLivePlayModelSetListener() {
            @Override
            public void onPlayModeClick(boolean isOnlyAudio) {
                // The choice is saved before the switch is applied; onlyAudioStatucChange may
                // still refuse it and reset the switch.
                liveCache.setPlayOnlyAudio(isOnlyAudio);
                onlyAudioStatucChange(isOnlyAudio);
            }
        });

        topBarView.setOnOnlyAudioListener(new TopBarBigStuView.OnOnlyAudioListener() {
            @Override
            public void onClick(boolean status) {
                onlyAudioStatucChange(status);
                liveSetDialogHelper.setOnlyAudio(status);
            }
        });


        // On every root-size change, each floating view gets new drag bounds, and the drag window
        // forgets that the user moved it.
        ViewSizeChangeObserver.getInstance().listener(mainRootLayout, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w, int h) {
                KLog.d("mainRootLayout w=" + w + " h=" + h);
                if (dragGroup != null) {
                    dragGroup.setUserDraded(false);
                    dragGroup.updateCanDranPos(w, h);
                }
                if (audioLiveView != null) {
                    audioLiveView.updateCanDranPos(w, h);
                }
                if (onlyAudioLiveView != null) {
                    onlyAudioLiveView.updateCanDranPos(w, h);
                }
                if (micLiveView != null) {
                    micLiveView.updateCanDranPos(w, h);
                }
            }
        });

        liveSetDialogHelper.setOnWbPenSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean status) {
                // status true means the student has forbidden their own pen; the board is only
                // enabled or disabled while the teacher has granted the pen, otherwise only the
                // flag is saved.
                setLocalPenForbid(status);
                liveSetDialogHelper.setWebPenForbid(status);
                if (status && isTeaOpenStuPen) {
                    whiteBoardView.setWbEnable(false);
                } else if (!status && isTeaOpenStuPen) {
                    whiteBoardView.setWbEnable(true);
                }
            }
        });

        liveSetDialogHelper.setOnChatGifAnimSetListener(new OnSwitchButtonSetListener() {
            @Override
            public void onClick(boolean status) {
                // The switch means "animations off", so the field stores its inverse.
                isShowChatGifAnim = !status;
                liveSetDialogHelper.setChatGifAnimOpen(status);
            }
        });
        toolsBarView.setOnAdViewListener(new ToolsBarView.OnAdViewListener() {
            @Override
            public void onClick() {
                adView.show();
            }
        });

        toolsBarView.setOnExamViewListener(new ToolsBarView.OnExamViewListener() {
            @Override
            public void onClick() {
                examView.setVisibility(View.VISIBLE);
                toolsBarView.removeExamBtn();

            }
        });

        adView.setOnAdViewListener(new AdView.OnAdViewListener() {
            @Override
            public void onAdClick(String linkurl) {
                showUrkDialog(linkurl);
            }

            @Override
            public void onCloseClick() {

            }
        });

        liveBottomView.setOnLiveBottomViewListener(new LiveBottomView.OnLiveBottomViewListener() {
            @Override
            public void onChatClick() {
                // The bottom input bar is hidden while the input dialog is open.
                liveBottomView.setVisibility(View.GONE);
                inputEditDialog.show();
            }
        });
        toolsBarView.setOnHandleUpViewListener(new HandleUpView.OnHandleUpViewListener() {
            @Override
            public void onHandleUp() {
                // Hand up is sent as 1 and hand down as 0.
                classRoomController.getClassProtoConnect().bigClassUserHandUpRq(1);
            }

            @Override
            public void onHandleDown() {
                classRoomController.getClassProtoConnect().bigClassUserHandUpRq(0);
            }
        });

        backgroundMonitor.setOnBackgroundMonitorCallback(new BackgroundMonitor.OnBackgroundMonitorCallback() {
            @Override
            public void onExit() {
                // The background monitor can end the class through the same exit path as a remote
                // exit.
                exit();
            }
        });

        whiteBoardView.setOnQXCWhiteBoardViewListener(new QXCWhiteBoardView.OnQXCWhiteBoardViewListener() {
            @Override
            public void onClick() {
                showAndHidenTool();
                hidenSoftKeyView();
            }

            @Override
            public void onDrawing() {
                topBarView.directHiden();
                hidenSoftKeyView();
                setCloudToolsVisable(false);
            }
        });

        topTipView.setOnTopTipViewListener(new TopTipView.OnTopTipViewListener() {
            @Override
            public void onUrlClick(String url) {
                showUrkDialog(url);
            }

            @Override
            public void closeClick() {
                if (chatFragmant != null) {
                    chatFragmant.hidenTipView();
                }
            }
        });

        chatDanMuBtn.setOnChatDanMuBtnListener(new ChatDanMuBtn.OnChatDanMuBtnListener() {
            @Override
            public void onDanmuClick(boolean isOpen) {
                isOpenDanMu = isOpen;
                updateBarrageView();
            }

            @Override
            public void onChatClick() {
                inputEditDialog.show();
            }
        });
        topViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndHidenTool();
                hidenSoftKeyView();
            }
        });
        topBarView.setOnTopBarListener(new TopBarBigStuView.OnTopBarListener() {
            @Override
            public void onManagerClick() {
                liveSetDialogHelper.show();
            }

            @Override
            public void onBackClick() {
                if (isVertical) {
                    exitRoom();
                } else {
                    if (isExitWhenHor) {
                        exitRoom();
                    } else {
                        switchToVertical();
                    }
                }
            }

            @Override
            public void topTipClick() {
                showAndHidenTool();
                chatFragmant.showTipView();
                updateTopTipView();
            }

            @Override
            public void showAndHiden(boolean show) {
                if (show) {
                    bottomBarView.show();
                    bottomBarViewDotTag.show();
                } else {
                    bottomBarView.hiden();
                    bottomBarViewDotTag.hiden();
                }
            }
        });

        questionView.setOnQuestionViewListener(new QuestionView.OnQuestionViewListener() {
            @Override
            public void onSubmit(long questionId, int questionIndex, List<Long> list) {
                // After submitting, the flag "q_id" + questionId is set so later notifications for
                // this question show the result instead of the choice view; the options are also
                // reported joined by commas, for example [0, 2] becomes "0,2".
                classRoomController.getClassProtoConnect().questionResult(questionId, questionIndex, list);
                XYPreference.setAppFlag("q_id" + questionId, true);
                String s = ToolUtils.array2String(list, ",");
                CommonApiUtils.resportQuestion(token, questionId + "", s, questionIndex + "");
            }
        });

        questionMutilView.setOnQuestionViewSubmitListener(new QuestionMutilView.OnQuestionViewSubmitListener() {
            @Override
            public void onSubmit(List<MutiQuestionBean> list) {
                // The first non-zero question id stands for the whole set when the answered flag
                // is stored; an empty list stores "q_id0".
                long qid = 0;
                List<HomeworkLocalCacheDao.QuestionAnswerDetail> questionAnswerDetailList = new ArrayList<>();
                for (MutiQuestionBean mutiQuestionBean : list) {
                    if (qid == 0) {
                        qid = mutiQuestionBean.getQuestionId();
                    }
                    HomeworkLocalCacheDao.QuestionAnswerDetail questionAnswerDetail = HomeworkLocalCacheDao.QuestionAnswerDetail.newBuilder()
                            .setMsgType(mutiQuestionBean.getMsgType())
                            .setQuestionId(mutiQuestionBean.getQuestionId())
                            .addAllAnswerMultiple(mutiQuestionBean.getAnswerMultiple())
                            .build();
                    questionAnswerDetailList.add(questionAnswerDetail);
                }
                XYPreference.setAppFlag("q_id" + qid, true);
                classRoomController.getClassProtoConnect().multiQuestionResult(questionAnswerDetailList);
            }
        });

        toolsBarView.setOnCourseViewListener(new ToolsBarView.OnCourseViewListener() {
            @Override
            public void onClick() {
                productCard.show();
            }
        });
        productCard.setOnProductCardListener(new ProductCard.OnProductCardListener() {
            @Override
            public void detailClick(ProductBean productBean) {
                showUrkDialog(productBean.getProductDetailUrl());
            }

            @Override
            public void closeClick() {

            }
        });

        redBadView.setOnRedBadViewListener(new RedBadView.OnRedBadViewListener() {
            @Override
            public void onRedBadOpenClick(final long lid) {
                // Opening a red packet asks the room for its result with a second argument of 0.
                classRoomController.getClassProtoConnect().lotteryResultRq(lid, 0);
            }
        });

        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onVisibilityChange(int visibility) {

            }

            @Override
            public void onClick() {
                showAndHidenTool();
            }

            @Override
            public void onStart(final String url, final String from, final long diffTs, final long beginTs, final String uuid, final String fromType) {

            }

            @Override
            public void onStop(String from, long diffTs) {

            }

            @Override
            public long delayTime() {
                // The courseware player uses the whiteboard delay so it stays in step with the
                // delayed live stream.
                long delayts = whiteBoardView.getDelayTime();
                return delayts;
            }

            @Override
            public void onPause(String url, String from, long diffTs, long beginTs, String uuid) {

            }
        });
        videoPlayer.setOnLivePlayerViewListener(new LivePlayerView.OnLivePlayerViewListener() {
            @Override
            public void onClick() {
                showAndHidenTool();
                hidenSoftKeyView();
            }

            @Override
            public void onSuccess() {
                // Once playback starts, the floating windows are checked again.
                updateDragViewShow();
            }

            @Override
            public void onError(int what, int error) {
            }

            @Override
            public void onHasVideo(boolean hasVideo) {

            }
        });


        dragGroup.setDragFrameListener(new OnDragViewListener() {
            @Override
            public void onClick() {
                // A tap on the small window swaps it with the top area.
                toggleLayoutMode();
                hidenSoftKeyView();
            }

            @Override
            public void dragMoveEnd() {

            }

            @Override
            public void dragMoving() {

            }

            @Override
            public void onDown() {

            }
        });

        // Room controller callbacks; enterRoom passes this instance to the controller, either on
        // connect or when a parked controller is reused.
        onClassRoomControllerListener = new OnClassRoomControllerListener() {
            @Override
            public void connectInited() {
                super.connectInited();
                // Once the connection is ready, the lucky-bag view gets the proto connection and
                // all proto listeners are attached.
                fudaiView.setClassProtoConnect(classRoomController.getClassProtoConnect());
                listenerRoom();
            }

            @Override
            public void connectResult(long result, long userId, String errorInfo) {
                // The user id is stored before the result is checked, so even a rejected login
                // records it.
                userProxyId = String.valueOf(userId);
                if (chatController != null) {
                    chatController.setRoomUserId(userProxyId);
                }
                // 701 and 403 show a toast and leave the class, and 500 closes the controller. Any
                // other code continues: live type 5 asks for a master token, the local board is
                // shown, and RTC media is prepared for this user.
                if (result == 701) {
                    showToast(getString(R.string.login_limit));
                    exit();
                } else if (result == 500) {
                    classRoomController.close();
                } else if (result == 403) {
                    showToast(getString(R.string.no_power_enter));
                    exit();
                } else {
                    int livetype = TokenParse.getLiveType(token);
                    if (livetype == 5) {
                        classRoomController.getClassProtoConnect().masterTokenRq(userId);
                    }
                    whiteBoardView.showSlaveView();

                    rtcMediaController.initMedia(getContext(), token, userProxyId);
                }
            }

            @Override
            public void onError(Exception error) {
                // On a room error the stream and the frame timer stop; the stream is started again
                // by the next teacherUpMediaBC.
                videoPlayer.stop();
                cleanFrameTime();
            }

            @Override
            public void userInNotify(long userId, int roleType, String name) {
                // Only roleType 1 is kept as teacher; other users are ignored here.
                if (roleType == 1) {
                    teacherId = userId;
                    userInName = name;
                    updateUseName();
                }
            }

            @Override
            public void userOutNotify(long userId) {
                KLog.d(userId + "");
                // When the teacher leaves, the teacher state is cleared and any interaction ends;
                // teacherId is zeroed first so localDownMedia does not restart the stream. When
                // another user leaves, only that user's RTC tile is removed.
                if (teacherId == userId) {
                    topBarView.updateTeaUpMedia(false);
                    liveSetDialogHelper.updateTeaUpMedia(false);
                    teacherId = 0;
                    userInName = null;
                    if (whiteBoardView != null) {
                        whiteBoardView.cleanLasePen();
                    }
                    localDownMedia();
                    videoScale = VIDEO_SCALE_DEFAULT;
                    // The layout is switched before mediaType is overwritten, because
                    // updateLayoutByVideoMode returns early when the new type equals the stored
                    // one.
                    updateLayoutByVideoMode(MEDIA_TYPE_NONE);
                    mediaType = MEDIA_TYPE_NONE;
                    userMediaName = null;
                    updateUseName();
                    updateMedia();
                    qxcClassParams.setMediaType(mediaType);

                } else {
                    delRemoteRTCById(userId + "");
                }
            }


            @Override
            public void userChatMgr(long userId, long ifbn, long classtype) {
                // classtype 0 disables this student's chat and closes any open input dialog; any
                // other value enables it.
                if (classtype == 0) {
                    isOpenChat = false;
                    inputEditDialog.dismiss();
                } else {
                    isOpenChat = true;
                }
                chatDanMuBtn.updateEnableChat(isOpenChat);
                if (classtype == 0) {
                    chatFragmant.setChatEnable(false);
                } else {
                    chatFragmant.setChatEnable(true);
                }
                liveBottomView.setChatEnable(classtype != 0);
            }


            @Override
            public void teacherUpMediaBC(long mediaType, String streamName, int w, int h, String mirror) {
                // The ratio comes from the teacher's frame size, for example 1280 x 720 gives
                // 1.778; a zero width or height falls back to 4/3.
                if (h != 0 && w != 0) {
                    videoScale = w * 1.0f / h;
                } else {
                    videoScale = VIDEO_SCALE_DEFAULT;
                }
                topBarView.updateTeaUpMedia(true);
                liveSetDialogHelper.updateTeaUpMedia(true);
                // Called before mediaType is updated, so the early return in
                // updateLayoutByVideoMode compares the new type against the old one.
                updateLayoutByVideoMode((int) mediaType);
                StuBigLiveRotateMainActivity.this.mediaType = (int) mediaType;
                StuBigLiveRotateMainActivity.this.streamName = streamName;
                userMediaName = mirror;
                updateUseName();
                updateMedia();
                // The background monitor is told the teacher is streaming; teacherDownMediaBC sets
                // it back to false.
                backgroundMonitor.setActivity(true);
                // Runs after the layout change, so full-screen mode can force portrait.
                updateScreenHVMode();
                oldMediaType = StuBigLiveRotateMainActivity.this.mediaType;
                qxcClassParams.setMediaType(StuBigLiveRotateMainActivity.this.mediaType);
            }


            @Override
            public void teacherDownMediaBC(String mirror) {
                topBarView.updateTeaUpMedia(false);
                liveSetDialogHelper.updateTeaUpMedia(false);
                videoScale = VIDEO_SCALE_DEFAULT;
                updateLayoutByVideoMode(MEDIA_TYPE_NONE);
                mediaType = MEDIA_TYPE_NONE;
                userMediaName = null;
                updateUseName();
                updateMedia();
                backgroundMonitor.setActivity(false);
                updateScreenHVMode();
                qxcClassParams.setMediaType(mediaType);

            }

            @Override
            public void masterTeacherInOut(int type, String masterTeacherName, long userId) {
                // Type 0 means the master teacher has gone: if the master board was showing, the
                // stream is taken down as if the teacher stopped, and the local board returns.
                // Type 1 shows the master board and joins master chat once a master token is
                // known.
                if (type == 0) {
                    if (isMasterIn()) {
                        teacherDownMediaBC(null);
                    }
                    showSlaveView();
                } else if (type == 1) {
                    showMasterView();
                    if (masterToken != null) {
                        chatController.connectMasterChat(TokenParse.getUserId(masterToken), name, masterToken, false);
                    }
                }

            }

            @Override
            public void classTypeAndUpMediaNotify(int classtype, int teacherMedia) {
                classType = classtype;
                // Master classes show the local board; slave classes show the master board only
                // when teacherMedia is 0; any other class type shows the local board.
                if (ClassType.isMaster(classType)) {
                    showSlaveView();
                } else if (ClassType.isSlave(classType)) {
                    if (teacherMedia == 0) {
                        showMasterView();
                    } else {
                        showSlaveView();
                    }
                } else {
                    showSlaveView();
                }
            }

            @Override
            public void duplicateLoginKickout() {
                // isNeedShowKick is cleared when the activity hands off to the floating window, so
                // the toast is skipped in that case but exit still runs.
                if (isNeedShowKick) {
                    showToast(getString(R.string.duplicate_login_kickout));
                }
                exit();
            }

            @Override
            public void mediaPlayStart(String url, String from, long diffTs, long beginTs, String uuid) {
                // Courseware playback follows the room: the URL and begin time are set, then it
                // starts or pauses at the given offset.
                playMediaView.setPlayUrl(from, url, beginTs);
                playMediaView.start(diffTs);
            }

            @Override
            public void mediaPlayPause(String url, String from, long diffTs, long beginTs, String uuid) {
                playMediaView.setPlayUrl(from, url, beginTs);
                playMediaView.pause(diffTs);
            }

            @Override
            public void mediaPlayStop(String from, long diffTs) {
                playMediaView.stop(diffTs);
            }

            @Override
            public void masterTokenRs(int time, String expiredDate, String token) {
                // The token is used only when an expiry date comes with it; master chat connects
                // at once only if the master board is already showing.
                if (expiredDate != null && !expiredDate.equals("")) {
                    masterToken = token;
                    whiteBoardView.initMaster(masterToken);
                    if (isMasterIn()) {
                        chatController.connectMasterChat(TokenParse.getUserId(token), name, token, false);
                    }
                }
            }

            @Override
            public void roomTransMessageRq(long srcuserid, long dstuserid, int messageType, String message) {
                // Same three request types as the chat transfer handler, but answered through the
                // room proto and on the calling thread instead of being posted.
                if (messageType == 1000) {
                    String devinfo = getUserDevInfo();
                    classRoomController.getClassProtoConnect().roomTransMessageRs(dstuserid, srcuserid, 1000, devinfo);
                } else if (messageType == 1002) {
                    String linelist = mediaLinesManager.getLinesJsonStr(false);
                    classRoomController.getClassProtoConnect().roomTransMessageRs(dstuserid, srcuserid, 1002, linelist);
                } else if (messageType == 1003) {
                    JSONObject jsonObject = JSON.parseObject(message);
                    String lineId = jsonObject.getString("lineId");
                    liveSetDialogHelper.switchLine(lineId);
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("code", 0);
                    resultJson.put("msg", "");
                    String r = resultJson.toJSONString();
                    classRoomController.getClassProtoConnect().roomTransMessageRs(dstuserid, srcuserid, 1003, r);
                }
            }

            @Override
            public void userNumberBC(long num, long gagnum) {
                topBarView.setBigClassUserNum((int) num);
                bottomBarView.setBigClassUserNum((int) num);
            }

            @Override
            public void mediaSubUserNotify(List<UserMedia> list) {
                // Every listed user gets a remote tile (the teacher is flagged by matching
                // teacherId) and is watched; the floating windows are then checked again.
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    UserMedia userMedia = list.get(i);
                    boolean isTeacher = false;
                    if (("" + teacherId).equals(userMedia.getUserId())) {//老师
                        isTeacher = true;
                    }
                    boolean isOpenVideo = userMedia.getVideo() == 1;
                    boolean isOpenAudio = userMedia.getAudio() == 1;
                    bigClassRTCVideosView.addRemoteVideo(rtcMediaController.getVideoEngine(), userMedia.getUserId(), "", isOpenVideo, isOpenAudio, isTeacher);
                    rtcMediaController.watchUser(userMedia.getUserId());
                }
                updateDragViewShow();

            }

            @Override
            public void KickoutUserRq(long fromUserId, long toUseId) {
                showToast(getString(R.string.kick_limit));
                exit();

            }

            @Override
            public void chatMgr(boolean isAllow) {
                // Chat input closes when either the whole-room switch or this student's own switch
                // is off.
                isOpenAllChat = isAllow;
                if (!isOpenAllChat || !isOpenChat) {
                    inputEditDialog.dismiss();
                }
                chatDanMuBtn.updateOpenChat(isOpenAllChat);
                chatFragmant.setChatOpen(isAllow);
                liveBottomView.setChatEnable(isAllow);
            }


        };
    }

    private void listenerRoom() {
        // Attaches every proto listener to the current connection; it runs from connectInited and
        // again when a parked controller is reused. Most handlers post to mainHandler because the
        // callbacks may arrive off the main thread.
        classRoomController.getClassProtoConnect().setOnBigClassHandUpListener(new OnBigClassHandUpListener() {
            @Override
            public void handUpOp(final int handup) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // handup 1 enables hand-up and shows its button; any other value removes
                        // it and withdraws a pending invite dialog.
                        if (handup == 1) {
                            allowHandUp = true;
                            toolsBarView.addHandUpBtn();
                        } else {
                            allowHandUp = false;
                            toolsBarView.removeHandleUpBtn();
                            if (confirmMicDialog != null) {
                                confirmMicDialog.dismiss();
                                openMicConfirmBuilder = null;
                            }
                        }
                    }
                });
            }
        });

        classRoomController.getClassProtoConnect().setOnBigClassUpMediaListener(new OnBigClassUpMediaListener() {
            @Override
            public void notifyUserOpenMedia(final int isopen, final int mediatype) {
                KLog.d("setOnUserUpMediaListener: notifyUserOpenMedia " + isopen);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isopen 1 means the teacher accepted, and the student goes on mic with
                        // the given media type; anything else shows a failure toast.
                        if (isopen == 1) {//打开麦或者视频
                            localUpMedia(mediatype);
                        } else {
                            showToast(getString(R.string.shangtai_error));
                        }

                    }
                });
            }

            @Override
            public void mediaInteractRq(final long srcuserid, final long dstuserid, final int isinteract, final int mediatype) {
                KLog.d("setOnUserUpMediaListener: teacherInviteUserRq " + isinteract);
                // The invite is stored before posting so the permission callbacks can answer it
                // later.
                _srcUserId = srcuserid;
                _dstUserId = dstuserid;
                _mediaType = mediatype;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isinteract == 1) {//开始互动
                            // With both permissions already granted the invite dialog opens at
                            // once; otherwise EasyPermissions asks first, with PERMISSION_REQ_ID,
                            // and onPermissionsGranted reopens the dialog.
                            if (EasyPermissions.hasPermissions(StuBigLiveRotateMainActivity.this, REQUESTED_PERMISSIONS)) {
                                openMicAllowDialog(dstuserid, srcuserid, mediatype);
                            } else {
                                String t = mediatype == 2 ? "\u89c6\u9891" : "\u97f3\u9891";
                                EasyPermissions.requestPermissions(StuBigLiveRotateMainActivity.this, "\u8001\u5e08\u5df2\u9080\u8bf7\u60a8" + t + "\u4e92\u52a8\uff0c\u8bf7\u70b9\u51fb\u786e\u5b9a\u5141\u8bb8\u9ea6\u514b\u98ce\u6743\u9650\u624d\u80fd\u548c\u8001\u5e08\u4e92\u52a8\u54e6",
                                        PERMISSION_REQ_ID, REQUESTED_PERMISSIONS);
                            }

                        } else {
                            showToast("\u8001\u5e08\u5df2\u53d6\u6d88\u548c\u60a8\u4e92\u52a8\uff01");
                            // isinteract other than 1 means the teacher cancelled, and the student
                            // leaves the mic.
                            localDownMedia();
                        }
                    }
                });
            }
        });

        classRoomController.getClassProtoConnect().setOnQuestionListener(new OnQuestionListener() {
            @Override
            public void questionNotify(final long questionId, final int optionNumber, final int timeS, final int answerType, final int type) {
                // Delayed by the whiteboard delay so the question appears when the delayed stream
                // reaches it; the choice view opens only if the question has not been answered on
                // this device.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionView.reSetData();
                        questionView.questionNotify(questionId, optionNumber, timeS, answerType);
                        if (!XYPreference.getAppFlag("q_id" + questionId)) {
                            questionView.setVisibility(View.VISIBLE);
                            questionView.showChooseView();
                        }
                    }
                }, whiteBoardView.getDelayTime());
            }

            @Override
            public void questionResultSync(final long questionId, final int answerType, final List<HomeworkLocalCacheDao.QuestionResult.OptionResult> list, final String rightPercent, final int totalResult, final int showUserNum) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<ResultItemBean> dataList = new ArrayList<>();
                        for (HomeworkLocalCacheDao.QuestionResult.OptionResult b : list) {
                            ResultItemBean resultItemBean = new ResultItemBean();
                            resultItemBean.setIsResult((int) b.getIsResult());
                            resultItemBean.setQuestionCount((int) b.getQuestionCount());
                            resultItemBean.setQuestionIndex((int) b.getQuestionIndex());
                            // The percent sign is stripped and the number normalised through
                            // Float, for example "45%" becomes "45.0".
                            String selectPercent = "" + Float.parseFloat(b.getSelectPercent().replace("%", ""));
                            resultItemBean.setSelectPercent(selectPercent);
                            dataList.add(resultItemBean);
                        }
                        Collections.sort(dataList);//正确错误做排序

                        questionView.questionResultSync(answerType, dataList, rightPercent, totalResult, showUserNum);
                        // The result view opens only for a question the student answered, which is
                        // tracked by the "q_id" flag.
                        if (XYPreference.getAppFlag("q_id" + questionId)) {
                            questionView.setVisibility(View.VISIBLE);
                            questionView.showResultView();
                        }


                    }
                });

            }

            @Override
            public void teacherQuestionStop(int result) {
                // Closing the question is delayed by the same whiteboard delay as opening it.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionView.release();
                        questionView.setVisibility(View.GONE);
                    }
                }, whiteBoardView.getDelayTime());
            }
        });

        classRoomController.getClassProtoConnect().setOnProductListener(new OnProductListener() {
            @Override
            public void onProductDownBC(String paperId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Taking a product down releases the card and removes the toolbar button;
                        // putting one up shows the card and adds the button.
                        productCard.release();
                        toolsBarView.removeCourseBtn();
                    }
                });
            }

            @Override
            public void onProductUpBC(final String productId, final String productName, final String productDesc, final String productImgUrl, final String productPrice, final String productCount, final String productDetailUrl) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ProductBean productBean = new ProductBean(productId, productName, productDesc, productImgUrl, productPrice, productCount, productDetailUrl);
                        productCard.setProduct(productBean);
                        productCard.show();
                        toolsBarView.addCourseBtn();
                    }
                });
            }

            @Override
            public void onUpProductListBC(List<HomeworkLocalCacheDao.UpProductListBC.UpProduct> list) {

            }

            @Override
            public void onProductList(List<HomeworkLocalCacheDao.ProductList.Product> list) {

            }
        });

        classRoomController.getClassProtoConnect().setOnLotteryListener(new OnLotteryListener() {
            @Override
            public void lotteryNotifyBC(final long lid, final int duration) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A lottery start, result and stop all go to the red-packet view keyed by
                        // the lottery id.
                        redBadView.start(lid);
                    }
                });
            }

            @Override
            public void lotteryResultRs(final int code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        redBadView.result(code);
                    }
                });

            }

            @Override
            public void lotteryStop(final long lid, int code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        redBadView.stop(lid);
                    }
                });

            }

            @Override
            public void lotteryMessageNotify(long lid, int duration, List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> list) {

            }
        });

        classRoomController.getClassProtoConnect().setOnCountDownListener(new OnCountDownListener() {
            @Override
            public void countDown(final long totalTs, final int Status) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 starts a countdown of totalTs, and a total of 0 is ignored; any
                        // other status hides the countdown and shows a stop toast.
                        if (Status == 1) {
                            if (totalTs == 0) {
                                return;
                            }
                            timeCountView.setCountTime((int) totalTs);
                            timeCountView.setVisibility(View.VISIBLE);
                        } else {
                            timeCountView.setVisibility(View.GONE);
                            showToast(getString(R.string.timecount_stop));
                        }
                    }
                }, whiteBoardView.getDelayTime());

            }
        });


        classRoomController.getClassProtoConnect().setOnTopTipMsgListener(new OnTopTipMsgListener() {
            @Override
            public void TopTipMsgBC(final long msgId, final String richText, final String txtContent) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        chatFragmant.showTipMsg(msgId, richText);
                        topTipView.setJsonData(msgId, richText);
                        updateTopTipView();
                        topBarView.isShowTopTip(true);
                    }
                });
            }

            @Override
            public void TopTipMsgDel(final long result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        chatFragmant.hidenTipView();
                        updateTopTipView();
                        topBarView.isShowTopTip(false);
                    }
                });

            }
        });
        classRoomController.getClassProtoConnect().setOnTopTipRemoveListener(new OnTopTipRemoveListener() {
            @Override
            public void onTopTipRemove(long consumerid) {

            }
        });

        classRoomController.getClassProtoConnect().setOnGraffitiListener(new OnGraffitiListener() {
            @Override
            public void graffitiBC(long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The teacher's pen grant turns on graffiti mode, but the board becomes
                        // drawable only if the student has not forbidden the pen locally.
                        isTeaOpenStuPen = true;
                        showToast("\u8001\u5e08\u5f00\u542f\u4e86\u60a8\u7684\u753b\u7b14\u529f\u80fd");
                        whiteBoardView.openShapeTypeGraffiti();
                        if (!isLocalPenForbid()) {
                            whiteBoardView.setWbEnable(true);
                        }

                    }
                });
            }

            @Override
            public void graffitiStop(long userId) {
                // The grant flag is cleared at once, on the callback thread, while the toast and
                // the board change are posted.
                isTeaOpenStuPen = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("\u8001\u5e08\u5173\u95ed\u4e86\u60a8\u7684\u753b\u7b14\u529f\u80fd");
                        whiteBoardView.closeShapeTypeGraffiti();
                    }
                });
            }
        });

        classRoomController.getClassProtoConnect().setOnAdListener(new OnAdListener() {
            @Override
            public void onAdUpBC(final String advId, final String advName, String advDesc, final String advImgUrl, String advPrice, String advCount, final String advDetailUrl) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An ad is shown and gets a toolbar button; when it is taken down, that ad
                        // is deleted and the button removed.
                        adView.showAd(advName, advImgUrl, advDetailUrl, advId);
                        toolsBarView.addAdBtn();
                    }
                });


            }

            @Override
            public void onAdDownBC(final String advId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adView.delAd(advId);
                        toolsBarView.removeAdBtn();
                    }
                });

            }
        });

        classRoomController.getClassProtoConnect().setOnUserUpMediaListener(new OnUserUpMediaListener() {
            @Override
            public void teacherInviteUserRs(long srcuserid, long dstuserid, int isinteract) {

            }

            @Override
            public void teacherHandUpOp(int handup) {

            }

            @Override
            public void notifyUserOpenMedia(int isopen) {

            }

            // A stop for the teacher's id ends the interaction; a stop for anyone else only
            // removes that user's tile.
            @Override
            public void userStopMediaBC(final long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String id = "" + userId;
                        if (id.equals("" + teacherId)) {
                            localDownMedia();
                        } else {
                            delRemoteRTCById(id);
                        }
                    }
                });
            }

            @Override
            public void userHandUpBC(long userId, int handUp) {

            }

            @Override
            public void userHandUpRq(int handUp) {

            }

            @Override
            public void userInviteLimitNotify(int classThresold) {

            }

            @Override
            public void teacherInviteUserRq(long srcuserid, long dstuserid, int isinteract) {

            }
        });

        classRoomController.getClassProtoConnect().setOnBigClassDebugDeviceStopMediaListener(new OnBigClassDebugDeviceStopMediaListener() {
            @Override
            public void onStopMedia(long userId) {
                // The user is unwatched in RTC; if it is the teacher, the interaction ends as
                // well.
                if (rtcMediaController != null) {
                    rtcMediaController.unWatchUser(userId + "");
                }
                if ((userId + "").equals("" + teacherId)) {//老师自动下麦
                    localDownMedia();
                }
            }
        });
        classRoomController.setOnClassRoomErrorListener(new OnClassRoomErrorListener() {
            @Override
            public void onError() {
                // A controller error ends any interaction.
                localDownMedia();
            }
        });


        classRoomController.getClassProtoConnect().setOnLiveStatusListener(new OnLiveStatusListener() {
            @Override
            public void onLiveStatus(final int status) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 marks the stream as ended and raises the live-end callback.
                        if (status == 1) {//直播已结束
                            videoPlayer.setLiveStatus(1);
                            notifyLiveEnd();
                        }
                    }
                });

            }
        });
        classRoomController.getClassProtoConnect().setOnBookInListener(new OnBookInListener() {
            @Override
            public void OnTeacherBookInBC() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bookInView.show();
                    }
                });

            }

            @Override
            public void OnStudentBookInRs(final int code) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String text = "";
                        // Code 0 shows a success toast; any other code shows a failure toast with
                        // the code.
                        if (code == 0) {
                            text = "\u7b7e\u5230\u6210\u529f";
                        } else {
                            text = "\u7b7e\u5230\u5931\u8d25 #(" + code + ")";
                        }
                        showToast(text);
                    }
                });

            }
        });

        classRoomController.getClassProtoConnect().setOnMultiQuestionListener(new OnMultiQuestionListener() {
            @Override
            public void onMultiQuestionNotify(final List<HomeworkLocalCacheDao.QuestionNotify> questionNotifyList) {
                // Builds one bean per question; the first non-zero id decides whether the set was
                // already answered.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionMutilView.reSetData();
                        List<MutiQuestionBean> qlist = new ArrayList<>();
                        long qid = 0;
                        for (HomeworkLocalCacheDao.QuestionNotify questionNotify : questionNotifyList) {
                            if (qid == 0) {
                                qid = questionNotify.getQuestionId();
                            }
                            MutiQuestionBean mutiQuestionBean = new MutiQuestionBean(questionNotify.getQuestionId(),
                                    (int) questionNotify.getMsgType(), (int) questionNotify.getItemNum(), (int) questionNotify.getMultiple());
                            qlist.add(mutiQuestionBean);
                        }
                        questionMutilView.addQuestionNotifyList(qlist);
                        if (!XYPreference.getAppFlag("q_id" + qid)) {
                            questionMutilView.setVisibility(View.VISIBLE);
                            questionMutilView.showChooseView();
                        }
                    }
                }, whiteBoardView.getDelayTime());
            }

            @Override
            public void onMultiQuestionResultSync(List<HomeworkLocalCacheDao.QuestionResultSync> questionResultSyncList) {
                // The beans are built on the callback thread and only the view update is posted;
                // Integer.parseInt throws if the total result is not a whole number.
                List<MutQuestionResultBean> mutQuestionResultBeanList = new ArrayList<>();
                long qid = 0;
                for (HomeworkLocalCacheDao.QuestionResultSync questionResultSync : questionResultSyncList) {
                    if (qid == 0) {
                        qid = questionResultSync.getQuestionId();
                    }
                    MutQuestionResultBean mutQuestionResultBean = new MutQuestionResultBean((int) questionResultSync.getMsgType(),
                            questionResultSync.getRightPercent(),
                            Integer.parseInt(questionResultSync.getTotalResult()),
                            (int) questionResultSync.getShowUserNum());

                    List<ResultItemBean> dataList = new ArrayList<>();
                    for (HomeworkLocalCacheDao.QuestionResult.OptionResult b : questionResultSync.getAnswerCountList()) {
                        ResultItemBean resultItemBean = new ResultItemBean();
                        resultItemBean.setIsResult((int) b.getIsResult());
                        resultItemBean.setQuestionCount((int) b.getQuestionCount());
                        resultItemBean.setQuestionIndex((int) b.getQuestionIndex());
                        String selectPercent = "" + Float.parseFloat(b.getSelectPercent().replace("%", ""));
                        resultItemBean.setSelectPercent(selectPercent);
                        dataList.add(resultItemBean);
                    }
                    Collections.sort(dataList);//正确错误做排序
                    mutQuestionResultBean.setAnswerCount(dataList);
                    mutQuestionResultBeanList.add(mutQuestionResultBean);
                }
                // The id is copied into a final local so the posted Runnable can capture it.
                final long finalQid = qid;
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionMutilView.addQuestionResultSyncList(mutQuestionResultBeanList);
                        if (XYPreference.getAppFlag("q_id" + finalQid)) {
                            questionMutilView.setVisibility(View.VISIBLE);
                            questionMutilView.showResultView();
                        }
                    }
                }, whiteBoardView.getDelayTime());
            }

            @Override
            public void onTeacherMultiQuestionStop(int result) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionMutilView.release();
                        questionMutilView.setVisibility(View.GONE);
                    }
                }, whiteBoardView.getDelayTime());
            }
        });

        classRoomController.getClassProtoConnect().setOnPaperExamListener(new OnPaperExamListener() {
            @Override
            public void onPaperExamStartBC(final String paperId, final String paperTitle, String analysisTitle, final String url, String clickEnable, final String paperSheetId) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Exam start loads the page in mode 1 and analysis start in mode 3; both
                        // stops clear the view, and every case removes the exam button.
                        examView.loadUrl(url, paperId, paperTitle, 1);
                        toolsBarView.removeExamBtn();
                    }
                }, whiteBoardView.getDelayTime());
            }

            @Override
            public void onPaperExamStopBc(String paperSheetId, String wrongCount, String correctCount, String unReleasedCount, String unCommitCount, String nowAnalysisStatus) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        examView.clean();
                        toolsBarView.removeExamBtn();
                    }
                }, whiteBoardView.getDelayTime());

            }

            @Override
            public void onPaperAnalysisStartBc(final String paperId, final String paperTitle, String analysisTitle, final String url, String clickEnable, final String showAnswerStatus) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        examView.loadUrl(url, paperId, paperTitle, 3);
                        toolsBarView.removeExamBtn();
                    }
                }, whiteBoardView.getDelayTime());
            }

            @Override
            public void onPaperAnalysisStopBc(String paperSheetId, String paperId, String wrongCount, String correctCount, String unReleasedCount, String nowAnalysisStatus) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        examView.clean();
                        toolsBarView.removeExamBtn();
                    }
                }, whiteBoardView.getDelayTime());
            }
        });

    }

    private void updateDragViewShow() {
        // Refreshes all four floating views after any media or interaction change.
        updateAudioViewStatus();
        updateMicViewStatus();
        updateDragGroupStatus();
    }

    private void updateLayoutByVideoMode(int media) {
        // Audio and video streams keep the whiteboard on top, desktop share and big camera put the
        // video on top, and type 6 plays full screen fitted to the screen. Any other value,
        // including none, falls back to whiteboard on top. The call does nothing when the type is
        // unchanged.
        if (mediaType == media) {
            return;
        }
        int lay = 0;
        videoPlayer.setFitScreen(false);
        if (media == MEDIA_TYPE_AUDIO || media == MEDIA_TYPE_VIDEO) {//白板在上
        } else if (media == MEDIA_TYPE_SHAREDESK || media == MEDIA_TYPE_BIGCAMERA) {
            lay = LAYOUT_MODE_TOP_VIDEO;
        } else if (media == MEDIA_TYPE_VERSCREENLIVE) {
            videoPlayer.setFitScreen(true);
            lay = LAYOUT_MODE_FULLSCREEN;
        }
        layoutModeChange(lay);
    }


    private void updateScreenHVMode() {
        // Full screen forces portrait; otherwise screenType 3 pins landscape and any other type
        // follows the sensor.
        if (layoutMode == LAYOUT_MODE_FULLSCREEN) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (screenType == 3) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }


    private void layoutModeChange(int lay) {
        // After the view swap, the layout for the current orientation is rebuilt so the top area's
        // height follows the new ratio, and the floating views are placed again.
        updateWBAndVideo(lay);
        if (showVertical) {
            showVerticalLayout();
        } else {
            showHorzontialLayout();
        }
        updatePlayMediaSize();
        reSetDragViewPos();
    }


    /**
     * 更新视频
     */
    private void updateMedia() {
        // The player gets the new type first, so its overlays match before playback changes.
        videoPlayer.setMediaType(mediaType);
        updateDragViewShow();
        if (mediaType != MEDIA_TYPE_NONE) {
            // During an RTC interaction the live stream stays stopped; localDownMedia calls this
            // again later.
            if (!isOpenRtc) {
                // The address is resolved 100 ms later on the main thread from the stream name and
                // the selected line.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rtmptAddr = mediaLinesManager.getPullStreamBySreamName(streamName);
                        // The formatter is told to ask for audio only when the user picked
                        // audio-only for a stream that is not already audio.
                        rtmptAddr = StreamUtils.formater(rtmptAddr, topBarView.isOnlyAudio() && mediaType != MEDIA_TYPE_AUDIO);
                        KLog.d("pullLiveStream " + rtmptAddr);
                        // Video is requested unless the stream is audio or the user picked
                        // audio-only.
                        videoPlayer.play(rtmptAddr, !(mediaType == MEDIA_TYPE_AUDIO || topBarView.isOnlyAudio()));
                        videoPlayer.setOnlyAudio(topBarView.isOnlyAudio());
                        startFrameTime();
                    }
                }, 100);
            }
        } else {
            // With no stream, playback, the timer and the whiteboard delay are all reset, and so
            // are the stream name and address.
            videoPlayer.stop();
            cleanFrameTime();
            setDelayTime(0);
            streamTime = 0;
            streamName = null;
            rtmptAddr = null;
        }

    }

    /**
     * 设置白板延迟
     */
    public void setDelayTime(int delayTime) {
        // The delay is ignored until the whiteboard exists.
        if (whiteBoardView != null) {
            whiteBoardView.setDelayTime(delayTime);
        }
    }

    /**
     * 启动帧时间定时器
     */
    private void startFrameTime() {
        // When isFangZhen is true, the stream's start time is read from the stream name and
        // converted to milliseconds.
        if (isFangZhen()) {
            streamTime = com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils.getTimeFromStreamName(streamName) * 1000L;
        }
        // Any earlier timer is cancelled first, so only one timer runs.
        cleanFrameTime();
        timer = new Timer();
        if (myTimer == null) {
            myTimer = new MyTimer();
        }
        BaseTimerTask timerTask = new BaseTimerTask(myTimer);
        // First run after 500 ms, then every 500 ms.
        timer.schedule(timerTask, 500, 500);

    }


    /**
     * 取消计数器
     */
    private void cleanFrameTime() {
        // Safe to call repeatedly; later calls find timer null and do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 同步视频帧时间到白板，并按延迟调整播放速度
     */
    public class MyTimer implements ITimerListener {

        @Override
        public void onTimer() {
            // Audio and desktop-share streams only pass the audio buffer and a frame time of 0;
            // the speed is not changed.
            if (mediaType == MEDIA_TYPE_AUDIO || mediaType == MEDIA_TYPE_SHAREDESK) {
                whiteBoardView.setBufferTime(videoPlayer.getAudioBufferDuration());
                whiteBoardView.setFrameTime(0);
                return;
            }
            float speed = 1.0f;
            long frameTs = videoPlayer.getFrameTs();
            long liveTime = frameTs;
            if (isFangZhen()) {
                // The frame timestamp is made relative to the stream start and clamped at 0; at
                // exactly 0 the speed goes back to 1.0 and this tick stops.
                long s = liveTime - streamTime;
                if (s < 0) {
                    s = 0;
                }
                if (s == 0) {
                    videoPlayer.setSpeed(1.0f);
                    return;
                }
                liveTime = s;
            }
            KLog.d("fangzhen streamTime = " + streamTime + " liveTime=" + frameTs + " diffTime = " + liveTime);
            // Wall clock minus the frame time gives the moment the frame was produced, which goes
            // to the shared FrameClock.
            long getFrameTs = System.currentTimeMillis() - liveTime;
            KLog.d("test video ts getFrame ts =" + getFrameTs);
            com.talrebex.jmedia.laifeng.timing.FrameClock.updateFrameTime(getFrameTs);
            whiteBoardView.setBufferTime(videoPlayer.getAudioBufferDuration());
            whiteBoardView.setFrameTime(liveTime);
            if (videoPlayer != null && whiteBoardView != null) {
                KLog.d("test video ts diffTs1 diffTs:" + liveTime + " delayTime:" + whiteBoardView.getDelayTime() + " videopacket: = " + videoPlayer.getVideoCachedPackets() + " audiopack:" + videoPlayer.getAudioCachedPackets() + " videoTs:" + videoPlayer.getVideoBufferDuration() + " audioTs:" + videoPlayer.getAudioBufferDuration());
            }
            // Playback speeds up to 1.2 only when the whiteboard delay is over 5000 ms and over
            // 3000 ms of audio is buffered. It drops back to 1.0 when the delay is under 5000 ms
            // or the buffer under 2000 ms. Between those, for example a 6000 ms delay with 2500 ms
            // buffered, the speed stays as it was.
            if (whiteBoardView.getDelayTime() > 5000 && videoPlayer.getAudioBufferDuration() > 3000) {
                speed = 1.2f;
                videoPlayer.setSpeed(1.2f);
            } else if (whiteBoardView.getDelayTime() < 5000 || videoPlayer.getAudioBufferDuration() < 2000) {
                videoPlayer.setSpeed(1.0f);
            }
            KLog.d("test video ts diffTs =" + whiteBoardView.getDelayTime() + " speed=" + speed + " cache packet=" + videoPlayer.getVideoCachedPackets());
        }
    }

    /**
     * 更新视频名字
     */
    private void updateUseName() {
        // The media name sent with the stream wins over the teacher's login name; with neither,
        // the label is cleared.
        if (userMediaName != null) {
            videoPlayer.setName(userMediaName);
        } else
            if (userInName != null) {
                videoPlayer.setName(userInName);
            } else {
                videoPlayer.setName(null);
            }
    }


    private void showToast(String msg) {
        ToastUtils.showCenter(this, msg);
    }


    /**
     * 切换当前白板和视频窗口
     */
    private void toggleLayoutMode() {
        // Video on top goes to whiteboard on top; whiteboard on top and full screen both go to
        // video on top.
        int newMode = layoutMode;
        if (layoutMode == LAYOUT_MODE_TOP_VIDEO) {
            newMode = LAYOUT_MODE_TOP_WB;
        } else {
            newMode = LAYOUT_MODE_TOP_VIDEO;
        }
        layoutModeChange(newMode);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // An open whiteboard edit dialog is cancelled and the keyboard closed before everything is
        // rebuilt for the new orientation.
        super.onConfigurationChanged(newConfig);
        if (PublicData.editDialog != null) {
            PublicData.editDialog.cancel();
        }
        hidenSoftKeyView();
        updateLayout();
        if (atChatShowView != null) {
            atChatShowView.updateView();
        }
        updateFudaiView();
    }


    private void updateFudaiView() {
        if (fudaiView != null) {
            // In portrait the lucky-bag view starts below the top area; in landscape it starts at
            // the top edge.
            if (isVertical) {
                ViewGroup.LayoutParams layoutParams = topViewGroup.getLayoutParams();
                fudaiView.updateTop(layoutParams.height);
            } else {
                fudaiView.updateTop(0);
            }
        }
    }

    private void hidenSoftKeyView() {
        // Also closes the input dialog and lets the chat fragment restore its view.
        KeyBoardUtils.hideKeyboard(this);
        if (inputEditDialog != null) {
            inputEditDialog.dismiss();
        }
        if (chatFragmant != null) {
            chatFragmant.regainView();
        }
    }

    private ViewGroup mainRootLayout;

    /**
     * 更新布局 横竖屏切换
     */
    private void updateLayout() {

        // Rebuilds everything for the current orientation.
        int screenWidth = getScreenWidth();//获取当前屏幕的宽度
        int screenHeight = getScreenHeight();//获取当前屏幕的高度


        // The two flags are always set to the same value here.
        if (!OrientationUtils.isVerScreen(this)) {//横向
            isVertical = false;
            showVertical = false;
        } else {
            isVertical = true;
            showVertical = true;
        }

        // updateLayout can run from onConfigurationChanged before the posted initView has created
        // the helper; in that case it stops after the flags are set.
        if (liveSetDialogHelper == null) {
            return;
        }
        liveSetDialogHelper.setVerScreen(isVertical);
        videoPlayer.getAudioLiveBGView().setVerScreen(isVertical);
        topBarView.setVerScreen(isVertical);
        bottomBarView.setVerScreen(isVertical);
        bottomBarViewDotTag.setVerScreen(isVertical);
        gifAnimMainView.setShowBgWhite(isVertical);
        if (gifAnimMainView != null) {
            gifAnimMainView.setShowBgWhite(isVertical);
        }
        if (showVertical) {//竖屏
            showVerticalLayout();
            bottomBarView.setVisibility(topBarView.getVisibility());
        } else {
            showHorzontialLayout();
            // In landscape the bottom bar is always hidden; in portrait it follows the top bar.
            bottomBarView.setVisibility(View.GONE);
        }

        // The status bar is hidden in landscape.
        StatusBarUtil.setFullScreen(getContext(), !isVertical);//设置全屏不显示状态栏

        reSetDragViewPos();//设置视频小窗口位置
        updatePlayMediaSize();

        if (questionView != null) {
            questionView.setVertical(showVertical);
        }
        if (questionMutilView != null) {
            questionMutilView.setVertical(showVertical);
        }

        updateBarrageView();

        updateTopTipView();

        bottomBarView.updateSwitchScreen(showVertical);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) componentLayout.getLayoutParams();

        // The component layer is as wide as the screen; in landscape it also gets the full screen
        // height, while in portrait it fills its parent.
        layoutParams.width = screenWidth;
        if (isVertical) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = screenHeight;
        }
        componentLayout.setLayoutParams(layoutParams);
        updateRTCMediaView();

        topBarView.isShowTitle(!isVertical);
    }


    private void updateRTCMediaView() {
        // The RTC tiles are arranged to match the orientation.
        if (showVertical) {
            bigClassRTCVideosView.setVerticalScreen(rtcMediaController);
        } else {
            bigClassRTCVideosView.setHorticalScreen(rtcMediaController);
        }
    }


    private void setQuestionMarginBottom(int v) {
        // The same bottom margin in dp is applied to the single question, multi-question and
        // sign-in views.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) questionView.getLayoutParams();
        layoutParams.bottomMargin = DimenUtil.dip2px(this, v);
        questionView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) questionMutilView.getLayoutParams();
        layoutParams1.bottomMargin = DimenUtil.dip2px(this, v);
        questionMutilView.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) bookInView.getLayoutParams();
        layoutParams2.bottomMargin = DimenUtil.dip2px(this, v);
        bookInView.setLayoutParams(layoutParams2);
    }

    /**
     * 显示竖屏布局
     */
    private void showVerticalLayout() {
        // Uses the whiteboard ratio for the top area when the whiteboard is on top and the video
        // ratio otherwise; for example 1080 / (16 / 9) = 607 px.
        int screenWidth = getScreenWidth();//获取当前屏幕的宽度
        int screenHeight = getScreenHeight();//获取当前屏幕的高度
        ViewGroup.LayoutParams layoutParams = topViewGroup.getLayoutParams();
        float scale = layoutMode == LAYOUT_MODE_TOP_WB ? wbScale : videoScale;//scale <1 为竖版
        layoutParams.height = (int) (screenWidth / scale);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topViewGroup.setLayoutParams(layoutParams);
        bottomGroup.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams dragLayoutParams = dragGroup.getLayoutParams();
        // This line still reads the dragScale field (0.3); the local of the same name declared
        // below holds an aspect ratio and hides the field only from there on.
        dragLayoutParams.width = (int) (screenWidth * dragScale);
        float dragScale = layoutMode == LAYOUT_MODE_TOP_WB ? videoScale : wbScale;
        // With the whiteboard on top, a 324 px wide window over 4:3 video is 324 / 1.333 = 243 px
        // high.
        dragLayoutParams.height = (int) (dragLayoutParams.width / dragScale);
        dragGroup.setLayoutParams(dragLayoutParams);

        ViewGroup.LayoutParams chooseLayoutParams = questionView.getLayoutParams();
        chooseLayoutParams.height = screenHeight;
        chooseLayoutParams.width = screenWidth;
        questionView.setLayoutParams(chooseLayoutParams);

        ViewGroup.LayoutParams chooseLayoutParams1 = questionMutilView.getLayoutParams();
        chooseLayoutParams1.height = screenHeight;
        chooseLayoutParams1.width = screenWidth;
        questionMutilView.setLayoutParams(chooseLayoutParams1);

        chatDanMuBtn.setVisibility(View.GONE);
        updateSwitchLine();
        // In portrait, the bottom input bar and the pop-up chat show only in full-screen mode.
        liveBottomView.setVisibility(layoutMode == LAYOUT_MODE_FULLSCREEN ? View.VISIBLE : View.GONE);
        popChatView.setVisibility(layoutMode == LAYOUT_MODE_FULLSCREEN ? View.VISIBLE : View.GONE);
        setQuestionMarginBottom(52);

        updateTopGroupView();

        updateTopGroupView();

        // The space under the top area goes to the chat list and the exam view, for example 2340 -
        // 607 = 1733 px.
        int h = screenHeight - layoutParams.height;
        if (chatListDialog != null) {
            chatListDialog.updateWH(ViewGroup.LayoutParams.MATCH_PARENT, h, true);
            chatListDialog.setBottomPop();
        }

        if (examView != null) {
            ViewGroup.LayoutParams lp = examView.getLayoutParams();
            lp.height = h;
            lp.width = screenWidth;
            examView.setLayoutParams(lp);
            examView.setFullScreen(false);
        }
    }

    /**
     * 显示横屏布局
     */
    private void showHorzontialLayout() {
        // In landscape the top area fills the screen height and the bottom group is hidden.
        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();
        ViewGroup.LayoutParams layoutParams = topViewGroup.getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topViewGroup.setLayoutParams(layoutParams);
        bottomGroup.setVisibility(View.GONE);
        ViewGroup.LayoutParams dragLayoutParams = dragGroup.getLayoutParams();
        // The window width is based on the screen height, for example 1080 * 0.3 = 324 px.
        dragLayoutParams.width = (int) (screenHeight * dragScale);


        float scale = layoutMode == LAYOUT_MODE_TOP_WB ? videoScale : wbScale;//scale <1 为竖版
        dragLayoutParams.height = (int) (dragLayoutParams.width / scale);
        dragGroup.setLayoutParams(dragLayoutParams);

        ViewGroup.LayoutParams chooseLayoutParams = questionView.getLayoutParams();
        chooseLayoutParams.height = screenHeight;
        chooseLayoutParams.width = screenWidth;
        questionView.setLayoutParams(chooseLayoutParams);

        ViewGroup.LayoutParams chooseLayoutParams1 = questionMutilView.getLayoutParams();
        chooseLayoutParams1.height = screenHeight;
        chooseLayoutParams1.width = screenWidth;
        questionMutilView.setLayoutParams(chooseLayoutParams1);

        chatDanMuBtn.setVisibility(View.VISIBLE);
        updateSwitchLine();
        liveBottomView.setVisibility(View.GONE);
        popChatView.setVisibility(layoutMode == LAYOUT_MODE_FULLSCREEN ? View.VISIBLE : View.GONE);
        setQuestionMarginBottom(0);
        updateTopGroupView();
        if (chatListDialog != null) {
            // The chat list pops in from the left and takes half the screen width.
            chatListDialog.updateWH(screenWidth / 2, screenHeight, false);
            chatListDialog.setLeftPop();
        }

        if (examView != null) {
            ViewGroup.LayoutParams lp = examView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The exam view takes half the width at full height, in full-screen mode.
            lp.width = screenWidth / 2;
            examView.setLayoutParams(lp);
            examView.setFullScreen(true);
        }
    }

    /**
     * 重新设置悬浮窗口位置
     */
    private void reSetDragViewPos() {
        int screenWidth = getScreenWidth();//获取当前屏幕的宽度
        int screenHeight = getScreenHeight();//获取当前屏幕的高度
        RelativeLayout.LayoutParams dragLayoutParams = (RelativeLayout.LayoutParams) dragGroup.getLayoutParams();
        ViewGroup.LayoutParams topViewLayoutParams = topViewGroup.getLayoutParams();
        RelativeLayout.LayoutParams audioLayoutParams = (RelativeLayout.LayoutParams) audioLiveView.getLayoutParams();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dot3DTagView.getLayoutParams();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dotMarkShowView.getLayoutParams();
        // The mark list fills the lower half of the top area above a 50 dp strip; for example,
        // with a 607 px top area and 150 px for 50 dp, h = (607 - 150) / 2 = 228 and topMargin =
        // 607 - 228 - 150 = 229.
        int h = (topViewLayoutParams.height - DensityUtil.dp2px(getContext(), 50)) / 2;
        lp.height = h;
        lp.topMargin = topViewLayoutParams.height - h - DensityUtil.dp2px(getContext(), 50);
        dotMarkShowView.setLayoutParams(lp);
        // In portrait the floating views sit just below the top area, at the right edge.
        if (showVertical) {
            dragLayoutParams.topMargin = topViewLayoutParams.height;
            dragLayoutParams.leftMargin = screenWidth - dragLayoutParams.width;
            audioLayoutParams.leftMargin = screenWidth - DimenUtil.dip2px(this, 120);
            audioLayoutParams.topMargin = topViewLayoutParams.height;
            layoutParams.topMargin = topViewLayoutParams.height;
        } else {
            // In landscape they sit 80 dp from the right, and the drag window is also 80 dp from
            // the top.
            dragLayoutParams.topMargin = DimenUtil.dip2px(this, 80);
            dragLayoutParams.leftMargin = screenWidth - dragLayoutParams.width - DimenUtil.dip2px(this, 80);
            audioLayoutParams.leftMargin = screenWidth - DensityUtil.dp2px(getContext(), 110) - DimenUtil.dip2px(this, 80);
            // getHeight is the last measured height, which is 0 before the view is first laid out.
            audioLayoutParams.topMargin = screenHeight - audioLiveView.getHeight() - DimenUtil.dip2px(this, 185);
            layoutParams.topMargin = 0;
        }
        dragGroup.setLayoutParams(dragLayoutParams);
        audioLiveView.setLayoutParams(audioLayoutParams);
        RelativeLayout.LayoutParams onlyAudioLayoutParams = (RelativeLayout.LayoutParams) onlyAudioLiveView.getLayoutParams();
        if (showVertical) {
            onlyAudioLayoutParams.leftMargin = screenWidth - DimenUtil.dip2px(this, 120);
            onlyAudioLayoutParams.topMargin = topViewLayoutParams.height;
        } else {
            onlyAudioLayoutParams.leftMargin = screenWidth - onlyAudioLiveView.getWidth() - DimenUtil.dip2px(this, 80);
            onlyAudioLayoutParams.topMargin = screenHeight - onlyAudioLiveView.getHeight() - DimenUtil.dip2px(this, 185);
        }

        onlyAudioLiveView.setLayoutParams(onlyAudioLayoutParams);

        RelativeLayout.LayoutParams micLayoutParams = (RelativeLayout.LayoutParams) micLiveView.getLayoutParams();
        // The mic window is 140 dp wide; in portrait its left margin also subtracts 10 raw pixels.
        int micW = DimenUtil.dip2px(this, 140);
        if (showVertical) {
            micLayoutParams.leftMargin = screenWidth - micW - 10;
            micLayoutParams.topMargin = topViewLayoutParams.height;
        } else {
            micLayoutParams.leftMargin = screenWidth - micW - DimenUtil.dip2px(this, 80);
            micLayoutParams.topMargin = screenHeight - micLiveView.getHeight() - DimenUtil.dip2px(this, 185);
        }

        micLiveView.setLayoutParams(micLayoutParams);

        RelativeLayout.LayoutParams gifLayoutParams = (RelativeLayout.LayoutParams) gifAnimMainView.getLayoutParams();
        if (showVertical) {
            // The GIF layer starts 39 dp below the top area in portrait and at the top in
            // landscape.
            gifLayoutParams.topMargin = topViewLayoutParams.height + DensityUtil.dp2px(this.getContext(), 39);
        } else {
            gifLayoutParams.topMargin = 0;
        }
        gifAnimMainView.setLayoutParams(gifLayoutParams);

        updateTopGroupView();
    }


    private void exitRoom() {
        // With the float-window option on and supported, the class moves into the floating window.
        // If overlay permission is missing, the settings screen opens with request 100 and
        // onActivityResult continues from there. Without the option, a confirm dialog asks before
        // leaving.
        if (liveCache != null && liveCache.isFloatWindow() && FloatWindowUtils.isSupportFloatWindow()) {
            if (FloatWindowUtils.canFloatWindow(this)) {
                enterPipStudentView();
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 100);
                } else {
                    enterPipStudentView();
                }
            }

        } else {
            openConfirmDialog();
        }
    }

    private void openConfirmDialog() {
        // Cancel only closes the dialog; confirm runs exit.
        ConfirmBuilder confirmBuilder = new ConfirmBuilder()
                .setConfirmTitle(getString(R.string.exitroom_tip))
                .setLeftViewText("\u53d6\u6d88")
                .setRightViewText("\u786e\u5b9a");
        ConfirmRuiDaDialog confirmDialog = new ConfirmRuiDaDialog(getContext(), confirmBuilder);
        confirmDialog.setOnConfirmSelectListener(new ConfirmRuiDaDialog.OnConfirmSelectListener() {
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

    private void exit() {
        // Releases the room first, then the whiteboard and both players, hands the params to the
        // back listener, and finishes; onDestroy then releases the rest.
        releaseRoom();
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        if (playMediaView != null) {
            playMediaView.stop(0);
        }
        if (LiveGobal.getInstance().getOnQXCLiveBackListener() != null) {
            LiveGobal.getInstance().getOnQXCLiveBackListener().onBack(qxcClassParams);
        }
        finish();

    }

    private void releaseRoom() {
        if (classRoomController != null) {
            classRoomController.release();
        }
    }

    /**
     * 启动延迟测试
     */
    private void startSpeedTest() {
        // Each measured delay is saved as an int for getUserDevInfo and reported; level changes
        // are only logged.
        SpeedManager.getInstance().setDelayLinstener(new OnDelayLinstener() {
            @Override
            public void onDelay(double delay) {
                KLog.d("onDelay:" + delay);
                StuBigLiveRotateMainActivity.this.delay = (int) delay;
                ReportData.getInstance().reportSpeed("" + StuBigLiveRotateMainActivity.this.delay);
            }

            @Override
            public void onLevel(int level) {
                KLog.d("onLevel:" + level);
            }
        }).start();
    }

    /**
     * 取消延迟测试
     */
    private void cleanSpeedTest() {
        SpeedManager.getInstance().clean();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Releases every part that can exist; each release is guarded for null because exit or
        // enterPipStudentView may have run first.
        super.onDestroy();
        isDestory = true;
        if (bottomBarViewDotTag != null) {
            bottomBarViewDotTag.release();
        }
        if (orientationUtils != null) {
            orientationUtils.release();
        }
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        if (classRoomController != null) {
            classRoomController.release();
        }
        if (chatController != null) {
            chatController.onDestroy();
        }
        if (chatFragmant != null) {
            chatFragmant.destory();
        }
        EventBus.getDefault().unregister(this);
        cleanFrameTime();
        cleanSpeedTest();
        if (backgroundMonitor != null) {
            backgroundMonitor.destory();
        }
        // teacherId is cleared before localDownMedia so it does not start the live stream again
        // while the activity is being destroyed.
        teacherId = 0;
        localDownMedia();
        cleanFrameTime();
        setDelayTime(0);
        streamTime = 0;
        if (headSetListener != null) {
            headSetListener.unRegister(this);
        }

        if (netWorkUtils != null) {
            netWorkUtils.unregisterReceiver();
        }

        // Pairs with the entry report sent from onCreate.
        ReportData.getInstance().reportInOut(0);

        if (qxcBoradCastReceiver != null) {
            qxcBoradCastReceiver.release();
        }
        Api.release();
    }


    private void notifyLiveEnd() {
        // Raises the global live-end callback with this context and the launch params' extra data.
        LiveCallbackData data = new LiveCallbackData();
        data.setContext(getContext());
        data.setExParams(qxcClassParams.getExParam());
        LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_LIVE_END, data);
    }


    private void showEvaluation() {
        // Raises the same TYPE_LIVE_END callback as notifyLiveEnd.
        LiveCallbackData data = new LiveCallbackData();
        data.setContext(getContext());
        data.setExParams(qxcClassParams.getExParam());
        LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_LIVE_END, data);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from the overlay settings screen opened by exitRoom; on API 23
        // and up, refusal ends the class and a grant moves into the floating window. Any other
        // request code goes to the exam view.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    showToast("\u6388\u6743\u5931\u8d25, \u65e0\u6cd5\u6253\u5f00\u5c0f\u7a97");
                    exit();
                } else {
                    enterPipStudentView();
                }
            }

        } else {
            if (examView != null) {
                examView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * 打开链接网页
     */
    public void showUrkDialog(String url) {
        // An empty URL shows a toast; otherwise one web view is created on first use and reused.
        // Its back handler restores the requested orientation by the same screenType rule as
        // updateScreenHVMode.
        if (StringUtils.isEmpty(url)) {
            showToast(getString(R.string.urlempty));
            return;
        }
        if (qxyWebView == null) {
            qxyWebView = new QXYWebView(getContext());
            qxyWebView.setOnQXYWebViewListener(new QXYWebView.OnQXYWebViewListener() {
                @Override
                public void onBack() {
                    if (screenType == 3) {
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            });
        }
        qxyWebView.show(url);

    }

    /**
     * 主讲白板是否显示
     *
     * @return true 是
     */
    private boolean isMasterIn() {
        // Asks the board whether the master board is the one showing.
        return whiteBoardView.isMasterShow();
    }

    /**
     * 显示主讲白板
     */
    private void showMasterView() {
        whiteBoardView.showMasterView();
    }

    /***
     * 显示本班白板
     */
    private void showSlaveView() {
        whiteBoardView.showSlaveView();
    }

    /**
     * 是否是仿真直播
     *
     * @return true 是
     */
    private boolean isFangZhen() {
        // liveType 101 is the only value for which isFangZhen returns true.
        return liveType == 101;
    }

    /**
     * 本地上媒体
     */
    private void localUpMedia(int mediatype) {
        // Goes on mic: call audio routing, a fresh RTC channel and a stopped live stream. An audio
        // invite while the video is on top moves the whiteboard back on top. The local tile (video
        // only for type 2) and the teacher's tile are added, and the hand-up button is hidden.
        audioToCall();
        isOpenRtc = true;
        rtcMediaController.release();
        rtcMediaController.joinMediaChannel(true);
        stopLiveMedia();
        if (layoutMode == LAYOUT_MODE_TOP_VIDEO && mediatype == 1) {
            layoutModeChange(LAYOUT_MODE_TOP_WB);
        }
        bigClassRTCVideosView.setupLocalVideo(rtcMediaController.getVideoEngine(), userProxyId, userInName, mediatype == 2, true);
        bigClassRTCVideosView.addRemoteVideo(rtcMediaController.getVideoEngine(), teacherId + "", "", true, true, true);
        if (allowHandUp) {
            toolsBarView.removeHandleUpBtn();
        }
        updateDragViewShow();
    }

    /**
     * 本地下麦
     */
    private void localDownMedia() {
        // Leaves the mic; the live stream restarts only while a teacher is in the room, and the
        // hand-up button returns if hand-up is allowed.
        isOpenRtc = false;
        if (rtcMediaController != null) {
            rtcMediaController.release();
        }
        if (teacherId != 0) {
            reStartLiveMedia();
        }
        audioToNormal();
        if (bigClassRTCVideosView != null) {
            bigClassRTCVideosView.release();
        }
        if (allowHandUp) {
            toolsBarView.addHandUpBtn();
        }
        updateDragViewShow();
    }


    /**
     * 连麦时停止直播流
     */
    private void stopLiveMedia() {
        // Stops the live stream and the frame timer and clears the whiteboard delay so the board
        // does not wait for a stream that is gone.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        cleanFrameTime();
        setDelayTime(0);
        streamTime = 0;
    }

    /**
     * 下麦后重新拉直播流
     */
    private void reStartLiveMedia() {
        // updateMedia plays again, since isOpenRtc is already false at this point.
        updateMedia();
    }

    private void openMicAllowDialog(final long dstuserid, final long srcuserid, final long mediatype) {
        // Any earlier invite dialog is closed first so only one is open. Reject answers 0 and
        // accept answers 1, both with the invite's media type; the builder reference is cleared
        // either way.
        if (confirmMicDialog != null) {
            confirmMicDialog.dismiss();
        }
        openMicConfirmBuilder = new ConfirmBuilder()
                .setConfirmTitle(getString(mediatype == 2 ? R.string.open_handupforvideo1 : R.string.open_handupformic1))
                .setLeftViewText("\u62d2\u7edd")
                .setRightViewText("\u540c\u610f");
        confirmMicDialog = new ConfirmDialog(getContext(), openMicConfirmBuilder);
        confirmMicDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
            @Override
            public void onLeftClick() {
                confirmMicDialog.dismiss();
                classRoomController.getClassProtoConnect().bigClassMediaInteractUserRs(dstuserid, srcuserid, 0, mediatype);
                openMicConfirmBuilder = null;
            }

            @Override
            public void onRightClick() {
                classRoomController.getClassProtoConnect().bigClassMediaInteractUserRs(dstuserid, srcuserid, 1, mediatype);
                openMicConfirmBuilder = null;
            }
        });
        confirmMicDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reopens the stored invite once the permissions arrive.
        if (requestCode == PERMISSION_REQ_ID) {
            openMicAllowDialog(_dstUserId, _srcUserId, _mediaType);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Denial shows a dialog that leads to the app's permission settings and declines the
        // invite with the three-argument form of the reply.
        new AlertDialog.Builder(this)
                .setTitle("\u6743\u9650\u63d0\u793a").setMessage("\u9ea6\u514b\u98ce\u6743\u9650\u5df2\u88ab\u62d2\u7edd,\u65e0\u6cd5\u548c\u8001\u5e08\u8bed\u97f3\u4e92\u52a8\u54e6\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u70b9\u51fb\u5141\u8bb8\u6216\u5219\u524d\u5f80\u6743\u9650\u8bbe\u7f6e\u6253\u5f00")
                .setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtil.gotoPermission(getContext());
                    }
                }).show();
        classRoomController.getClassProtoConnect().bigClassMediaInteractUserRs(_dstUserId, _srcUserId, 0);

    }


    private void initReportData() {
        // The report session is keyed by the live id, user id and live type from the token, plus
        // device and app version info.
        String liveid = TokenParse.getLiveId(token);
        String userId = TokenParse.getUserId(token);
        ReportData.getInstance().init(token, liveid, userId, name, 0, EquipmentUtil.getBaseInfo(), "" + VersionUtils.getVersionCode(getContext()), TokenParse.getLiveType(token));

    }


    private ViewGroup playMediaContainer;
    private PlayMediaView playMediaView;
    private OrientationUtils orientationUtils;
    private BackgroundMonitor backgroundMonitor;
    private QXCClassParams qxcClassParams;

    /**
     * 更新滑窗
     */
    private void updateDragGroupStatus() {
        // Audio-only hides the window for video, audio and no stream; without audio-only it shows
        // for video and no stream and hides for other types. Full screen always hides it. The
        // audio-only placeholder is then updated.
        if (topBarView == null || dragGroup == null) {
            return;
        }
        if (topBarView.isOnlyAudio()) {
            if (mediaType == MEDIA_TYPE_VIDEO || mediaType == MEDIA_TYPE_AUDIO || mediaType == MEDIA_TYPE_NONE) {
                dragGroup.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mediaType == MEDIA_TYPE_VIDEO || mediaType == MEDIA_TYPE_NONE) {
                if (!isOpenRtc) {
                    dragGroup.setVisibility(View.VISIBLE);
                } else {
                    if (_mediaType == 1 && bigClassRTCVideosView.getCount() <= 2) {
                        dragGroup.setVisibility(View.VISIBLE);
                    } else {
                        dragGroup.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                dragGroup.setVisibility(View.INVISIBLE);
            }
        }
        if (layoutMode == LAYOUT_MODE_FULLSCREEN) {
            dragGroup.setVisibility(View.GONE);
        }
        updateOnlyAudioViewStatus();
    }


    /**
     * 是否显示 纯音频窗口
     * 不再 麦克风上 也不 在房间显示 视频音频界面
     *
     * @return false 隐藏 。 true 显示
     */
    private boolean isNeedShowOnlyAudioView() {
        // True for every type except desktop share, big camera and audio, which means no stream,
        // video and type 6 all count.
        return mediaType != MEDIA_TYPE_SHAREDESK && mediaType != MEDIA_TYPE_BIGCAMERA
                && mediaType != MEDIA_TYPE_AUDIO;
    }

    /**
     * 纯音频状态显示
     */
    private void updateOnlyAudioViewStatus() {
        // The placeholder shows only when the user picked audio-only, no interaction is active,
        // and the stream type allows it.
        if (topBarView.isOnlyAudio() && !isOpenRtc && isNeedShowOnlyAudioView()) {
            onlyAudioLiveView.setVisibility(View.VISIBLE);
        } else {
            onlyAudioLiveView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 更新连麦窗口状态
     */
    private void updateMicViewStatus() {
        // During an interaction an audio-type stream shows the mic window, and any other type
        // shows the RTC tiles; with no interaction both are hidden. Exceptions are printed and
        // ignored.
        try {
            int count = bigClassRTCVideosView.getCount();
            if (micLiveView != null && bigClassRTCVideosView != null) {
                if (isOpenRtc) {
                    if (mediaType != MEDIA_TYPE_AUDIO) {
                        bigClassRTCVideosView.setVisibility(View.VISIBLE);
                        micLiveView.setVisibility(View.INVISIBLE);
                    } else {
                        bigClassRTCVideosView.setVisibility(View.INVISIBLE);
                        micLiveView.setVisibility(View.VISIBLE);
                    }
                } else {
                    micLiveView.setVisibility(View.INVISIBLE);
                    bigClassRTCVideosView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 音频播放状态显示
     */
    private void updateAudioViewStatus() {
        if (audioLiveView == null) {
            return;
        }
        // The audio-stream window shows only for an audio stream with no interaction active.
        if (mediaType == MEDIA_TYPE_AUDIO && !isOpenRtc) {
            audioLiveView.setVisibility(View.VISIBLE);
        } else {
            audioLiveView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 删除 排麦的视频
     *
     * @param userId 用户id
     */
    private void delRemoteRTCById(String userId) {
        // Users without a tile are ignored; otherwise the tile is removed and the floating windows
        // are checked again.
        if (bigClassRTCVideosView.isExist(userId)) {
            bigClassRTCVideosView.delRemoteVideo(rtcMediaController.getVideoEngine(), userId);
            updateDragViewShow();
        }
    }


    @Override
    public void onEditClick() {
        // The fragment's edit and emoji buttons open the shared input dialog.
        inputEditDialog.show();
    }

    @Override
    public void onEmojClick() {
        inputEditDialog.showEmojView();
    }


    @Override
    public void tipUrlClick(String url) {
        showUrkDialog(url);
    }


    @Override
    public void onChatFragmentClick() {//聊天窗口消息
        showAndHidenTool();
        hidenSoftKeyView();
    }


    @Override
    protected void onPause() {
        // The player pauses in the background unless background play is on; once the activity is
        // being destroyed or has handed off to the floating window, it is left running.
        super.onPause();
        if (backgroundMonitor != null) {
            backgroundMonitor.pause();
        }
        if (liveCache != null && !liveCache.isBackgrounPlay() && !isDestory) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        // The player restarts on return only if background play is off and it is not already
        // playing.
        super.onResume();
        if (backgroundMonitor != null) {
            backgroundMonitor.resum();
        }
        if (liveCache != null && !liveCache.isBackgrounPlay() && !videoPlayer.isPlaying()) {
            videoPlayer.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void switchToVertical() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        // Records the orientation just requested, so the orientation helper starts from this
        // state.
        orientationUtils.recordCurOriention();
    }

    private void switchToHorionzal() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        orientationUtils.recordCurOriention();
    }

    private void showAndHidenTool() {
        // Toolbar toggling is blocked while the network warning is showing; any open mark list is
        // hidden, and cloud tools follow the top bar.
        if (netWorkWranView.getVisibility() == View.VISIBLE) {
            return;
        }
        dotMarkShowView.setVisibility(View.GONE);
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
            setCloudToolsVisable(false);
        } else {
            topBarView.show();
            setCloudToolsVisable(true);
        }
    }

    /**
     * 获取设备信息
     */
    private String getUserDevInfo() {
        // Builds the JSON reply for transfer type 1000: measured delay, the room, chat and
        // whiteboard addresses, a fixed version number, device info, the current pull address and
        // a loopback IP.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("netspeed", delay);
        jsonObject.put("mainproxy", classRoomController.getLinesManager().getSerLine() == null ? "" : classRoomController.getLinesManager().getSerLine().getAddress());
        jsonObject.put("chatproxy", chatController.getLine() != null ? chatController.getLine().getAddress() : "");
        jsonObject.put("wbproxy", whiteBoardView.getAddress());
        jsonObject.put("version", 302);
        jsonObject.put("devinfo", EquipmentUtil.getBaseInfo());
        jsonObject.put("rtmpPlay", rtmptAddr);
        jsonObject.put("ip", "127.0.0.1");
        return jsonObject.toJSONString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitRoom instead of finishing directly; false is returned for every key, and
        // super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitRoom();
        }

        return false;
    }


    private void updateBarrageView() {
        // Danmaku appears only in landscape and only when switched on.
        if (isVertical) {
            barrageView.setVisibility(View.INVISIBLE);
        } else {
            if (isOpenDanMu) {
                barrageView.setVisibility(View.VISIBLE);
            } else {
                barrageView.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void updateTopTipView() {
        if (chatFragmant == null) {
            return;
        }
        // The top tip view is for landscape only, and it follows the fragment's tip state.
        if (isVertical) {
            topTipView.setVisibility(View.INVISIBLE);
        } else {
            if (chatFragmant.isTopTipShow()) {
                topTipView.setVisibility(View.VISIBLE);
            } else {
                topTipView.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void topViewClose() {
        updateTopTipView();
    }

    private boolean isLocalPenForbid() {
        // The pen-forbid flag is stored for each live id, so it lasts across launches of the same
        // class.
        return XYPreference.getAppFlag("wbpen_forbid_" + TokenParse.getLiveId(token));
    }

    private void setLocalPenForbid(boolean status) {
        XYPreference.setAppFlag("wbpen_forbid_" + TokenParse.getLiveId(token), status);
    }


    /**
     * 进入小窗
     */
    public void enterPipStudentView() {
        // Parks the player, room controller, params and layout in GlobalData for the floating
        // window. It clears the controller's listeners and drops the field so onDestroy will not
        // release it, and marks the activity destroyed so onPause leaves the player playing. After
        // 200 ms it opens the floating window and finishes.
        if (isDestory) {
            return;
        }
        if (classRoomController == null) {
            return;
        }
        isDestory = true;
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        qxcClassParams.setOnlyAudio(topBarView.isOnlyAudio());
        GlobalData.liveVideoPlayer = videoPlayer;
        GlobalData.isOnlyAudio = topBarView.isOnlyAudio();
        GlobalData.videoScale = videoScale;
        GlobalData.qxcClassParams = qxcClassParams;
        GlobalData.classRoomController = classRoomController;
        GlobalData.layoutMode = layoutMode;


        classRoomController.clearAllListener();
        classRoomController = null;
        isNeedShowKick = false;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatDialogEntryHepler.getInstance().showFloatStuBigClassDialog(getApplicationContext(), qxcClassParams);
                finish();
            }
        }, 200);
    }


    /**
     * 状态切换
     *
     * @param isOnlyAudio 是否有 音频播放
     */
    private void onlyAudioStatucChange(boolean isOnlyAudio) {
        // The switch is refused, with a toast and the settings switch put back, when there is no
        // stream, when the stream is already audio, or during an interaction.
        if (streamName == null) {
            showToast("\u8001\u5e08\u8fd8\u672a\u5f00\u59cb\u76f4\u64ad~");
            liveSetDialogHelper.setOnlyAudio(!isOnlyAudio);
            return;
        }
        if (mediaType == MEDIA_TYPE_AUDIO) {
            showToast("\u5f53\u524d\u5df2\u662f\u97f3\u9891\u76f4\u64ad\u6a21\u5f0f~");
            liveSetDialogHelper.setOnlyAudio(!isOnlyAudio);
            return;
        }
        if (isOpenRtc) {
            if (_mediaType == 2) {
                showToast("\u5f53\u524d\u6b63\u5728\u89c6\u9891\u4e92\u52a8~");
            } else {
                showToast("\u5f53\u524d\u6b63\u5728\u8bed\u97f3\u4e92\u52a8~");
            }
            liveSetDialogHelper.setOnlyAudio(!isOnlyAudio);
            return;
        }
        // The choice is applied to the bar and player, saved for "live", and the stream is pulled
        // again in the new mode.
        topBarView.switchOnlyAudio(isOnlyAudio);
        videoPlayer.setOnlyAudio(isOnlyAudio);
        QXCCacheUtils.setAudioVideoMode("live", isOnlyAudio);
        updateMedia();
        showToast(isOnlyAudio ? "\u6b63\u5728\u5207\u6362\u5230\u97f3\u9891\u64ad\u653e" : "\u6b63\u5728\u5207\u6362\u5230\u89c6\u9891\u64ad\u653e");
        // Choosing audio-only while a video stream is on top moves the whiteboard back on top,
        // since the top area would otherwise show no picture.
        if (topBarView.isOnlyAudio() && layoutMode == LAYOUT_MODE_TOP_VIDEO
                && mediaType == MEDIA_TYPE_VIDEO) {
            layoutModeChange(LAYOUT_MODE_TOP_WB);
            updateDragGroupStatus();
        } else {
            updateDragGroupStatus();
        }
    }

    /**
     * 获取真实宽度
     */
    private int getScreenWidth() {
        // Returns the short side in portrait and the long side in landscape, for example 1080 in
        // portrait and 2340 in landscape on a 1080 x 2340 screen.
        int width = DimenUtil.getScreenWidth();
        int height = DimenUtil.getScreenHeight();
        boolean isV = OrientationUtils.isVerScreen(this);

        if (isV) {
            if (width > height) {
                return height;
            } else {
                return width;
            }
        } else {
            if (width < height) {
                return height;
            } else {
                return width;
            }
        }
    }

    /**
     * 获取真实高度
     */
    private int getScreenHeight() {
        // The opposite of getScreenWidth: the long side in portrait and the short side in
        // landscape.
        int width = DimenUtil.getScreenWidth();
        int height = DimenUtil.getScreenHeight();
        boolean isV = OrientationUtils.isVerScreen(this);
        if (isV) {
            if (width <= height) {
                return height;
            } else {
                return width;
            }
        } else {
            if (width >= height) {
                return height;
            } else {
                return width;
            }
        }

    }

    /**
     * 调整按钮位置
     */
    private void updateTopGroupView() {
        // The dot-tag bar container matches the top area but is 40 dp shorter; the bottom-bar
        // container and the network warning cover the top area exactly.
        ViewGroup.LayoutParams topViewLayoutParams = topViewGroup.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bottomBarContainerViewDotTag.getLayoutParams();
        layoutParams1.width = topViewLayoutParams.width;
        layoutParams1.height = topViewLayoutParams.height - DensityUtil.dp2px(getContext(), 40);
        bottomBarContainerViewDotTag.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBarContainerView.getLayoutParams();
        layoutParams.width = topViewLayoutParams.width;
        layoutParams.height = topViewLayoutParams.height;
        bottomBarContainerView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) netWorkWranView.getLayoutParams();
        layoutParams3.width = topViewLayoutParams.width;
        layoutParams3.height = topViewLayoutParams.height;
        netWorkWranView.setLayoutParams(layoutParams3);
    }

    private void showNetWorkWranView() {
        // The warning hides both bars so they cannot be used over it; showAndHidenTool also stays
        // blocked while it shows.
        topBarView.hiden();
        bottomBarView.hiden();
        netWorkWranView.setVisibility(View.VISIBLE);
    }

    private void hidenNetWorkWranView() {
        netWorkWranView.setVisibility(View.GONE);
    }


    private void setCloudToolsVisable(boolean visable) {
        // Cloud-note tools can only appear while the whiteboard is on top, whatever the caller
        // asks.
        if (whiteBoardView == null) {
            return;
        }
        whiteBoardView.setShowCloudNoteTools(visable && layoutMode == LAYOUT_MODE_TOP_WB);
    }

    private StuGroupConfig stuGroupConfig;

    private void initGroupConfig() {
        // On error an empty default config is stored and cloud notes are turned off.
        ApiUtils.reqStuGroupConfig(TokenParse.getGroupId(token), new ApiUtils.ApiUtilsListener<StuGroupConfig>() {
            @Override
            public void onSuccess(StuGroupConfig data) {
                stuGroupConfig = data;
                whiteBoardView.setSupportCloudNote(stuGroupConfig.isOpenNode());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                stuGroupConfig = new StuGroupConfig();
                whiteBoardView.setSupportCloudNote(false);
            }
        });
    }

    private void callScreenShotWb() {
        // Takes a bitmap of the page now shown on the board and opens it in an image dialog; a
        // null bitmap opens nothing.
        Bitmap bitmap = ScreenShotUtils.getViewGroupBitmapNoBg(whiteBoardView.getCurrentShowDocView());
        if (bitmap != null) {
            ImageDialog2 imageDialog1 = new ImageDialog2(getContext(), bitmap);
            imageDialog1.show();
        }
    }

    private Context getContext() {
        // Returns the activity itself, so the casts to Activity elsewhere always succeed.
        return this;
    }

    private void updateSwitchLine() {
    }

    @Override
    public void onChatInited() {
    }
}
