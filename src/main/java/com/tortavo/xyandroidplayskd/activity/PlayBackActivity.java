/*
 * Plays back a recorded lecture. It drives a VideoPlayer made of timed VideoBean segments, and it
 * replays whiteboard, room-event, question, exam and chat data at the same absolute timestamp as
 * the video. onCreate runs initPlayer, initView and initDate in that order. When the Connection
 * reports a login, loginRs asks for the playback mode, loads the line lists and room data, and
 * ends in dataInited, which picks a line and calls startPlay. playMode 1 is interactive data
 * playback and playMode 0 is plain video or audio playback, and each mode keeps its own
 * PlayBackLineManager. For the floating small window, enterPipWindow parks the player, connection
 * and line managers in GlobalData, and the next instance reads them back in onCreate.
 */
package com.tortavo.xyandroidplayskd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tortavo.cache.CacheManager;
import com.tortavo.classboardsdk.api.ApiDataCache;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.chatmodule.chatlist.ChatListDialog;
import com.tortavo.classcommonlib.chatmodule.chatlist.ChatListShow;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.chooseoption.QuestionPlayDataView;
import com.tortavo.classcommonlib.frament.ChatPlayBackFragmant;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.model.StuGroupConfig;
import com.tortavo.classcommonlib.ui.Floating.FloatingWidget;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.cloudnote.CloutNoteToolsView;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmRuiDaDialog;
import com.tortavo.classcommonlib.ui.dots.dotmarkshow.DotMarkShowView;
import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.classcommonlib.ui.drag.OnDragViewListener;
import com.tortavo.classcommonlib.ui.exam.ExamView;
import com.tortavo.classcommonlib.ui.tabview.CommomViewTab;
import com.tortavo.classcommonlib.utils.BackgroundMonitor;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.net.NetWorkUtils2;
import com.tortavo.classcommonlib.utils.playmode.OnPlayModeListener;
import com.tortavo.classcommonlib.utils.playmode.PlayModeUtils;
import com.tortavo.classcommonlib.utils.statusbar.StatusBarUtil;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.classcommonlib.web.QXYWebView;
import com.tortavo.classroomproto.inter.OnDataPlayListener;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.data.PublicData;
import com.tortavo.server.utils.FileUtils;
import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.api.ApiUtils;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineManager;
import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.constant.Constant;
import com.tortavo.xyandroidplayskd.constant.PlayGlobal;
import com.tortavo.xyandroidplayskd.controller.PlayBackController;
import com.tortavo.xyandroidplayskd.controller.listener.OnControllerVisableListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnKuaiJinTuiListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnMediaPlayerListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayStatusListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTimeListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnPlayTypeSwitchListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnSwitchLineListener;
import com.tortavo.xyandroidplayskd.controller.listener.OnVideoPlayerControllerListener;
import com.tortavo.xyandroidplayskd.controller.listener.QXCPlayBackSDKReportListener;
import com.tortavo.xyandroidplayskd.custom.ReportPlayInfo;
import com.tortavo.xyandroidplayskd.data.ChatBroadMsg;
import com.tortavo.xyandroidplayskd.data.ChatData;
import com.tortavo.xyandroidplayskd.data.ExamData;
import com.tortavo.xyandroidplayskd.data.MediaPlayManager;
import com.tortavo.xyandroidplayskd.data.RoomData;
import com.tortavo.xyandroidplayskd.data.RoomQuestionData;
import com.tortavo.xyandroidplayskd.data.WbData;
import com.tortavo.xyandroidplayskd.data.bean.MediaBean;
import com.tortavo.xyandroidplayskd.data.bean.PageBean;
import com.tortavo.xyandroidplayskd.data.bean.RoomBean;
import com.tortavo.xyandroidplayskd.data.bean.WbInvokeBean;
import com.tortavo.xyandroidplayskd.dialog.VideoClarity;
import com.tortavo.xyandroidplayskd.listener.CommonCallBack;
import com.tortavo.xyandroidplayskd.manager.VideoPlayerManager;
import com.tortavo.xyandroidplayskd.player.VideoForLivePlayer;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;
import com.tortavo.xyandroidplayskd.report.UserVodReport;
import com.tortavo.xyandroidplayskd.service.FloatDialogEntryHepler;
import com.tortavo.xyandroidplayskd.service.GlobalData;
import com.tortavo.xyandroidplayskd.thumbnail.ThumbNailItem;
import com.tortavo.xyandroidplayskd.thumbnail.ThumbNailView;
import com.tortavo.xyandroidplayskd.utils.Connection;
import com.tortavo.xyandroidplayskd.utils.FloatWindowUtils;
import com.tortavo.xyandroidplayskd.utils.HttpServerHepler;
import com.tortavo.xyandroidplayskd.utils.JsonUtils;
import com.tortavo.xyandroidplayskd.utils.PlayProgressCacheUtils;
import com.tortavo.xyandroidplayskd.utils.UIUtils;
import com.tortavo.xyandroidplayskd.utils.UrlUtils;
import com.tortavo.xyandroidplayskd.utils.VideoBeanUtils;
import com.tortavo.xyandroidplayskd.utils.VideoLogUtil;
import com.tortavo.xyandroidplayskd.utils.VideoPlayerUtils;
import com.tortavo.xyandroidplayskd.view.AudioLiveView;
import com.tortavo.xyandroidplayskd.view.NetWorkWranView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaForVodView;
import com.tortavo.xyandroidplayskd.view.subsectionbar.SeekBarBean;
import com.tortavo.xyandroidplayskd.view.wb.QXCWhiteboardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.qxcdanmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity owns every piece of playback state as a field, and the anonymous listeners change
 * it only through posts to the main-looper handler or on the UI thread. For that reason most
 * methods assume they run on the main thread.
 */
public class PlayBackActivity extends AppCompatActivity {


    public static final String TAG = "qxc-log PlayBack";
    private static final String TOKEN = "token";

    private static final String TITLE = "title";
    private static final String VIDEOBEANS = "videobeans";
    private static final String SOURCEBEANS = "sourceBeans";
    private static final String QXCPARAMS = "QXCPARAMS";
    private static final String CLASSID = "classid";
    private static final String PATH = "path";
    private static final String PLAY_TYPE = "playtype";
    private static final String NAME = "name";
    private static final String WATERMARKVAL = "watermarkval";

    public static final int PLAY_TYPE_LOCAL = 0;
    public static final int PLAY_TYPE_ONLINE = 1;

    private VideoPlayer mVideoPlayer;
    private long mDurationSum = 0;               // 总时长
    private List<VideoBean> videoBeans;        // 视频集合
    /**
     * Index into videoBeans of the segment loaded in the player. -1 means no segment is loaded
     * yet, so the next startSeek has to switch the source and cannot just seek inside the current
     * segment.
     */
    private int mVideoIndex = -1;
    private List<SeekBarBean> seekBarBeans;
    private PlayBackController controller;
    private String title = null;
    private String token = null;
    private String classId = null;
    private String path = null;
    private String name = null;
    private boolean isShowWaterFloat = true;
    private String waterMarkValue = null;


    /**
     * Set from the intent in initDate. Every local-versus-online branch below reads it, including
     * isCachePlay and getRealToken.
     */
    private int playType = PLAY_TYPE_ONLINE;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Global position in milliseconds where playback should resume. The status query fills it
     * (seconds times 1000), cached progress can replace it, and the time callback and line
     * switches update it. startPlay treats -1 and 0 as "no position known".
     */
    private long lastStartTs = -1;
    private FloatingWidget floatingWidget;
    private ThumbNailView thumbNailView;
    private ConfirmRuiDaDialog confirmNetPlayDialog;
    private Connection connection;

    private boolean isForceHor = false;          // 强制横屏
    private boolean isToastNetStatusInfo = false; //提示网络状态信息

    private boolean isAllowMobileNetPlay = true;//  是否允许移动流量播放
    private String waterMarkColor = "#40000000";
    private Context mContext;
    private boolean isFirstRecNet = true;
    private boolean isReadFirstPlay = false;

    private boolean isBackgrounPlay = true;
    private boolean isResumePlay = false;
    private boolean isInitPlayed = false;
    /**
     * 1 selects interactive data playback and 0 selects video or audio playback. queryPlayBackMode
     * overwrites it, and the switch methods flip it between the two values.
     */
    private int playMode = 1;
    private CommomViewTab xyViewTab;

    private QuestionPlayDataView questionView;
    private RoomBean curQuestion;
    private QXCWhiteboardView qxcWhiteboardView;

    private DragRelativeLayout dragViewGroup;
    private int layouType = 1;
    /**
     * Says which view sits in the large top area: the whiteboard (LAYOUT_SWITCH_TOP_WB) or the
     * video player. The other view goes into the small draggable window.
     */
    private int layoutSwitchTopType = Constant.LAYOUT_SWITCH_TOP_WB;

    /**
     * Width-to-height ratios used to size the top area and the drag window. updateMediaTypeView
     * replaces topVideoScale with the ratio of the current segment.
     */
    private float topWbScale = 16 / 9f;
    private float topVideoScale = 16 / 9f;
    /**
     * The drag window's width as a fraction of the screen width, or of the screen height in full
     * screen. For example, 0.3 of 1080 px gives 324 px.
     */
    private float dragScale = 0.3f;

    private AudioLiveView audioLiveView;
    /**
     * The media type of the last segment laid out. updateMediaTypeView returns early while the
     * type stays the same, so the layout is only rebuilt on a change.
     */
    private int mediaType = Constant.MEDIA_TYPE_NONE;
    private boolean isSupportPlayData = false;
    private boolean isSupportPlayVideo = false;

    private PlayMediaForVodView playMediaView;
    private ViewGroup topContent;
    private ViewGroup topMediaPlay;
    private ViewGroup topToolView;
    private ViewGroup topLayout;
    private MediaPlayManager mediaPlayManager;
    private NetWorkUtils2 netWorkUtils;
    /**
     * Decryption key handed to the player, the media view and the local HTTP helper. It keeps this
     * initial value when no key is found in the local config file.
     */
    private int encryKey = -99999;
    private String encryMapKey = "encrykey";


    private QXCPlayParams qxcPlayParams;
    private ChatListDialog chatListDialog;
    private ChatPlayBackFragmant chatFragment;
    private View showChatListBtn;
    private View showVerChatListBtn;

    private RoomData roomData;
    private WbData wbData;
    private RoomQuestionData roomQuestionData;


    /**
     * The line manager in use. dataInited points it at the data, audio or video manager depending
     * on the mode.
     */
    private PlayBackLineManager playBackLineManager;
    private PlayBackLineManager playAudioPlayBackLineManager;
    private PlayBackLineManager playDataPlayBackLineManager;
    private PlayBackLineManager playVideoPlayBackLineManager;
    /**
     * Set once the user enters the floating window. onDestroy and onPause then leave the player,
     * connection and GlobalData alone because the float window now owns them.
     */
    private boolean isPipClick = false;
    /**
     * True when this instance was opened from the floating window with a parked player in
     * GlobalData. It skips the status query and the fresh connect, and it makes the first seek
     * reuse the player's loaded source.
     */
    private boolean isPipToEnter = false;
    /**
     * Lets the first startSeek of a floating-window return only seek inside the player's existing
     * source. Every later seek switches the source normally.
     */
    private boolean isFirstPlay = true;
    /**
     * Set when the floating window was requested from data or audio mode. The request waits until
     * video playback reports onPlaying and then enters the window.
     */
    private boolean isEnterPipForPlay = false;
    /**
     * Local-cache lookup tables from media name to file name, parsed from JSON in initMediaMap.
     * They stay null for online playback.
     */
    private Map<String, String> mediaUrlMap;
    private Map<String, String> playDataMediaUrlMap;
    private ChatData chatData;

    private StuGroupConfig stuGroupConfig = new StuGroupConfig();
    private CloutNoteToolsView cloutNoteToolsView;
    private boolean isSetSupportCloudNote = true;
    private ChatBroadMsg chatBroadMsg;

    private boolean isSupportDownPlay = false;
    private boolean isOpenDownplay = false;

    private CacheManager cacheManager;
    private boolean isLocalAudio = false;

    private ReportPlayInfo reportPlayInfo;
    private HttpServerHepler httpServerHepler;

    /**
     * Remembers how video mode was entered: 1 means from data mode through the audio button.
     * switchAudioVideo uses it to return to data mode rather than toggle audio inside video mode.
     */
    private int lastPlayMode = 0;
    private boolean isDestory = false;

    /**
     * Time the activity was created, in milliseconds. exitCallback reports it as the entry time,
     * paired with the exit time.
     */
    private long timeIn = 0L;

    private UserVodReport userVodReport;
    private BackgroundMonitor backgroundMonitor;

    /**
     * Progress captured when a seek starts. reportPlayInfoFun reports it as the stop point when it
     * is above 0, and every report resets it to -1.
     */
    private long preEndProgress = -1;
    private QXCBoradCastReceiver qxcBoradCastReceiver;
    private ExamView examView;
    private AppCompatImageView examBtn;
    private ExamData examData;
    private QXYWebView qxyWebView;


    /**
     * playMode 1 means data playback. These two predicates are the only places where the numeric
     * encoding is read.
     */
    private boolean isPlayDataType() {
        return playMode == 1;
    }

    private boolean isPlayVideoType() {
        return playMode == 0;
    }

    /**
     * Starts online playback from a bare token and a display name. initDate reads these extras
     * back when QXCPARAMS is absent.
     */
    public static void playOnLine(Context context, String token, String name) {
        Log.d(TAG, "playOnLine token = " + token);
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(TOKEN, token);
        intent.putExtra(NAME, name);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_ONLINE);
        context.startActivity(intent);
    }


    public static void playOnLine(Context context, QXCPlayParams qxcPlayParams) {
        Log.d(TAG, "playOnLine token = " + qxcPlayParams.getToken());
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(QXCPARAMS, qxcPlayParams);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_ONLINE);
        context.startActivity(intent);
    }

    /**
     * Same as playOnLine with parameters, but adds FLAG_ACTIVITY_NEW_TASK so the launch works from
     * a context that is not an Activity, such as the floating window.
     */
    public static void playOnLineForPip(Context context, QXCPlayParams qxcPlayParams) {
        Log.d(TAG, "playOnLine token = " + qxcPlayParams.getToken());
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(QXCPARAMS, qxcPlayParams);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_ONLINE);
        context.startActivity(intent);
    }


    /**
     * Starts local playback from a class id and a download directory. initDate appends a trailing
     * separator to the directory before building file paths from it.
     */
    public static void playLocalById(Context context, String liveId, String openDir, String waterMarkValue) {
        Log.d(TAG, "playLocal classId = " + liveId + " path=" + openDir);
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(CLASSID, liveId);
        intent.putExtra(PATH, openDir);
        intent.putExtra(WATERMARKVAL, waterMarkValue);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_LOCAL);
        context.startActivity(intent);
    }


    /**
     * Like playLocalById, but the class id is parsed from the token first.
     */
    public static void playLocal(Context context, String token, String openDir, String waterMarkValue) {
        String classId = TokenParse.getLiveId(token);
        Log.d(TAG, "playLocal classId = " + classId + " path=" + openDir);
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(CLASSID, classId);
        intent.putExtra(PATH, openDir);
        intent.putExtra(WATERMARKVAL, waterMarkValue);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_LOCAL);
        context.startActivity(intent);
    }


    /**
     * Starts local playback with full parameters. initParams falls back to the default download
     * path when the parameters carry no path.
     */
    public static void playLocal(Context context, QXCPlayParams qxcPlayParams) {
        Log.d(TAG, "playLocal token = " + qxcPlayParams.getToken());
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(QXCPARAMS, qxcPlayParams);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_LOCAL);
        context.startActivity(intent);
    }

    public static void playLocalForPip(Context context, QXCPlayParams qxcPlayParams) {
        Log.d(TAG, "playLocal token = " + qxcPlayParams.getToken());
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(QXCPARAMS, qxcPlayParams);
        intent.putExtra(PLAY_TYPE, PLAY_TYPE_LOCAL);
        context.startActivity(intent);
    }

    /**
     * The setup order matters. initPlayer creates the controller and player that initView attaches
     * to the layout. initView creates the views that initDate wires listeners to. initDate sets
     * playType, which the isCachePlay checks below depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_back);
        // Landscape is requested before any views are built. initPlayer checks the same flag to go
        // straight to full screen and hide the full-screen switch.
        if (isForceHor) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        // A player left in GlobalData means this instance is a return from the floating window.
        // The flag has to be set before initPlayer takes that player and clears the global.
        if (GlobalData.videoPlayer != null) {
            isPipToEnter = true;
        }

        // Passed to UserVodReport and ReportPlayInfo indirectly through the activity state.
        // onPause and onResume feed it the background flag, and its exit callback closes playback.
        backgroundMonitor = new BackgroundMonitor(this);

        initPlayer();
        initView();
        initDate();

        // For online playback, the audio-only preference saved for replay is restored. For local
        // playback, the flag comes from the launch parameters instead.
        if (!isCachePlay()) {
            initPlayMode();
        }

        if (isCachePlay()) {
            controller.setIsAudio(isLocalAudio);
        }


        // The local-play token comes from FileUtil by class id, so the watch report and later
        // calls work without an online token.
        String tokenT = getRealToken();
        userVodReport = new UserVodReport(this, tokenT);
        backgroundMonitor.setOnBackgroundMonitorCallback(new BackgroundMonitor.OnBackgroundMonitorCallback() {
            @Override
            public void onExit() {
                //用户退出
                exit();
            }
        });
        // Progress as a fraction of total length. For example, 30000 of 120000 gives 0.25. It
        // returns -1 while the controller is missing or the total is still 0, which also avoids
        // dividing by zero.
        userVodReport.setOnUserVodReportListener(new UserVodReport.OnUserVodReportListener() {
            @Override
            public float getVodPro() {

                if (controller == null) {
                    return -1;
                }
                long totalP = controller.getTotalProgress();
                long curP = controller.getCurProgress();
                if (totalP == 0) {
                    return -1;
                } else {

                    return (1f * curP / totalP);
                }

            }

            @Override
            public long getTs() {
                return controller.getCurProgress();
            }
        });
        userVodReport.start();

        // The watermark needs the token or watermark value set in initDate, so it is created only
        // afterwards.
        initFloatWidget();
        initEvent();
        // Size comes before position, because updateLayoutPos reads the heights and widths that
        // updateLayoutSize has just written.
        updateLayoutSize();
        updateLayoutPos();


        // The question view uses its vertical layout whenever the player is not in full screen.
        questionView.setVertical(!mVideoPlayer.isFullScreen());

        // Local playback gives the whiteboard the download folder for its assets and uses the
        // class id as the controller token. Online playback uses the real token.
        if (playType == PLAY_TYPE_LOCAL) {
            qxcWhiteboardView.setFilePath(getFilePath());
            controller.setToken(classId);
        } else {
            controller.setToken(getRealToken());
        }
        // The room title and the group config are fetched asynchronously. Their callbacks update
        // the title and the cloud-note visibility later.
        reqRoomTitle();
        initGroupConfig();
        timeIn = System.currentTimeMillis();
    }


    /**
     * Copies the launch parameters into fields. A local audio-only cache gets the "_QXCAUDIO"
     * suffix on the class id, which gives it its own folder under getFilePath and its own
     * progress-cache key.
     */
    private void initParams() {
        qxcPlayParams = (QXCPlayParams) getIntent().getSerializableExtra(QXCPARAMS);
        token = qxcPlayParams.getToken();
        title = qxcPlayParams.getTitle();
        name = qxcPlayParams.getName();
        isShowWaterFloat = qxcPlayParams.isShowWaterMark();
        waterMarkValue = qxcPlayParams.getWaterMarkValue();
        path = qxcPlayParams.getPath();
        // Without a path in the parameters, the default download directory from ToolUtils is used.
        if (path == null) {
            path = ToolUtils.getDownPlayPath(this);
        }
        classId = qxcPlayParams.getPlayId();
        waterMarkColor = qxcPlayParams.getWaterMarkColor();
        isToastNetStatusInfo = qxcPlayParams.isToastNetStatusInfo();
        isAllowMobileNetPlay = qxcPlayParams.isAllowMobileNetPlay();
        isBackgrounPlay = qxcPlayParams.isBackgrounPlay();
        Log.d("QXCStuLive", " token = " + token + " version=3.0.7");
        isSetSupportCloudNote = qxcPlayParams.isOpenCloudNotes();
        isLocalAudio = qxcPlayParams.isAudio();
        if (isCachePlay() && isLocalAudio) {
            classId = classId + "_QXCAUDIO";
        }

        // Published globally so the back listener and the report callbacks can pass the same
        // parameters back to the host.
        PlayGlobal.qxcPlayParams = qxcPlayParams;
    }


    /**
     * The whiteboard is created in code rather than inflated, because updateLayoutSwitchTopView
     * moves it between the top area and the drag window.
     */
    private void initView() {

        qxcWhiteboardView = new QXCWhiteboardView(this);
        qxcWhiteboardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topLayout = findViewById(R.id.top_layout);
        topContent = findViewById(R.id.top_content);
        topToolView = findViewById(R.id.top_tool_view);
        playMediaView = findViewById(R.id.playMediaView);
        topMediaPlay = findViewById(R.id.top_media_play);
        dragViewGroup = findViewById(R.id.drag_layout);
        // The controller created in initPlayer is placed over the top area so it covers whichever
        // view is on top.
        topToolView.addView(controller);
        questionView = findViewById(R.id.selectchoose_view);
        audioLiveView = findViewById(R.id.audio_liveview);

        // Places the whiteboard and player for the default top type before any data arrives.
        updateLayoutSwitchTopView();

        // The media manager plays embedded media clips from room data in the separate
        // playMediaView, not in the main player.
        mediaPlayManager = new MediaPlayManager(this, playMediaView);
        xyViewTab = (CommomViewTab) findViewById(R.id.xyviewTab);

        chatFragment = ChatPlayBackFragmant.create();

        xyViewTab.addView("聊天互动", chatFragment).build();

        thumbNailView = controller.getThumbNailView();
        cloutNoteToolsView = controller.getCloutNoteToolsView();


        // The chat list dialog gets both show buttons, one for the portrait layout and one for the
        // landscape layout.
        chatListDialog = (ChatListDialog) findViewById(R.id.chatlist_view);
        showChatListBtn = findViewById(R.id.show_chatlist_btn);
        showVerChatListBtn = findViewById(R.id.show_ver_chatlist_btn);
        chatListDialog.setShowChatListBtn(showChatListBtn, showVerChatListBtn);

        examView = findViewById(R.id.exam_view);
        examBtn = findViewById(R.id.exam_btn);

    }

    /**
     * Wires the UI listeners. It must run after initView and initDate, because it uses
     * chatFragment, cloutNoteToolsView, questionView and dragViewGroup.
     */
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


        chatFragment.setOnChatFragmentListener(new ChatPlayBackFragmant.OnChatFragmentListener() {
            @Override
            public void onChatFragmentClick() {

            }

            @Override
            public void onEmojClick() {

            }

            @Override
            public void onEditClick() {

            }

            @Override
            public void onChatInited() {

            }

            @Override
            public void onUrlClick(String url) {

                showUrkDialog(url);
            }
        });

        cloutNoteToolsView.setOnCloutNoteToolsListener(new CloutNoteToolsView.OnCloutNoteToolsListener() {
            @Override
            public void openEnable(boolean isEnable) {
                // While drawing on cloud notes is enabled, the controller overlay is hidden and
                // the whiteboard accepts input. Turning drawing on also hides the top and bottom
                // bars.
                controller.setShow(!isEnable);
                qxcWhiteboardView.setWbEnable(isEnable);
                if (isEnable) {
                    controller.setTopBottomVisible(false);
                }
            }

            @Override
            public void openShow(boolean isOpen) {
                qxcWhiteboardView.showCloudNote(isOpen);
            }

            @Override
            public void openThumbNail(boolean isOpen) {
                // Thumbnails open only when notes exist. The one-time toast is tied to an app
                // flag, so it shows only on the first successful open. Otherwise the toggle is
                // reset to off.
                if (thumbNailView.hasThumbNail()) {
                    if (!XYPreference.getAppFlag("cloudnote_openthumbnail")) {
                        ToastUtils.showCenter(getContext(), "已打开云笔记缩略图");
                    }

                    XYPreference.setAppFlag("cloudnote_openthumbnail", true);
                    thumbNailView.setShow(isOpen);
                } else {
                    ToastUtils.showCenter(getContext(), "还未记笔记，无缩略图");
                    cloutNoteToolsView.setOpenCloudNoteThumbNail(false);
                }


            }

        });

        // Submissions are answered locally from the stored question result. Nothing is sent, and
        // without a current question the submit does nothing.
        questionView.setOnQuestionViewListener(new QuestionPlayDataView.OnQuestionViewListener() {
            @Override
            public void onSubmit(long questionId, int msgType, List<Long> itemList) {

                if (curQuestion != null) {
                    questionView.questionResultSync(msgType, curQuestion.getQuestionResult().createResultItemList(itemList),
                            curQuestion.getQuestionResult().getRightPercent(), curQuestion.getQuestionResult().getTotalResult(), curQuestion.getQuestionResult().getShowUserNum());
                }
            }
        });


        // A tap on the small draggable window swaps the whiteboard and the video between the top
        // area and the small window. Drag events are ignored.
        dragViewGroup.setDragFrameListener(new OnDragViewListener() {
            @Override
            public void dragMoveEnd() {

            }

            @Override
            public void dragMoving() {

            }

            @Override
            public void onDown() {
            }

            @Override
            public void onClick() {
                toggleLayoutSwitchTopType();
            }
        });

    }


    /**
     * Reads the launch extras and builds the data sources (room, whiteboard, question, chat), the
     * Connection, the encryption key and their listeners, and then connects or resumes login. The
     * data listeners post UI work to the handler, so their callbacks may arrive off the main
     * thread.
     */
    private void initDate() {
        qxcBoradCastReceiver = new QXCBoradCastReceiver(this);
        qxcBoradCastReceiver.setOnQXCBoradCastReceiverListener(new QXCBoradCastReceiver.OnQXCBoradCastReceiverListener() {
            @Override
            public void onExit() {
                exit();
            }
        });

        // Clears the API cache left by an earlier playback before any new query runs.
        ApiDataCache.clean();
        mContext = getApplicationContext();
        // playType has to be read before everything below, since the local and online branches
        // choose where the class id, path and token come from.
        playType = getIntent().getIntExtra(PLAY_TYPE, PLAY_TYPE_ONLINE);
        if (playType == PLAY_TYPE_LOCAL) {
            controller.setLocalPlay(true);
            // With full parameters, a token present in them overrides the play id with the live id
            // parsed from the token.
            if (getIntent().hasExtra(QXCPARAMS)) {
                initParams();
                if (token != null) {
                    classId = TokenParse.getLiveId(token);
                }
            } else {
                classId = getIntent().getStringExtra(CLASSID);
                path = getIntent().getStringExtra(PATH);
                path = FileUtil.addLastSeparator(path);
                waterMarkValue = getIntent().getStringExtra(WATERMARKVAL);
            }
            controller.setTitle(title);
        } else {
            controller.setLocalPlay(false);
            if (getIntent().hasExtra(QXCPARAMS)) {
                initParams();
                classId = TokenParse.getLiveId(token);
            } else {
                token = getIntent().getStringExtra(TOKEN);
                name = getIntent().getStringExtra(NAME);
                classId = TokenParse.getLiveId(token);
            }
        }


        // The reporter gets the external parameters only when launched with QXCPARAMS.
        reportPlayInfo = new ReportPlayInfo(getContext(), getRealToken(), name, qxcPlayParams != null ? qxcPlayParams.getExParam() : null);
        // Returns the current global progress while playing and -1 otherwise, so paused time is
        // not counted.
        reportPlayInfo.setOnCurTime(new ReportPlayInfo.OnCurTime() {
            @Override
            public int getCurTime() {
                if (mVideoPlayer.isPlaying()) {
                    return (int) controller.getCurProgress();
                }

                return -1;
            }
        });


        if (mVideoPlayer != null) {
            reportPlayInfo.setCurRate(mVideoPlayer.getSpeed());
        }

        // Room data drives question pop-ups and media clips at the playback time. Its callbacks
        // forward to invokeQuestion and mediaPlayManager.
        roomData = new RoomData();
        roomData.setOnRoomDataListener(new RoomData.OnRoomDataListener() {
            @Override
            public void onQuestionSeekRequestion(RoomBean question) {
                invokeQuestion(question);
            }

            @Override
            public void onMediaSeekResult(MediaBean media) {
                if (mediaPlayManager == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // In local playback an http clip URL is replaced by a cached file. The
                        // media maps are tried first, then the file named after the URL inside the
                        // class folder.
                        if (playType == PLAY_TYPE_LOCAL) {
                            if (media != null && media.getUrl() != null && media.getUrl().startsWith("http")) {
                                String path = getPathFromMediaMap(media.getUrl());
                                if (StringUtils.isEmpty(path)) {
                                    path = getFilePath() + "/" + UrlUtils.getNameByUrl(media.getUrl());
                                }
                                media.setUrl(path);
                            }
                        }
                        mediaPlayManager.invokeMediaPlay(media);
                    }
                });

            }

            // The media URL request goes through the connection, and the response comes back
            // through onMediaUrlRs into roomData.mediaUrlRs.
            @Override
            public void onMediaUrlRq(String mediaName) {
                if (connection != null) {
                    connection.mediaUrlRq(mediaName);
                }
            }

            @Override
            public void onRunSeekResult(List<RoomBean> roomBeanList, boolean needCleanShape) {

            }
        });


        // Whiteboard data replays drawing commands by time, and it reads the controller's speed
        // for timing.
        wbData = new WbData();

        wbData.setOnWbDataListener(new WbData.OnWbDataListener() {
            @Override
            public double getSpeed() {
                return controller.getSpeedVal();
            }

            // A seek that needs a clean board clears all shapes first. A normal time tick only
            // flushes before the new commands are applied.
            @Override
            public void onRunSeekResult(List<WbInvokeBean> wbRuns, boolean needCleanShape) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needCleanShape) {
                            qxcWhiteboardView.cleanAllShape();
                        } else {
                            qxcWhiteboardView.flushShape();
                        }

                        qxcWhiteboardView.runWbData(wbRuns);
                    }
                });

            }

            @Override
            public void onRequestShapeResult(String docId, String pageId, List<WbInvokeBean> shapes) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        qxcWhiteboardView.renderShapeList(docId, pageId, shapes);
                    }
                });

            }
        });

        // Only questions are replayed in video mode. dataInited enables this source for video mode
        // and disables roomData.
        roomQuestionData = new RoomQuestionData();
        roomQuestionData.setOnRoomDataListener(new RoomQuestionData.OnRoomDataListener() {
            @Override
            public void onQuestionSeekRequestion(RoomBean question) {
                invokeQuestion(question);
            }

        });


        // ChatBroadMsg gets a null token for local playback. Local chat is read from the class
        // folder and online chat is read by token.
        chatData = new ChatData();
        chatBroadMsg = new ChatBroadMsg(isCachePlay() ? null : token);
        chatData.setChatBroadMsg(chatBroadMsg);
        if (playType == PLAY_TYPE_LOCAL) {
            chatData.setPath(path + classId);
        } else {
            chatData.setToken(token);
        }

        // The chat fragment is filled on the main thread, one item per chat returned for the
        // current time.
        chatData.setOnChatDataListener(new ChatData.OnChatDataListener() {
            @Override
            public void onChatResult(List<ChatShowBean> chats) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatShowBean item : chats) {
                            chatFragment.addChat(item);
                        }
                    }
                });
            }
        });

        // Keeps the chat list in sync with the broadcast messages. Each batch may clear, delete or
        // add items, and the last UUID is remembered for the next batch.
        if (chatBroadMsg != null) {
            chatBroadMsg.setOnChatBroadMsgListener(new ChatBroadMsg.OnChatBroadMsgListener() {
                @Override
                public void onChatList(List<ChatShowBean> data, boolean isClear) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // When a clear batch starts with the same UUID as the last item shown,
                            // only the data is cleared rather than the view with no animation.
                            if (isClear) {
                                if (data == null || data.size() == 0) {
                                    chatListDialog.clearNoAnim();
                                } else {
                                    ChatShowBean chat = data.get(0);
                                    if (chat.getUuid() != null && chat.getUuid().equals(chatListDialog.getPreUUID())) {
                                        chatListDialog.onlyClearData();
                                    } else {
                                        chatListDialog.clearNoAnim();
                                    }
                                }


                            }
                            // After the optional clear, each item either deletes a chat by id or
                            // adds it. updateData gets false after a clear and true for an
                            // incremental batch.
                            if (data == null) {
                                return;
                            }
                            for (int i = 0; i < data.size(); i++) {
                                ChatShowBean chat = data.get(i);
                                if (chat.isDel()) {
                                    chatListDialog.delChat(chat.getId());
                                } else {
                                    chatListDialog.addChat(data.get(i));
                                }
                                chatListDialog.setPreUUID(chat.getUuid());
                            }
                            chatListDialog.updateData(!isClear);
                        }
                    });

                }
            });
        }

        // The whiteboard asks for page shapes as pages come up. The first request for a page goes
        // to the server, and later requests are served from wbData at the current absolute time.
        qxcWhiteboardView.setOnQXCWhiteboardViewListener(new QXCWhiteboardView.OnQXCWhiteboardViewListener() {
            @Override
            public void requestShape(String docId, String pageId) {
                if (connection != null) {
                    KLog.d("requestShapeCall_page_ " + docId + pageId);
                    // The page is marked as loaded before sending, so a second request that
                    // arrives before the response does not send the request again. wbPageDataRs
                    // adds the shapes when they arrive.
                    if (!wbData.hasLoadShapeByPage(docId, pageId)) {
                        KLog.d("requestShapeCall_page " + docId + pageId);
                        wbData.setLoadedShapeByPage(docId, pageId);
                        connection.wbPageDataRq(docId, pageId);
                    } else {
                        int startTs = getAllBeginTs();
                        wbData.requestShape(docId, pageId, startTs);
                    }
                }
            }

            @Override
            public synchronized int getTime() {
                return getAllBeginTs();
            }

            @Override
            public void onClick() {
                controller.setShow(true);
            }
        });

        // The starting point comes from the server status in seconds, converted to milliseconds. A
        // cached progress for this class id overrides it. A floating-window return skips the
        // query, because the player already holds its position.
        if (token != null && !isPipToEnter) {
            ApiUtils.statusQuery(token, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    lastStartTs = ((long) data) * 1000;
                    String progressCache = PlayProgressCacheUtils.getPlayProgress(classId);
                    if (!TextUtils.isEmpty(progressCache)) {
                        lastStartTs = Long.parseLong(progressCache);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure, the second progress cache is used, and only when it is
                    // non-empty.
                    String progressCache = PlayProgressCacheUtils.getPlayProgress2(classId);
                    if (progressCache != null && !"".equals(progressCache) && (!TextUtils.isEmpty(progressCache))) {
                        lastStartTs = Long.parseLong(progressCache);
                    }
                }
            });
        }


        // The connection needs a non-empty name, so "qxc" is used when none was given.
        String tokenT = getRealToken();
        String nameT = name;
        if (StringUtils.isEmpty(nameT)) {
            nameT = "qxc";
        }
        examView.setData(tokenT, name);
        KLog.d("qxc-log PlayBackconnect token = " + tokenT);

        // Line managers parked by the floating window are taken back whenever a parked connection
        // exists.
        if (GlobalData.connection != null) {
            playVideoPlayBackLineManager = GlobalData.playVideoPlayBackLineManager;
            playAudioPlayBackLineManager = GlobalData.playAudioPlayBackLineManager;
            playDataPlayBackLineManager = GlobalData.playDataPlayBackLineManager;
        }

        // The parked connection is reused only when both it and the parked player are still
        // present. Otherwise a new Connection is built for local or online mode with the class
        // folder.
        if (GlobalData.connection != null && GlobalData.videoPlayer != null) {
            connection = GlobalData.connection;
            GlobalData.connection = null;
        } else {
            connection = new Connection(nameT, tokenT, (playType == PLAY_TYPE_LOCAL ? true : false), getFilePath());
        }

        // Connection events arrive off the main thread. The login and error paths switch to the UI
        // thread before showing toasts or exiting.
        connection.setOnConnectionListener(new Connection.OnConnectionListener() {

            @Override
            public void onMediaUrlRs(String mediaName, final String url) {
                roomData.mediaUrlRs(mediaName, url);
            }

            @Override
            public void inited() {

                connectInited();
            }

            // Another device logged in with the same account, so playback closes. The toast is
            // skipped when the activity is already destroyed.
            @Override
            public void loginRepeat() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestory) {
                            showToast("您的账号已在其他设备观看直播");
                        }
                        exit();
                    }
                });
            }

            // Code 0 means login succeeded and starts loginRs. Any other code shows the
            // description with the code and closes playback.
            @Override
            public void connectResult(long code, long pubLiveIdInt, String describe) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0L) {
                            loginRs();
                        } else {
                            ToastUtils.showCenter(getContext(), describe + " #" + code);
                            exit();
                        }

                    }
                });

            }

        });

        // The mobile-network warning view offers back, allow once and allow always. Both allow
        // choices hide the warning and resume. Only allow always tells the host through
        // LiveCallbackGlobal.
        controller.getNetWorkWranView().setOnNetWorkWranViewListener(new NetWorkWranView.OnNetWorkWranViewListener() {
            @Override
            public void onBackClick() {
                exit();
            }

            @Override
            public void onAllowOneBtn() {
                controller.hidenNetWorkWranView();
                reStart();
            }

            @Override
            public void onAllowAwaysBtn() {
                controller.hidenNetWorkWranView();
                reStart();
                LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_ALWAYS_ALLOW_MOBILENET_PLAY, null);
            }
        });


        // Lets other modules ask through MyEvent whether the current playback is local.
        MyEvent.registEvent("IS_CACHE_PLAYVODE_EVENT", new MyEvent.IMyEvent() {
            @Override
            public Object callback(Object o) {
                return isCachePlay();
            }
        });

        // Local files carry their key in the .qxcconfig map next to the class folder. Online
        // playback derives the key from the class id.
        if (playType == PlayBackActivity.PLAY_TYPE_LOCAL) {
            initEncryKey(path);
        } else {
            encryKey = EncryptUtils.getEncrpyKeyById(classId);
        }


        // After a floating-window return, the parked connection is already logged in, so the login
        // steps run at once.
        if (!isPipToEnter) {
            connection.connect();
        } else {
            loginRs();
        }

        // The key is pushed to all three consumers after it is known. Each null check guards a
        // consumer that may not exist yet.
        if (mVideoPlayer != null) {
            mVideoPlayer.setEncyrKey(encryKey);
        }

        if (playMediaView != null) {
            playMediaView.setEncyrKey(encryKey);
        }

        if (httpServerHepler != null) {
            httpServerHepler.setEncyrKey(encryKey);
        }

        // Whiteboard and thumbnails use the real token, so local playback queries with the token
        // recovered from the files.
        qxcWhiteboardView.setParams(tokenT, name);

        thumbNailView.setToken(tokenT);
        // The thumbnails read page info from wbData. Tapping a thumbnail seeks there and closes
        // the thumbnail panel together with its toggle.
        thumbNailView.setOnThumbNailViewListener(new ThumbNailView.OnThumbNailViewListener() {
            @Override
            public ThumbNailItem getThumbNailItem(String pageId, String docId) {
                return wbData.getThumbNailInfo(pageId, docId);
            }

            @Override
            public void onSeekClick(long ts) {
                startSeek(ts);
                thumbNailView.setShow(false);
                cloutNoteToolsView.setOpenThumbNail(false);
            }

            @Override
            public PageBean onReqPageTsAndUrl(String pId, String did) {
                return wbData.getFirstPageBeanByDocPage(pId, did);
            }

            @Override
            public List<ThumbNailItem> formatThumbNailList(List<ThumbNailItem> list) {
                return wbData.formatThumbNailList(list);
            }
        });

    }

    /**
     * Registers the data-response handler. The chain for data mode is: roomInitDataRs sets room
     * and exam data, then requests whiteboard init data if needed, then wbInitDataRs calls
     * dataInited. Video mode only loads questions.
     */
    private void connectInited() {
        connection.setOnDataPlayListener(new OnDataPlayListener() {
            @Override
            public void roomInitDataRs(Object data) {

                // Video mode takes only question events from the room data. Data mode also builds
                // the exam data and the segment list used for playback.
                if (isPlayVideoType()) {
                    roomQuestionData.setData((JSONArray) data);
                } else {
                    // The video list in room data gets local or download paths first. It is then
                    // added to the data line manager under the connection's current line key.
                    try {
                        roomData.setData((JSONArray) data);

                        examData = new ExamData(examView, examBtn, (JSONArray) data);
                        initDataPlayVideoList(roomData.getVideoBeanList());
                        playDataPlayBackLineManager.addVideoBeanList(roomData.getVideoBeanList(), connection.getLineKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Whiteboard init data is requested once. Later room responses, such as after
                    // a line switch, go straight to dataInited.
                    if (!wbData.isLoaded()) {
                        connection.wbInitDataRq("");
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dataInited();
                            }
                        });

                    }
                }

            }

            // The total length is taken from the current line's segments. Whiteboard and room data
            // use it as the end of the replay time.
            @Override
            public void wbInitDataRs(Object data) {

                try {
                    wbData.setWbData((JSONArray) data);
                    int totalTs = getPlayTotalTime(playDataPlayBackLineManager.getCurVideBean());
                    wbData.setTotalTime(totalTs);
                    roomData.setTotalTime(totalTs);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dataInited();
                            thumbNailView.loadData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // Page shapes from requestShape arrive here and are applied at the current absolute
            // time, so the page shows the state at that moment.
            @Override
            public void wbPageDataRs(Object data) {
                try {
                    int beginTime = getAllBeginTs();
                    wbData.addShapes((JSONArray) data, beginTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Load or parse failures only show a toast that tells the user to download again.
            // Playback stays where it is.
            @Override
            public void onError(int code, String desc) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast("获取或解析回放资源失败，请删除重新下载: " + desc);
                    }
                });

            }

        });
    }


    /**
     * The host back listener is notified before the exit reports and finish.
     */
    private void exit() {
        if (PlayGlobal.getInstance().getOnQXCBackListener() != null) {
            PlayGlobal.getInstance().getOnQXCBackListener().onBack(PlayGlobal.qxcPlayParams);
        }
        exitCallback();
        finish();
    }

    /**
     * 创建播放器
     */
    private void initPlayer() {

        // Builds the controller and the player and wires all controller callbacks. The player is
        // either new or the one parked in GlobalData by the floating window. The parked player is
        // cleared from GlobalData here, so only one activity owns it.
        controller = new PlayBackController(this);
        controller.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        controller.setLoadingType(1);
        if (seekBarBeans != null) {
            controller.setSeekBarBeans(seekBarBeans);
        }

        controller.setOnVideoPlayerControllerListener(onVideoPlayerControllerListener);
        controller.setOnMediaPlayerListener(onMediaPlayerListener);

        controller.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (GlobalData.videoPlayer != null) {
            mVideoPlayer = GlobalData.videoPlayer;
            GlobalData.videoPlayer = null;
            mVideoPlayer.setContext(this);
        } else {
            mVideoPlayer = new VideoPlayer(this);
        }

        mVideoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Player type 111 is passed through as it stands.
        mVideoPlayer.setPlayerType(111);
        mVideoPlayer.setController(controller);
        mVideoPlayer.setOnVideoPlayerListener(onVideoPlayerListener);
        // With forced landscape, the full-screen switch is hidden, auto-rotation is off and the
        // player starts in full screen.
        controller.setShowSwitchFull(!isForceHor);

        if (isForceHor) {
            mVideoPlayer.setOpenOrientation(false);
            mVideoPlayer.enterFullScreen();
        } else {
            mVideoPlayer.setOpenOrientation(true);
        }


        controller.setOnKuaiJinTuiListener(new OnKuaiJinTuiListener() {
            // Fast forward moves by times seconds and stops 1 s before the end. For example, at
            // 95000 of 100000, forward 10 targets 105000, which is clamped to 99000.
            @Override
            public void onKuaijin(int times) {
                long curP = controller.getCurProgress();
                long totalP = controller.getTotalProgress();
                long targetP = curP + times * 1000;
                if (targetP > totalP) {
                    targetP = totalP - 1000;
                }
                startSeek(targetP);
                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportForwardReverse(1, PlayGlobal.qxcPlayParams);
                }
            }

            // Rewind clamps at 0. For example, 3000 minus 5 s gives -2000, which becomes 0. Both
            // directions report to the host, with 1 for forward and 2 for back.
            @Override
            public void onKuaitui(int times) {
                long curP = controller.getCurProgress();
                long targetP = curP - times * 1000;
                if (targetP < 0) {
                    targetP = 0;
                }
                startSeek(targetP);
                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportForwardReverse(2, PlayGlobal.qxcPlayParams);
                }
            }
        });
        // A manual line switch keeps the current progress as the resume point. It sets mVideoIndex
        // to -1 so the next seek loads the new line's source.
        controller.setOnSwitchLineListener(new OnSwitchLineListener() {
            @Override
            public void lineSelectedClick(PlayBackLineBean lineBeanSelected) {

                if (lineBeanSelected == null) {
                    return;
                }

                mVideoIndex = -1;
                lastStartTs = controller.getCurProgress();
                beginSwitchLine();
            }

            @Override
            public void onPlayErrorToSwitch() {
                // After a playback error, the next line is tried 1 s later. If there is no manager
                // or no further line, nothing happens.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (playBackLineManager == null) {
                            return;
                        }

                        PlayBackLineBean lineBeanSelected = playBackLineManager.switchToNext();
                        if (lineBeanSelected == null) {
                            return;
                        }
                        mVideoIndex = -1;
                        lastStartTs = controller.getCurProgress();
                        beginSwitchLine();
                    }
                };
                handler.postDelayed(runnable, 1000);

            }
        });

        // Seek start records the pre-seek progress, so the next report ends the watched span
        // there.
        controller.setOnPlayStatusListener(new OnPlayStatusListener() {
            @Override
            public void onStartSeek() {
                preEndProgress = controller.getCurProgress();
            }


            @Override
            public void onPlay() {


            }

            // onPlaying finishes a pending floating-window request. Otherwise, the first playing
            // event after startPlay registers the network listener.
            @Override
            public void onPlaying() {
                if (isEnterPipForPlay) {
                    startEnterPipWindow();
                    return;
                }

                if (isReadFirstPlay) {
                    initNetWork();
                }
                isReadFirstPlay = false;

            }

            // Each pause closes a watched span in the report.
            @Override
            public void onPause() {
                reportPlayInfoFun();

            }
        });


        // Called on each time tick. It replays every data source at the absolute time of
        // getAllBeginTs rather than the segment-local time. Exam data is posted to the main
        // thread. Chat broadcasts get the tick in whole seconds.
        controller.setOnPlayTimeListener(new OnPlayTimeListener() {
            @Override
            public void onTimeUpdate(int time) {
                int startTs = getAllBeginTs();
                KLog.d("runSeekTime onTimeUpdate: time" + time + " beginTime=" + startTs + " diff = " + (startTs - time));
                if (wbData != null) {
                    wbData.runSeek(startTs, true);
                }
                if (roomData != null) {
                    roomData.runSeek(startTs, true);
                }
                if (roomQuestionData != null) {
                    roomQuestionData.runSeek(startTs, true);
                }
                if (examData != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            examData.runSeek(startTs, true);
                        }
                    });
                }

                if (chatData != null) {
                    chatData.queryChatList(startTs, true);
                }

                if (chatBroadMsg != null) {
                    chatBroadMsg.seekTime(time / 1000);
                }
                // The tick time becomes the resume point used by line switches and startPlay.
                lastStartTs = time;
            }
        });

        controller.setOnPlayTypeSwitchListener(new OnPlayTypeSwitchListener() {
            @Override
            public void onPlayTypeClick() {
                switchPlayType();
            }
        });

        controller.setOnDotMarkTsClickListener(new DotMarkShowView.OnDotMarkTsClickListener() {
            @Override
            public void onTsClick(int second) {
                startSeek(second * 1000);
            }
        });

        controller.setOnAudioVideoClickListener(new PlayBackController.OnAudioVideoClickListener() {
            @Override
            public void onClick() {
                switchAudioVideo();
            }
        });

        // The controller stays visible only while video is in the top area. Hiding it also hides
        // the cloud-note tools and closes thumbnails.
        controller.setOnControllerVisableListener(new OnControllerVisableListener() {
            @Override
            public boolean isNeedVisable() {
                return (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_VIDEO);
            }

            @Override
            public void onVisable(boolean isVisable) {

                setShowCloudNoteTools(isVisable);

                if (!isVisable) {
                    hidenThumbNail();
                }
            }
        });

        // Entering the floating window needs plain video playback. Data mode and audio mode switch
        // to video first and enter once onPlaying fires. Video mode enters at once.
        controller.setOnPipClickListener(new PlayBackController.OnPipClickListener() {
            @Override
            public void onClick() {
                if (getQXCReportEvent() != null) {
                    getQXCReportEvent().qxcReportEnterPickInPic(1, PlayGlobal.qxcPlayParams);
                }
                // The mode is saved so queryPlayBackMode restores it when playback returns from
                // the floating window.
                GlobalData.lastPlayModeType = playMode;

                if (isPlayDataType()) {
                    isEnterPipForPlay = true;
                    GlobalData.storePlayType = GlobalData.PLAYTYPE_DATA;
                    switchPlayType(false);
                } else {
                    if (controller.isAudioPlay()) {
                        isEnterPipForPlay = true;
                        GlobalData.storePlayType = GlobalData.PLAYTYPE_AUDIO;
                        controller.switchVideoPlay();
                    } else {
                        GlobalData.storePlayType = GlobalData.PLAYTYPE_VIDEO;
                        startEnterPipWindow();
                    }
                }
            }
        });

        // Both branches pick the speed index saved in GlobalData.
        int selectIndex = isPipToEnter ? GlobalData.mSpeedesIndex : GlobalData.mSpeedesIndex;
        controller.setSpeedes(getSpeedList(), selectIndex);
    }

    /**
     * The audio button has three outcomes. From data mode, it enters audio inside video mode. From
     * audio entered that way, it returns to data mode. Otherwise, it toggles audio and video
     * inside video mode. Each path needs the target line manager first.
     */
    private void switchAudioVideo() {
        // Data mode needs an audio line. lastPlayMode 1 marks the audio as entered from data mode,
        // so the next press goes back to data mode.
        if (isPlayDataType()) {
            if (playAudioPlayBackLineManager == null) {
                showToast("音频回放未生成");
                return;
            }
            controller.switchAudioVideo();
            lastPlayMode = 1;
            switchToVideoForAudioType();
            return;
        } else {
            // Audio entered from data mode goes back to interactive playback.
            if (controller.isAudioPlay() && lastPlayMode == 1) {
                controller.switchAudioVideo();
                switchToDataForVideoType();
            } else {
                // Inside video mode the button toggles audio and video. Each way checks that the
                // target line exists before the controller state changes.
                lastPlayMode = 0;
                if (!controller.isAudioPlay()) {
                    if(playAudioPlayBackLineManager == null) {
                        showToast("音频回放未生成");
                        return;
                    }
                } else {
                    if(playVideoPlayBackLineManager == null) {
                        showToast("视频回放未生成");
                        return;
                    }
                }
                controller.switchAudioVideo();
                mVideoPlayer.pause();
                mediaPlayManager.stopMedia();
                questionView.setVisibility(View.GONE);
                showToast(controller.isAudioPlay() ? "已为您切换到音频模式" : "已为您切换到音视频模式");
                controller.updatePlayModeBtn(playMode);
                beginStartPlay();
            }
        }

        // The audio preference is saved under "replay", and initPlayMode reads it on the next
        // online start. The report sends 1 for audio and 2 for video.
        QXCCacheUtils.setAudioVideoMode("replay", controller.isAudioPlay());

        if (getQXCReportEvent() != null) {
            getQXCReportEvent().qxcReportSwitchMediaType(controller.isAudioPlay() ? 1 : 2, PlayGlobal.qxcPlayParams);
        }
    }

    /**
     * Stops the current media, leaves audio, flips playMode and reloads through beginStartPlay.
     * isTip is false for the floating-window path, so no toast is shown there.
     */
    private void switchPlayType(boolean isTip) {
        mVideoPlayer.pause();
        mediaPlayManager.stopMedia();
        questionView.setVisibility(View.GONE);
        if (controller.isAudioPlay()) {
            controller.setIsAudio(false);
        }

        // Flips 0 to 1 and 1 to 0.
        playMode = (playMode == 0) ? 1 : 0;
        if (isTip) {
            showToast(isPlayVideoType() ? "已为您切换到影院回放模式" : "已为您切换到互动回放模式");
        }

        controller.updatePlayModeBtn(playMode);
        beginStartPlay();
    }

    private void switchPlayType() {
        switchPlayType(true);
    }

    /**
     * Used when audio is chosen from data mode. It moves to video mode with the controller already
     * set to audio, and it hides the drag window since there is no video picture.
     */
    private void switchToVideoForAudioType() {
        mVideoPlayer.pause();
        mediaPlayManager.stopMedia();
        questionView.setVisibility(View.GONE);
        playMode = (playMode == 0) ? 1 : 0;
        controller.updatePlayModeBtn(playMode);
        beginStartPlay();
        showToast("已为您切换到音频模式");
        dragViewGroup.setVisibility(View.INVISIBLE);
    }


    /**
     * The reverse of switchToVideoForAudioType. It returns to data mode and shows the drag window
     * again.
     */
    private void switchToDataForVideoType() {
        mVideoPlayer.pause();
        mediaPlayManager.stopMedia();
        questionView.setVisibility(View.GONE);
        playMode = (playMode == 0) ? 1 : 0;
        showToast("已为您切换到音视频模式");
        controller.updatePlayModeBtn(playMode);
        beginStartPlay();
        dragViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Sums the segment durations into mDurationSum and sends it to the controller as length and
     * seek maximum. With no segments the total stays 0.
     */
    private void initVideoBean() {

        mDurationSum = 0;
        if (videoBeans != null) {
            for (int i = 0; i < videoBeans.size(); i++) {
                mDurationSum += videoBeans.get(i).getDuration();
            }
            getSeekBarBean();
        }
        controller.setLength(mDurationSum);
        controller.setMax(mDurationSum);
    }


    /**
     * Builds red seek-bar bands for marked segments on a 0 to 1000 scale. For example, with
     * durations 60000, 30000 (marked) and 10000, the total is 100000, and the band is 600 to 900.
     */
    public void getSeekBarBean() {
        seekBarBeans = new ArrayList<>();
        long count = 0;
        for (int i = 0; i < videoBeans.size(); i++) {
            VideoBean model = videoBeans.get(i);
            long duration = model.getDuration();
            // The start is the elapsed time before this segment as a per-mille of the total. The
            // end adds this segment's share.
            if (model.isMark()) {
                long startP = count * 1000 / mDurationSum;
                long endeP = duration * 1000 / mDurationSum + startP;
                SeekBarBean seekBarBean = new SeekBarBean(getResources().getColor(R.color.red1), (int) startP, (int) endeP);
                seekBarBeans.add(seekBarBean);

            }
            count += duration;

        }
        if (controller != null) {
            controller.setSeekBarBeans(seekBarBeans);
        }
    }

    /**
     * Starts at the resume point. When that point is -1 or 0, the cached progress for this class
     * id is tried. isReadFirstPlay lets the next onPlaying set up the network listener.
     */
    public void startPlay() {
        if (lastStartTs == -1 || lastStartTs == 0) {
            String startTs = PlayProgressCacheUtils.getPlayProgress(classId);
            if (!TextUtils.isEmpty(startTs)) {
                lastStartTs = Long.parseLong(startTs);
            }
        }
        // Clears the controller's old data before the first seek on the newly loaded segments.
        controller.cleanData();
        startSeek(lastStartTs);
        isReadFirstPlay = true;
    }

    /**
     * Speed choices offered by the controller. The index saved in GlobalData refers to this order.
     */
    public List<Float> getSpeedList() {
        List<Float> data = new ArrayList<>();
        data.add(1f);
        data.add(1.25f);
        data.add(1.5f);
        data.add(1.75f);
        data.add(2f);
        return data;
    }

    /**
     * Back asks for confirmation. Returning false leaves the key for default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 处理返回事件
                exitConfirm();
                break;

        }

        return false;
    }


    /**
     * 切换播放或暂停
     */
    private void startOrPause() {
        // Online playback that is not playing and has no network only shows a toast. Local
        // playback does not depend on the network.
        if (!VideoPlayerUtils.isConnected(mContext) && (playType != PLAY_TYPE_LOCAL) && !mVideoPlayer.isPlaying()) {
            showToast("请检测是否有网络");

        } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            // Pausing also pauses the media clip. Playback status 2 is reported both here and on
            // restart.
            mVideoPlayer.pause();
            mediaPlayManager.pause();
            reportPlayStatus(2);

        } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused() || mVideoPlayer.isComplete() || mVideoPlayer.isError()) {
            reStart();
            reportPlayStatus(2);
        }

    }

    /**
     * Within 1 s of the end, playback restarts from 0 with a forced source reload. Otherwise the
     * player and the media clip resume in place.
     */
    private void reStart() {

        if (controller.getCurProgress() >= (controller.getTotalProgress() - 1000)) {
            mVideoIndex = -1;
            startSeek(0);
        } else {
            mVideoPlayer.restart();
            mediaPlayManager.reSume();
        }

    }

    /**
     * 设置跳转播放位置
     *
     * @param position
     */
    public void startSeek(long position) {
        // Maps a global position in milliseconds to a segment and a local offset, then either
        // seeks inside the loaded segment or switches the source. Skipped segments move on to the
        // next one that is not skipped. Data sources are then replayed at the new time. It does
        // nothing until segments exist.
        if (videoBeans == null) return;
        mVideoPlayer.pause();
        // The report starts a new span at the target, and any pending seek-start progress is
        // dropped.
        reportPlayInfo.setStartProgress(position);
        preEndProgress = -1;
        try {
            if (position < 0 || position > mDurationSum) {
                VideoLogUtil.d("设置开始跳转播放位置不能小于0");
            }
            // The target is cached at once, so a restart resumes there even if the seek fails.
            PlayProgressCacheUtils.setPlayProgress(classId, position);


            // For example, with durations 60000 and 30000, position 70000 falls in segment 1 at
            // local offset 70000 - 60000 = 10000.
            int currentIndex = VideoPlayerUtils.getSeekedVideoIndex(videoBeans, position);
            VideoBean seekedVideoBean = videoBeans.get(currentIndex);
            // A skipped segment jumps to the start of the next segment that is not skipped. When
            // none follows, the controller gets the same completed state as onCompletion.
            if (seekedVideoBean.isSkip()) {
                int nextPosition = VideoPlayerUtils.getNotSkipPosition(videoBeans, currentIndex);
                if (nextPosition > currentIndex) {
                    mVideoIndex = nextPosition;
                    updateVideoMode(videoBeans.get(mVideoIndex).getMediaType());
                    mVideoPlayer.setUp(videoBeans.get(mVideoIndex).getUrl(), null);

                    mVideoPlayer.switchSource(videoBeans.get(mVideoIndex).getUrl());
                } else {
                    controller.onPlayStateChanged(7);
                    VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                    controller.setKeepScreenOn(false);
                }
            } else {
                // Same segment: the earlier durations are subtracted and the player seeks in
                // place.
                if (currentIndex == mVideoIndex) {
                    for (int i = 0; i < mVideoIndex; i++) {
                        position -= videoBeans.get(i).getDuration();
                    }

                    mVideoPlayer.seekTo(position);
                } else {
                    // Different segment: the type and layout are updated, then the new source
                    // opens at the local offset.
                    VideoBean videoBean = videoBeans.get(currentIndex);
                    mVideoIndex = currentIndex;
                    long positions = position;
                    for (int i = 0; i < mVideoIndex; i++) {
                        positions -= videoBeans.get(i).getDuration();
                    }
                    updateVideoMode(videoBean.getMediaType());
                    updateMediaTypeView(videoBean.getMediaType(), videoBean.getWidth(), videoBean.getHeight());
                    // The first seek after a floating-window return only seeks, because the parked
                    // player already holds this source.
                    if (isPipToEnter && isFirstPlay) {
                        isFirstPlay = false;
                        mVideoPlayer.seekTo(positions);
                    } else {
                        mVideoPlayer.switchPlaySource(videoBean.getUrl(), positions);
                    }

                }
            }

            // The data sources are replayed at the absolute time of the player, given the
            // segment's begin timestamp.
            wbSeek((int) position);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seek-time replay: passes false where the time tick passes true, so data sources can tell a
     * jump from continuous playback. Every source present gets the same absolute start time.
     */
    private void wbSeek(int time) {
        int startTs = getAllBeginTs();
        KLog.d("runSeekTime wbSeek: time" + time + " beginTime=" + startTs + " diff = " + (startTs - time));
        if (wbData != null) {
            wbData.runSeek(startTs, false);
        }

        if (roomData != null) {
            roomData.runSeek(startTs, false);
        }

        if (chatData != null) {
            chatData.queryChatList(startTs, false);
        }

        if (roomQuestionData != null) {
            roomQuestionData.runSeek(startTs, false);
        }
        if (examData != null) {
            examData.runSeek(startTs, false);
        }

    }

    /**
     * Absolute timestamp: the loaded segment's begin timestamp plus the player position. For
     * example, a begin of 120000 at 5000 into the segment gives 125000. It returns 0 with no
     * segments or no loaded index.
     */
    private int getAllBeginTs() {


        if (videoBeans == null) return 0;
        int positionTs = 0;
        try {
            if (mVideoIndex < videoBeans.size() && mVideoIndex >= 0) {
                positionTs = (int) (videoBeans.get(mVideoIndex).getBeginTs() + mVideoPlayer.getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return positionTs;
    }

    /**
     * The progress is saved first, so the next start resumes there. Release steps that would break
     * the floating window are skipped while isPipClick is set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayProgressCacheUtils.setPlayProgress(classId, controller.getCurProgress());
        //释放播放器
        if (!isPipClick) {
            // Player, connection and GlobalData outlive this activity when the floating window
            // took them over.
            VideoPlayerManager.instance().releaseVideoPlayer();
        }

        if (connection != null && (!isPipClick)) {
            connection.close();
        }
        if (!isPipClick) {
            GlobalData.reSetData();
        }

        if (backgroundMonitor != null) {
            backgroundMonitor.destory();
        }

        if (userVodReport != null) {
            userVodReport.stop();
        }

        if (reportPlayInfo != null) {
            reportPlayInfo.stopTime();
        }


        if (netWorkUtils != null) {
            netWorkUtils.unregisterReceiver();
        }

        if (qxcBoradCastReceiver != null) {
            qxcBoradCastReceiver.release();
        }
        qxcBoradCastReceiver = null;

        if (controller != null) {
            controller.destroy();
        }

        if (mVideoPlayer != null && !isPipClick) {
            mVideoPlayer.release();
        }


        if (mediaPlayManager != null) {
            mediaPlayManager.stopMedia();
        }

        if (qxcWhiteboardView != null) {
            qxcWhiteboardView.release();
        }

        if (httpServerHepler != null) {
            httpServerHepler.release();
        }

        Api.release();

        // Marks the activity as gone, so a late login-repeat callback no longer shows a toast.
        isDestory = true;
    }

    /**
     * Without background play the player pauses, and isResumePlay lets onResume restart it. A
     * floating-window hand-off keeps the player running.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (backgroundMonitor != null) {
            if (mVideoPlayer != null) {
                backgroundMonitor.setBackAndActivity(true, mVideoPlayer.isPlaying());
            }
        }
        if (controller != null) {
            if ((!controller.isBakcgroundPlay()) && mVideoPlayer.isPlaying()) {
                if (!isPipClick) {
                    mVideoPlayer.pause();
                    isResumePlay = true;
                }

                if (mediaPlayManager != null) {
                    mediaPlayManager.pause();
                }
            }
        }
    }


    /**
     * Only a player paused by onPause is restarted. The media clip is resumed either way.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if ((backgroundMonitor != null) && (mVideoPlayer != null)) {
            backgroundMonitor.setBackAndActivity(false, true);
        }

        if (isResumePlay) {
            mVideoPlayer.start();
        }
        if (mediaPlayManager != null) {
            mediaPlayManager.reSume();
        }

        isResumePlay = false;
    }

    /**
     * Closes any open whiteboard edit dialog, then re-lays out after rotation. The work is posted,
     * so the screen-size queries run on a later main-thread message.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (PublicData.editDialog != null) {
            PublicData.editDialog.cancel();
        }

        // The drag and audio views forget any user drag and get new bounds. Then the sizes,
        // positions, question layout, thumbnail width and full-screen status bar follow the new
        // orientation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragViewGroup == null) return;
                int screenWidth = DensityUtil.getScreenWidth(getContext());
                int screenH = DensityUtil.getScreenHeight(getContext());
                dragViewGroup.setUserDraded(false);
                dragViewGroup.updateCanDranPos(screenWidth, screenH);

                updateLayoutSize();
                updateLayoutPos();
                if (questionView != null) {
                    if (mVideoPlayer != null) {
                        questionView.setVertical(!mVideoPlayer.isFullScreen());
                    }
                }


                if (audioLiveView != null) {
                    audioLiveView.updateCanDranPos(screenWidth, screenH);
                }

                if (thumbNailView != null) {
                    thumbNailView.updateW();
                }

                StatusBarUtil.setFullScreen(getContext(), mVideoPlayer.isFullScreen());
            }
        }, 1L);

    }


    /**
     * 退出确认
     */
    private void exitConfirm() {
        // The right button exits and the left only closes the dialog.
        ConfirmBuilder builder = new ConfirmBuilder()
                .setConfirmTitle("是否退出回放")
                .setLeftViewText("取消")
                .setRightViewText("确定");
        ConfirmRuiDaDialog confirmDialog = new ConfirmRuiDaDialog(this, builder);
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


    /**
     * The watermark shows the given value, or the user id parsed from the token when the value is
     * null. Without either, no watermark is created.
     */
    private void initFloatWidget() {

        if (!isShowWaterFloat) return;

        String userId = waterMarkValue;
        if(userId == null) {
            userId = TokenParse.getUserId(token);
        }
        if(userId == null) return;

        floatingWidget = new FloatingWidget(this, controller, "",userId, waterMarkColor);
    }


    /**
     * Registered once, after the first play. Local playback ignores network changes.
     */
    private void initNetWork() {
        if (netWorkUtils != null) return;
        netWorkUtils = new NetWorkUtils2(this);
        netWorkUtils.setOnNetWorkUtilsListener(new NetWorkUtils2.OnNetWorkUtilsListener() {
            @Override
            public void onNetChange(int type) {
                if (playType == PLAY_TYPE_LOCAL) return;
                netChangeEvent(type);
            }
        });
    }

    //    0 流量 1 WIFI -1 没有网络
    private void netChangeEvent(int type) {
        // 0 means mobile data. The first notification is not toasted, so opening on mobile data
        // stays silent.
        if (controller.getNetWorkWranView() == null) return;
        if (type == 0) {
            if (isToastNetStatusInfo && !isFirstRecNet) {
                showToast("非WiFi网络，请注意流量消耗");
            }

            // The warning is shown, and playback paused, only when allow always was not chosen and
            // the launch did not allow mobile-data playback. Wi-Fi and no network both hide it.
            if (controller.getNetWorkWranView().isAllowAways()) {

            } else {
                if (isAllowMobileNetPlay) {

                } else {
                    controller.showNetWorkWranView();
                    if (mVideoPlayer.isPreparing() || mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                        mVideoPlayer.pause();
                    }
                }
            }

        } else if (type == 1) {
            controller.hidenNetWorkWranView();
        } else if (type == -1) {
            controller.hidenNetWorkWranView();
        }
        isFirstRecNet = false;

    }

    /**
     * 移动网络下确认是否允许播放
     */
    private void netToMobile() {
        // The dialog is built once and reused. Its left button resumes and its right button exits.
        // Nothing happens when mobile playback is allowed.
        if (!isAllowMobileNetPlay) {
            if (mVideoPlayer.isPreparing() || mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                mVideoPlayer.pause();
            }

            if (confirmNetPlayDialog == null) {
                ConfirmBuilder builder = new ConfirmBuilder()
                        .setConfirmTitle("是否允许移动网络播放")
                        .setLeftViewText("允许")
                        .setRightViewText("退出");
                confirmNetPlayDialog = new ConfirmRuiDaDialog(this, builder);
                confirmNetPlayDialog.setOnConfirmSelectListener(new ConfirmRuiDaDialog.OnConfirmSelectListener() {
                    @Override
                    public void onLeftClick() {
                        reStart();
                    }

                    @Override
                    public void onRightClick() {
                        exit();
                    }
                });
            }
            confirmNetPlayDialog.show();
        }
    }


    /**
     * Sets the top type and then rebuilds the views, sizes and positions in that order.
     */
    private void toWbTopLayout() {
        layoutSwitchTopType = Constant.LAYOUT_SWITCH_TOP_WB;
        updateLayoutSwitchTopView();
        updateLayoutSize();
        updateLayoutPos();
    }

    private void toVideoTopLayout() {
        layoutSwitchTopType = Constant.LAYOUT_SWITCH_TOP_VIDEO;
        updateLayoutSwitchTopView();
        updateLayoutSize();
        updateLayoutPos();
    }

    /**
     * Every call detaches both views before re-adding them, so each view has a single parent.
     */
    private void updateLayoutSwitchTopView() {
        topContent.removeAllViews();
        dragViewGroup.removeAllViews();
        // Whiteboard on top: the cloud-note tools follow the controller bars, and an active
        // note-drawing mode keeps the controller hidden.
        if (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_WB) {

            topContent.addView(qxcWhiteboardView);
            dragViewGroup.addView(mVideoPlayer);
            setShowCloudNoteTools(controller.isTopBottomShow());
            qxcWhiteboardView.isMiniWindow(false);

            if(cloutNoteToolsView != null) {
                if(cloutNoteToolsView.isOpenEnable()) {
                    controller.setShow(false);
                }
            }

        } else {

            topContent.addView(mVideoPlayer);
            dragViewGroup.addView(qxcWhiteboardView);
            setShowCloudNoteTools(false);
            qxcWhiteboardView.isMiniWindow(true);
            controller.setVisibility(View.VISIBLE);
            hidenThumbNail();
        }
    }

    /**
     * Flips between the whiteboard and the video on top. It is used by taps on the drag window.
     */
    private void toggleLayoutSwitchTopType() {
        if (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_WB) {
            layoutSwitchTopType = Constant.LAYOUT_SWITCH_TOP_VIDEO;
        } else {
            layoutSwitchTopType = Constant.LAYOUT_SWITCH_TOP_WB;
        }

        updateLayoutSwitchTopView();

        updateLayoutSize();
        updateLayoutPos();
    }


    /**
     * Computes the top-area height and the drag-window size from the screen size and the ratios.
     * For example, a width of 1080 with 16/9 gives a top height of 607, and a drag window of 324 x
     * 182. The chat list and exam view then fill what is left of the screen.
     */
    private void updateLayoutSize() {
        ViewGroup.LayoutParams layoutParamsTop = topLayout.getLayoutParams();
        int maxWidth = DensityUtil.getScreenWidth(this);
        int maxHeight = DensityUtil.getScreenHeight(this);

        int height;
        // Full screen gives the top area the whole parent. Otherwise, its height follows the ratio
        // of whichever view is on top.
        if (mVideoPlayer.isFullScreen()) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            height = (int) (maxWidth / (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_WB ? topWbScale : topVideoScale));
        }

        layoutParamsTop.height = height;

        topLayout.setLayoutParams(layoutParamsTop);
        ViewGroup.LayoutParams layoutParams2 = dragViewGroup.getLayoutParams();

        if (mVideoPlayer.isFullScreen()) {
            layoutParams2.width = (int) (maxHeight * dragScale);
        } else {
            layoutParams2.width = (int) (maxWidth * dragScale);
        }

        // The drag window shows the other view, so it uses the other ratio.
        layoutParams2.height = (int) (layoutParams2.width / (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_WB ? topVideoScale : topWbScale));

        dragViewGroup.setLayoutParams(layoutParams2);

        // In full screen the chat list and exam panel take half the width on the left. In portrait
        // they take the height below the top area.
        if (mVideoPlayer.isFullScreen()) {
            if (chatListDialog != null) {
                chatListDialog.updateWH(maxWidth / 2, height, false);
                chatListDialog.setLeftPop();
            }

            if(examView != null) {
                ViewGroup.LayoutParams layoutParamsExamView = examView.getLayoutParams();
                layoutParamsExamView.height = maxHeight;
                layoutParamsExamView.width = maxWidth / 2;
                examView.setLayoutParams(layoutParamsExamView);
                examView.setFullScreen(true);
            }

        } else {
            int y = maxHeight - height;
            if (chatListDialog != null) {
                chatListDialog.updateWH(ViewGroup.LayoutParams.MATCH_PARENT, y, true);
                chatListDialog.setBottomPop();
            }

            if(examView != null) {
                ViewGroup.LayoutParams layoutParamsExamView = examView.getLayoutParams();
                layoutParamsExamView.height = y;
                examView.setLayoutParams(layoutParamsExamView);
                examView.setFullScreen(false);
            }

        }
    }

    /**
     * Portrait puts the drag window under the top area at the right edge, for example a left
     * margin of 1080 - 324 = 756. Full screen puts it 50 dp from the top and 80 dp from the right
     * edge.
     */
    private void updateLayoutPos() {

        ViewGroup.LayoutParams layoutParamsTop = topLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) dragViewGroup.getLayoutParams();
        int maxWidth = DensityUtil.getScreenWidth(this);
        int maxHeight = DensityUtil.getScreenHeight(this);
        if (mVideoPlayer.isFullScreen()) {
            layoutParams2.topMargin = DimenUtil.dip2px(this, 50);
            layoutParams2.leftMargin = maxWidth - layoutParams2.width - DimenUtil.dip2px(this, 80);
        } else {
            layoutParams2.topMargin = layoutParamsTop.height;
            layoutParams2.leftMargin = maxWidth - layoutParams2.width;

        }
        dragViewGroup.setLayoutParams(layoutParams2);

        // The audio indicator follows the same split. In full screen its own measured size sets
        // the margins.
        RelativeLayout.LayoutParams layoutParamsAnid = (RelativeLayout.LayoutParams) audioLiveView.getLayoutParams();
        if (!mVideoPlayer.isFullScreen()) {
            layoutParamsAnid.leftMargin = maxWidth - DimenUtil.dip2px(this, 120);
            layoutParamsAnid.topMargin = layoutParamsTop.height;
        } else {
            layoutParamsAnid.leftMargin = maxWidth - audioLiveView.getWidth() - DimenUtil.dip2px(this, 80);
            layoutParamsAnid.topMargin = maxHeight - audioLiveView.getHeight() - DimenUtil.dip2px(this, 185);
        }

        audioLiveView.setLayoutParams(layoutParamsAnid);

    }

    private void showToast(String data) {
        ToastUtils.showCenter(getContext(), data);
    }

    /**
     * Local playback has no launch token, so the token is recovered from the files by class id.
     */
    private String getRealToken() {
        return playType == PLAY_TYPE_LOCAL ? FileUtil.getTokenByClassId(classId) : token;
    }

    /**
     * Reads the serialized config map in the class folder. A missing file, a wrong type or a
     * non-numeric value leaves encryKey unchanged.
     */
    private void initEncryKey(String path) {

        Object mapO = FileUtil.readObjectFromFile(path + classId + File.separator + ".qxcconfig");
        if (mapO == null) return;
        try {
            Map<String, String> map = (Map<String, String>) mapO;
            if (map.containsKey(encryMapKey)) {
                encryKey = Integer.parseInt(map.get(encryMapKey));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Rearranges the layout when a segment's media type changes. Camera and desk-share put the
     * video on top. Audio shows the audio indicator in place of the drag window. Video or none
     * puts the whiteboard on top with the video in the drag window.
     */
    private void updateMediaTypeView(int type, int width, int height) {


        if (mediaType == type) return;
        mediaType = type;
        // The new segment's ratio is taken. For example, 1280 x 720 gives 1.78 for sizing the
        // video area.
        topVideoScale = width * 1.0f / (height * 1.0f);

        if ((mediaType == Constant.MEDIA_TYPE_NONE) || (mediaType == Constant.MEDIA_TYPE_VIDEO)) {
            toWbTopLayout();
            dragViewGroup.setVisibility(View.VISIBLE);
            updateLayoutSwitchTopView();
            audioLiveView.setVisibility(View.GONE);

        } else if (mediaType == Constant.MEDIA_TYPE_AUDIO) {
            dragViewGroup.setVisibility(View.GONE);
            audioLiveView.setVisibility(View.VISIBLE);
            toWbTopLayout();
            updateLayoutSwitchTopView();
        } else if ((mediaType == Constant.MEDIA_TYPE_BIGCAMERA) || (mediaType == Constant.MEDIA_TYPE_SHAREDESK)) {
            toVideoTopLayout();
            dragViewGroup.setVisibility(View.GONE);
            audioLiveView.setVisibility(View.GONE);

        }

        updateLayoutSize();
        updateLayoutPos();
    }


    /**
     * Enables the data sources for the current mode and picks the line manager: data, audio or
     * video. It then loads its segments and starts from the resume point. Without a manager for
     * the mode, it stops before any playback.
     */
    private void dataInited() {
        wbData.setEnable(isPlayDataType());
        roomData.setEnable(isPlayDataType());

        roomQuestionData.setEnable(isPlayVideoType());


        if (isPlayDataType()) {
            playBackLineManager = playDataPlayBackLineManager;
            controller.updateSwitchAudioVideoBtn(true);

        } else {
            if (controller.isAudioPlay()) {
                playBackLineManager = playAudioPlayBackLineManager;
                controller.updateSwitchAudioVideoBtn(true);
            } else {
                playBackLineManager = playVideoPlayBackLineManager;
                controller.updateSwitchAudioVideoBtn(true);
            }
        }

        if (playBackLineManager == null) {
            return;
        }

        videoBeans = playBackLineManager.getCurVideBean();
        controller.initPlayLintListView(playBackLineManager.getLineBeanList());
        initVideoBean();
        // -1 makes startSeek load the source even if the index is unchanged, which a new line
        // needs.
        mVideoIndex = -1;
        startPlay();
    }


    /**
     * Sums the segment durations in milliseconds, as an int. An empty or null list gives 0.
     */
    private int getPlayTotalTime(List<VideoBean> videoBeans) {
        long mDurationSum = 0;               // 总时长
        if (videoBeans != null) {
            for (int i = 0; i < videoBeans.size(); i++) {
                mDurationSum += videoBeans.get(i).getDuration();
            }

        }

        return (int) mDurationSum;

    }

    /**
     * First step after login: the local media maps, then the playback mode, then beginStartPlay
     * from the mode callback.
     */
    private void loginRs() {
        initMediaMap();
        queryPlayBackMode(new CommonCallBack() {
            @Override
            public void onCall(Object obj) {
                beginStartPlay();
            }
        });
    }

    /**
     * Data mode reuses loaded room data after resetting the whiteboard. Otherwise it fetches
     * lines, then room data through the connection. Video mode fetches video and audio lines when
     * either is missing.
     */
    private void beginStartPlay() {

        if (isPlayDataType()) {
            if (roomData.isLoaded()) {
                wbData.reSetData();
                dataInited();
            } else {
                queryPlayDataLine(new CommonCallBack() {
                    @Override
                    public void onCall(Object obj) {
                        reqRoomData();
                    }
                });

            }

        }

        if (isPlayVideoType()) {

            if (playVideoPlayBackLineManager == null || playAudioPlayBackLineManager == null) {
                queryPlayVideoLine(new CommonCallBack() {
                    @Override
                    public void onCall(Object obj) {
                        dataInited();
                    }
                });
            } else {
                dataInited();
            }

        }

    }

    /**
     * The room data request names the current data line. The response arrives in connectInited's
     * roomInitDataRs.
     */
    private void reqRoomData() {
        if (playDataPlayBackLineManager == null) return;
        String lineKey = playDataPlayBackLineManager.getPlayBackLineKey();
        if (connection != null) {
            connection.roomInitDataRq(lineKey);
        }
    }

    /**
     * A null result only shows a toast and the callback is not called. The new manager replaces
     * any earlier one.
     */
    private void queryPlayDataLine(CommonCallBack callBack) {

        ApiUtils.queryPlayDataLines(token, isCachePlay(), new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    showToast("获取播放线路是空");
                    return;
                }

                playDataPlayBackLineManager = new PlayBackLineManager();
                playDataPlayBackLineManager.setLineBeanList((List<PlayBackLineBean>) data);

                controller.setTitle(title);

                if (callBack != null) {
                    callBack.onCall(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取数据回放线路失败," + msg);
            }
        });
    }

    /**
     * Fetches the video line list and, when missing, the audio line list, and decides which
     * response starts playback. When both modes are supported, it also requests interactive room
     * data, so questions appear in video mode.
     */
    private void queryPlayVideoLine(CommonCallBack callBack) {
        final boolean isAudioLoaded = playAudioPlayBackLineManager != null;
        if (isSupportPlayData && isSupportPlayVideo) {
            connection.roomInitDataRqForPlayVideo("interactive");
        }


        ApiUtils.vodQuery(playType != PLAY_TYPE_LOCAL, token, classId, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                Map<String, List> map = (Map<String, List>) data;
                List<PlayBackLineBean> lineBeanList = map.get("playLines");
                List<List<VideoBean>> videoBeanList = map.get("videoBeans");

                // Each segment list gets its local or download URL before it goes into the
                // manager.
                for (List<VideoBean> vbeans : videoBeanList) {
                    initVideoPlayVideoList(vbeans);
                }

                // The title from the segment data is used only when none came from the launch or
                // the title query.
                if (title == null) {
                    title = VideoBeanUtils.title;
                }

                controller.setTitle(title);


                playVideoPlayBackLineManager = new PlayBackLineManager();
                playVideoPlayBackLineManager.setLineBeanList(lineBeanList);
                playVideoPlayBackLineManager.setVideBeanDataList(videoBeanList);

                // In audio mode this callback starts playback only when the audio line was already
                // loaded. Otherwise the audio query below does.
                if (controller.isAudioPlay() && !isAudioLoaded) {

                } else {
                    if (callBack != null) {
                        callBack.onCall(null);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                showToast("播放视频失败," + msg);
            }
        });
        // In audio mode, the audio response starts playback. When audio fails in audio mode,
        // playback falls back to video and starts anyway.
        if(playAudioPlayBackLineManager == null) {
            ApiUtils.vodQueryMediaUrl(playType != PLAY_TYPE_LOCAL, token, classId, Api.concataudioUrl, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    Map<String, List> map = (Map<String, List>) data;
                    List<PlayBackLineBean> lineBeanList = map.get("playLines");
                    List<List<VideoBean>> videoBeanList = map.get("videoBeans");
                    playAudioPlayBackLineManager = new PlayBackLineManager();
                    playAudioPlayBackLineManager.setLineBeanList(lineBeanList);
                    playAudioPlayBackLineManager.setVideBeanDataList(videoBeanList);
                    if (controller.isAudioPlay()) {
                        if (callBack != null) {
                            callBack.onCall(null);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (controller.isAudioPlay()) {
                        ToastUtils.showCenter(getContext(), " 音频回放未生成 \n已切换至视频播放");
                        controller.setIsAudio(false);
                        if (callBack != null) {
                            callBack.onCall(null);
                        }
                    }
                }
            });
        }

    }

    /**
     * Resolves playMode and the supported modes, then calls the callback. The order is: server
     * result, then the mode stored by the floating window, then any mode saved in GlobalData, then
     * a forced video mode for a local audio cache. Each later rule overrides the earlier ones.
     */
    private void queryPlayBackMode(CommonCallBack callBack) {
        // Local playback queries by class id, online playback by token.
        String tokenT = isCachePlay() ? classId : token;

        ApiUtils.queryPlayBackMode(tokenT, isCachePlay(), new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                PlayModeUtils.parse((String) data, new OnPlayModeListener() {
                    @Override
                    public void onResult(int mPlayMode, boolean isSupportPlayVideo, boolean isSupportPlayData) {
                        playMode = mPlayMode;
                        PlayBackActivity.this.isSupportPlayData = isSupportPlayData;
                        PlayBackActivity.this.isSupportPlayVideo = isSupportPlayVideo;

                        if (isPipToEnter) {
                            if ((GlobalData.storePlayType == GlobalData.PLAYTYPE_VIDEO) || (GlobalData.storePlayType == GlobalData.PLAYTYPE_AUDIO)) {
                                playMode = 0;
                            } else if (GlobalData.storePlayType == GlobalData.PLAYTYPE_DATA) {
                                playMode = 1;
                            }
                        }


                        // -1 means no mode was saved before the floating window, so the server or
                        // stored choice stays.
                        if (GlobalData.lastPlayModeType != -1) {
                            playMode = GlobalData.lastPlayModeType;
                        }

                        if (isCachePlay() && isLocalAudio) {
                            playMode = 0;
                            PlayBackActivity.this.isSupportPlayData = false;
                            PlayBackActivity.this.isSupportPlayVideo = true;
                        }

                        GlobalData.isSupportDataPlay = PlayBackActivity.this.isSupportPlayData;
                        GlobalData.isSupportVideoPlay = PlayBackActivity.this.isSupportPlayVideo;

                        // The switch button shows only when both modes are supported. Local
                        // playback never shows the play-type control.
                        controller.isShowPlayModeSwitchBtn((PlayBackActivity.this.isSupportPlayData && PlayBackActivity.this.isSupportPlayVideo));
                        if (callBack != null) {
                            callBack.onCall(null);
                        }

                        controller.updatePlayModeBtn(playMode);
                        controller.isShowPlayType(isCachePlay() ? false : (PlayBackActivity.this.isSupportPlayData && PlayBackActivity.this.isSupportPlayVideo));
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // Code -100 only shows the message and playback does not start. Any other error
                // falls back to video mode with both modes marked as supported.
                if (code != -100) {
                    setDefaultPlayMode();
                    if (callBack != null) {
                        callBack.onCall(null);
                    }
                } else {
                    showToast(msg);
                }
            }
        });

        // The audio lines are fetched in advance, so the audio button can work without another
        // query. Failures are ignored here.
        if(playAudioPlayBackLineManager == null) {

            ApiUtils.vodQueryMediaUrl(playType != PLAY_TYPE_LOCAL, token, classId, Api.concataudioUrl, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    Map<String, List> map = (Map<String, List>) data;
                    List<PlayBackLineBean> lineBeanList = map.get("playLines");
                    List<List<VideoBean>> videoBeanList = map.get("videoBeans");

                    playAudioPlayBackLineManager = new PlayBackLineManager();
                    playAudioPlayBackLineManager.setLineBeanList(lineBeanList);
                    playAudioPlayBackLineManager.setVideBeanDataList(videoBeanList);

                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }


    /**
     * Defaults used when the mode query fails: video mode, with both modes allowed.
     */
    private void setDefaultPlayMode() {
        isSupportPlayVideo = true;
        isSupportPlayData = true;
        playMode = 0;
        controller.updatePlayModeBtn(playMode);
    }

    private boolean isCachePlay() {
        return playType == PLAY_TYPE_LOCAL;
    }

    /**
     * Online playback keeps both maps null, so the lookups below return null.
     */
    private void initMediaMap() {
        if (!isCachePlay()) return;
        mediaUrlMap = (Map<String, String>) JSON.parse(QXCCacheUtils.getMediamap(classId));
        playDataMediaUrlMap = (Map<String, String>) JSON.parse(QXCCacheUtils.getPlayDataMediaNames(classId));
    }

    /**
     * The media-name map is tried first, then the data map. HLS files go through the local HTTP
     * server at fileName/fileName, and others map to files in the class folder. It returns null
     * when neither map knows the name.
     */
    private String getPathFromMediaMap(String mediaName) {
        String fileName = getFileNameFromMediaMap(mediaUrlMap, mediaName);
        if (StringUtils.isEmpty(fileName)) {
            fileName = getFileNameFromMediaMap(playDataMediaUrlMap, mediaName);
        }
        if (StringUtils.isEmpty(fileName)) {
            return null;
        }

        String path;
        if (ToolUtils.isM3u8(mediaName) && httpServerHepler != null) {
            String urlPathName = fileName + "/" + fileName;
            path = httpServerHepler.getHttpUrl() + urlPathName;
        } else {
            path = getFilePath() + "/" + fileName;
        }


        return path;
    }


    /**
     * Returns null for a missing map or name, so callers can fall back to a URL-based file name.
     */
    private String getFileNameFromMediaMap(Map<String, String> map, String mediaName) {
        if (map == null) return null;
        if (!map.containsKey(mediaName)) return null;
        String fileName = map.get(mediaName);
        return fileName;
    }


    /**
     * Rewrites an online .m3u8 URL to the local HTTP server only when down-play is supported, the
     * server and cache manager exist and caching is on. In every other case the URL is returned
     * unchanged.
     */
    private String getDownPlayPath(String url) {
        String path;

        if (!isSupportDownPlay) return url;
        if (httpServerHepler == null) return url;
        if (cacheManager == null) return url;
        if (!cacheManager.isCache()) return url;
        if (!url.endsWith(".m3u8")) return url;
        String name = FileUtils.getFileName(url);
        String hashKey = ToolUtils.getSortKeyByUrl(url);

        // The path is hashKey/name on the server. The original URL is saved in Base64 under the
        // same key, so the server can find the source.
        String urlPathName = hashKey + "/" + name;
        path = httpServerHepler.getHttpUrl() + urlPathName;
        QXCCacheUtils.saveUrlBase64(hashKey, url);

        return path;
    }


    /**
     * Rewrites segment URLs in place. Local playback uses a mapped or URL-named file in the class
     * folder, and online playback uses the down-play path.
     */
    private void initDataPlayVideoList(List<VideoBean> videoBeans) {
        for (int i = 0; i < videoBeans.size(); i++) {
            VideoBean videoBean = videoBeans.get(i);
            if (playType == PLAY_TYPE_LOCAL) {
                String path = getPathFromMediaMap(videoBean.getUrl());
                if (StringUtils.isEmpty(path)) {
                    path = getFilePath() + "/" + UrlUtils.getNameByUrl(videoBean.getUrl());
                    videoBean.setUrl(path);
                } else {
                    videoBean.setUrl(path);
                }
            } else {
                videoBean.setUrl(getDownPlayPath(videoBean.getUrl()));
            }
        }
    }


    /**
     * Same rewrite as initDataPlayVideoList, applied to the video-mode segment lists.
     */
    private void initVideoPlayVideoList(List<VideoBean> videoBeans) {
        for (int i = 0; i < videoBeans.size(); i++) {
            VideoBean videoBean = videoBeans.get(i);
            if (playType == PLAY_TYPE_LOCAL) {
                String path = getPathFromMediaMap(videoBean.getUrl());
                if (StringUtils.isEmpty(path)) {
                    path = getFilePath() + "/" + UrlUtils.getNameByUrl(videoBean.getUrl());
                }
                videoBean.setUrl(path);
            } else {
                videoBean.setUrl(getDownPlayPath(videoBean.getUrl()));
            }
        }
    }

    /**
     * path ends with a separator for local launches, so appending the class id gives the class
     * folder.
     */
    private String getFilePath() {
        return path + classId;
    }


    /**
     * Shows or hides the question panel on the main thread. Null or a stop event hides it and
     * drops the current question. A notify event opens it for that question.
     */
    private void invokeQuestion(final RoomBean roomBean) {


        handler.post(new Runnable() {
            @Override
            public void run() {
                if (roomBean == null) {
                    curQuestion = null;
                    questionView.release();
                    questionView.setVisibility(View.GONE);
                    return;
                }

                if (roomBean.isQuestionNotify()) {

                    // Repeated notifies for the question already shown are ignored, so time ticks
                    // do not reset an open answer.
                    if (questionView.getVisibility() == View.VISIBLE) {
                        if ((questionView.getQuestionId() != -1) && (questionView.getQuestionId() == roomBean.getQuestionId())) {
                            return;
                        }
                    }

                    curQuestion = roomBean;
                    questionView.reSetData();
                    questionView.questionNotify(roomBean.getQuestionId(), roomBean.getMsgType(), roomBean.getItemNum(), roomBean.getMultiple());
                    questionView.setVisibility(View.VISIBLE);
                    questionView.showChooseView();
                } else if (roomBean.isQuestionStop()) {
                    questionView.release();
                    questionView.setVisibility(View.GONE);
                    curQuestion = null;
                }
            }
        });


    }

    /**
     * Data mode reloads room data for the new line. Video mode goes straight to dataInited.
     */
    private void beginSwitchLine() {


        if (isPlayDataType()) {
            reqRoomData();
        } else {
            dataInited();
        }


    }

    /**
     * The player gets audio mode for audio segments and video mode for all others.
     */
    private void updateVideoMode(int type) {
        mVideoPlayer.setMode(type == Constant.MEDIA_TYPE_AUDIO ? VideoForLivePlayer.MODE_AUDIO : VideoForLivePlayer.MODE_VIDEO);
    }


    /**
     * The player listener only handles completion. It chains segments and finishes playback at the
     * end.
     */
    public VideoPlayer.OnVideoPlayerListener onVideoPlayerListener = new VideoPlayer.OnVideoPlayerListener() {
        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onError(int what, int extra) {


        }

        @Override
        public void onCompletion(IMediaPlayer mp) {

            if (videoBeans == null) {
                return;
            }

            // Moves on to the next segment that is not skipped. After the last segment, or when
            // every later one is skipped, playback ends as completed and the final progress
            // report is sent.
            int nextPosition = VideoPlayerUtils.getNotSkipPosition(videoBeans, mVideoIndex);
            if (nextPosition > mVideoIndex) {
                mVideoIndex = nextPosition;
                updateVideoMode(videoBeans.get(mVideoIndex).getMediaType());
                final VideoBean videoBean = videoBeans.get(mVideoIndex);
                mVideoPlayer.switchSource(videoBean.getUrl());

                // The layout update is posted, so it runs on the main thread after the source
                // switch.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMediaTypeView(videoBean.getMediaType(), videoBean.getWidth(), videoBean.getHeight());
                    }
                });
            } else {
                // 已经是最后一个视频
                controller.onPlayStateChanged(7);
                VideoLogUtil.d("onCompletion ——> STATE_COMPLETED");
                // 清空屏幕常亮的标志
                controller.setKeepScreenOn(false);

                if (backgroundMonitor != null) {
                    backgroundMonitor.setActivity(false);
                }
                reportPlayInfoFun();
            }

        }


        @Override
        public void onMediaInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

        }
    };

    /**
     * Controller actions map to the player or to global seeks. Positions here use the global
     * timeline across all segments.
     */
    public OnVideoPlayerControllerListener onVideoPlayerControllerListener = new OnVideoPlayerControllerListener() {
        @Override
        public void setScouce(SourceBean sourceBean, int position) {

            Log.i("main", "url:" + sourceBean.getLine());
            mVideoPlayer.setSource(sourceBean.getLine());
            mVideoPlayer.switchSource();
        }

        @Override
        public void setSpeed(float speed) {
            if (reportPlayInfo != null) {
                reportPlayInfoFun();
                reportPlayInfo.setCurRate(speed);
            }
            mVideoPlayer.setSpeed(speed);
        }

        @Override
        public void setVolume(int dir) {
            mVideoPlayer.setVolume(dir);
        }

        // Jumps straight to a segment by index and plays it from its start.
        @Override
        public void switchPlaySource(View view, int index) {
            mVideoIndex = index;
            final VideoBean videoBean = videoBeans.get(mVideoIndex);
            updateVideoMode(videoBean.getMediaType());
            mVideoPlayer.switchPlaySource(videoBean.getUrl());
            controller.setVideosIndex(mVideoIndex);

            updateMediaTypeView(videoBean.getMediaType(), videoBean.getWidth(), videoBean.getHeight());

        }

        // In portrait, back asks to exit. In full screen it first returns to portrait, except
        // under forced landscape.
        @Override
        public void onBack() {
            if (isForceHor) {
                exitConfirm();
            } else {
                if (mVideoPlayer.isFullScreen()) {
                    mVideoPlayer.switchPortraintScreen();
                } else {
                    exitConfirm();
                }
            }
        }

        // The first start after setup goes through startPlay, so the resume point is used. An idle
        // player starts, and every other state toggles play and pause.
        @Override
        public void onCenterStart() {
            if (mVideoIndex == -1) {
                startPlay();
                reportPlayStatus(1);
            } else {
                if (mVideoPlayer.isIdle()) {
                    mVideoPlayer.start();
                    reportPlayStatus(1);
                } else {
                    startOrPause();
                }
            }
            PlayGlobal.isDoubleClick = false;
        }

        @Override
        public void checkoutClarity(VideoClarity qualityBean) {
        }

        // The progress is on a 0 to 1000 scale. For example, 500 of a total of 100000 seeks to
        // 50000.
        @Override
        public void seekToForAll(int progress) {
            if (mVideoPlayer.isBufferingPaused() || mVideoPlayer.isPaused()) {
                mVideoPlayer.restart();
            }
            seekToForAll((mDurationSum) * progress / 1000); //跳转
        }

        @Override
        public void seekToForAll(long position) {
            startSeek(position);
        }

        @Override
        public void onAlarmAlert() {
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            }
        }

        @Override
        public void onLocked(boolean isLocked) {
            mVideoPlayer.setOpenOrientation(!isLocked);
        }

        @Override
        public void enterFullScreen() {
            mVideoPlayer.onOrientationLandscape();
            mVideoPlayer.enterFullScreen();
        }

        @Override
        public boolean exitFullScreen() {

            return mVideoPlayer.exitFullScreen();
        }

        @Override
        public boolean isFullScreen() {

            return mVideoPlayer.isFullScreen();
        }

        // Full screen is allowed only from the normal or tiny-window states.
        @Override
        public boolean isCanFullScreen() {

            return mVideoPlayer.isNormal() || mVideoPlayer.isTinyWindow();
        }

        @Override
        public void onSwitchFull() {
            mVideoPlayer.updateSwichFull();
        }

        @Override
        public void onRestartOrPause() {
            startOrPause();
        }

        @Override
        public void onShare() {

        }

        @Override
        public void onRetry() {

            startOrPause();
        }

        @Override
        public void onNetworkCutting() {
        }

        // The player follows the headset: unplugging pauses playback and plugging back in resumes
        // a paused player.
        @Override
        public void onHeadsetPlug(boolean isPlug) {
            if (!isPlug && mVideoPlayer.isPlaying()) {
                // 断开耳机，线控同当前视频状态一致
                mVideoPlayer.pause();
            } else if (isPlug && mVideoPlayer.isPaused()) {
                // 连接耳机，线控同当前视频状态一致
                mVideoPlayer.restart();
            }
        }

        // Divides the player's reported speed by 1024 for the label. For example, 204800 shows as
        // 200. Zero or negative values are not shown.
        @Override
        public void onUpdateNetSpeedProgress() {

            long speed = mVideoPlayer.getTcpSpeed();
            VideoLogUtil.i("获取网络加载速度++++++++" + speed);
            if (speed > 0) {
                int kb = (int) (speed / 1024);
                controller.updateNetSpeedProgress("网速" + kb + "kb");
            }

        }
    };


    /**
     * Gives the controller the global timeline: the total length, and the position and buffer
     * across segments.
     */
    OnMediaPlayerListener onMediaPlayerListener = new OnMediaPlayerListener() {
        @Override
        public long getDurationSum() {
            return mDurationSum;
        }

        // Global position: the durations before the loaded segment plus the player position. For
        // example, segments of 60000 and 30000 at 10000 into segment 1 give 70000.
        @Override
        public long getCurrentPositionOfAll() {

            //没有准备好的时候返回 Constant.NO_READY
            if (mVideoIndex == -1) {
                return Constant.NO_READY;
            }

            long positions = 0;
            if (videoBeans != null && videoBeans.size() > 0) {
                positions = mVideoPlayer.getCurrentPosition();
                for (int i = 0; i < videoBeans.size(); i++) {
                    if (i < mVideoIndex) {
                        positions += videoBeans.get(i).getDuration();
                    }
                }
            }

            if (positions == 0) {
                KLog.d("position " + positions);
            }
            return positions;
        }

        @Override
        public int getBufferPercentage() {
            return mVideoPlayer.getBufferPercentage();
        }

        // Buffered global position. 94% or more counts as fully buffered. For example, 50% of a
        // 40000 segment after a 60000 segment gives 80000.
        @Override
        public int getBufferPercentageOfAll() {
            long positions = 0;
            if (videoBeans != null && videoBeans.size() > 0) {

                int bufferPercentage = mVideoPlayer.getBufferPercentage();
                if (bufferPercentage >= 94) {
                    bufferPercentage = 100;
                }
                positions = (int) (bufferPercentage / 100.0 * mVideoPlayer.getDuration());

                for (int i = 0; i < videoBeans.size(); i++) {
                    if (i < mVideoIndex) {
                        positions += videoBeans.get(i).getDuration();
                    }
                }
                Log.i("main", "positions:" + positions);
            }

            return (int) positions;
        }

        @Override
        public int getPlayStatus() {
            return mVideoPlayer.getPlayStatus();
        }

        // Touch gestures are allowed only in the idle, error, prepared and preparing states.
        @Override
        public boolean isCanTouch() {
            return mVideoPlayer.isIdle() || mVideoPlayer.isError() || mVideoPlayer.isPrepared() || mVideoPlayer.isPreparing();
        }


        // Counts paused and buffering states as playing, so the controller keeps its playing UI
        // while a session is open.
        @Override
        public boolean isPlaying() {
            return mVideoPlayer.isPlaying() || mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused();
        }

        @Override
        public int getVolume() {
            return mVideoPlayer.getVolume();
        }

        @Override
        public int getMaxVolume() {
            return mVideoPlayer.getMaxVolume();
        }
    };


    /**
     * Request 100 comes back from the overlay-permission screen opened by startEnterPipWindow. Any
     * other request goes to the exam view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    showToast("授权失败, 无法打开小窗");
                } else {
                    enterPipWindow();
                }
            }

        }else {
            if(examView != null) {
                examView.onActivityResult(requestCode, resultCode, data);
            }


        }

    }


    /**
     * Checks floating-window support, then permission. Without the overlay permission, it opens
     * the system settings and continues in onActivityResult.
     */
    private void startEnterPipWindow() {
        if (!FloatWindowUtils.isSupportFloatWindow()) {
            showToast("当前不支持小窗");
            return;
        }
        if (FloatWindowUtils.canFloatWindow(this)) {
            enterPipWindow();
        } else {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 100);
            } else {
                enterPipWindow();
            }

        }
    }

    /**
     * Hands playback to the floating window. It parks the player, connection, segments, index,
     * speed, line and managers in GlobalData, detaches the player from this layout and finishes.
     * Setting isPipClick first keeps onDestroy from releasing them.
     */
    private void enterPipWindow() {

        if (mVideoPlayer == null) return;
        isPipClick = true;
        GlobalData.videoPlayer = mVideoPlayer;
        GlobalData.qxcPlayParams = qxcPlayParams;
        GlobalData.videoBeans = videoBeans;
        GlobalData.connection = connection;
        GlobalData.mVideoIndex = mVideoIndex;
        GlobalData.mSpeedesIndex = controller.getSpeedesIndex();
        GlobalData.lineIndex = playBackLineManager.getCurLineIndex();
        GlobalData.totalTime = mDurationSum;
        GlobalData.isCachePlay = isCachePlay();

        GlobalData.playAudioPlayBackLineManager = playAudioPlayBackLineManager;
        GlobalData.playDataPlayBackLineManager = playDataPlayBackLineManager;
        GlobalData.playVideoPlayBackLineManager = playVideoPlayBackLineManager;
        GlobalData.realToken = getRealToken();
        // Returns to portrait and removes the player from its parent, so the float window can
        // attach it.
        mVideoPlayer.switchPortraintScreen();//转换回竖屏
        UIUtils.removeParent(mVideoPlayer);
        FloatDialogEntryHepler.getInstance().showFloatStuBigClassDialog(getApplication(), qxcPlayParams);
        finish();

    }


    /**
     * Replaces the title when the room title query returns one. Errors keep the current title.
     */
    private void reqRoomTitle() {

        ApiUtils.queryRoomTitle(getRealToken(), new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) return;
                title = (String) data;
                controller.setTitle(title);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * The tools show only when asked, enabled at launch, with the whiteboard on top and notes
     * turned on in the group config.
     */
    public void setShowCloudNoteTools(boolean isShow) {
        if (cloutNoteToolsView != null) {
            cloutNoteToolsView.setVisibility((isShow && isSetSupportCloudNote && (layoutSwitchTopType == Constant.LAYOUT_SWITCH_TOP_WB) && stuGroupConfig.isOpenNode()) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Cloud notes follow the group config. A failed query falls back to a default config with the
     * tools hidden.
     */
    private void initGroupConfig() {

        com.tortavo.classcommonlib.api.ApiUtils.reqStuGroupConfig(TokenParse.getGroupId(getRealToken()), new com.tortavo.classcommonlib.api.ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                stuGroupConfig = (StuGroupConfig) o;
                setShowCloudNoteTools(stuGroupConfig.isOpenNode() && isSetSupportCloudNote);

                if (qxcWhiteboardView != null) {
                    qxcWhiteboardView.setSupportCloudNote(stuGroupConfig.isOpenNode() && isSetSupportCloudNote);
                    thumbNailView.setCloudNote(qxcWhiteboardView.getCloudNote());
                }
            }

            @Override
            public void onError(int code, String msg) {
                stuGroupConfig = new StuGroupConfig();
                setShowCloudNoteTools(false);

            }
        });
    }

    /**
     * Closes the thumbnail panel and its toggle, only when it is open.
     */
    private void hidenThumbNail() {
        if (cloutNoteToolsView.isOpenThumbNail()) {
            cloutNoteToolsView.setOpenThumbNail(false);
            thumbNailView.setShow(false);
        }
    }

    /**
     * Restores the audio mode saved by switchAudioVideo for online replay.
     */
    private void initPlayMode() {
        boolean isAudio = QXCCacheUtils.isAudioMode("replay");
        if (isAudio) {
            controller.setIsAudio(true);
        }
    }


    /**
     * A double-click start or pause is reported as a double-click event. Everything else is
     * reported as a play-status change.
     */
    private void reportPlayStatus(int status) {
        if (PlayGlobal.isDoubleClick) {
            if (getQXCReportEvent() != null) {
                getQXCReportEvent().qxcReportScreenDoubleClick(status, PlayGlobal.qxcPlayParams);
            }
        } else {
            if (getQXCReportEvent() != null) {
                getQXCReportEvent().qxcReportPlayStatus(status, PlayGlobal.qxcPlayParams);

            }
        }
    }

    private QXCPlayBackSDKReportListener getQXCReportEvent() {
        return PlayGlobal.getInstance().getQxcPlayBackSDKReportListener();
    }


    /**
     * Closes the last watched span and reports the exit. A separate room exit report with entry
     * and exit times is sent only when a connection exists, is no longer connected and launch
     * parameters were given.
     */
    private void exitCallback() {
        reportPlayInfoFun();
        reportExit();

        if (connection == null || connection.isConnected()) {
            return;
        }

        if (qxcPlayParams == null) return;
        String tokenT = getRealToken();
        long timeOut = System.currentTimeMillis();
        String roomData = JsonUtils.createReportExitJson(tokenT, name, "2.9.7", timeIn, timeOut);
        LiveCallbackData liveCallbackData = new LiveCallbackData();
        liveCallbackData.setRoomData(roomData);
        liveCallbackData.setExParams(qxcPlayParams.getExParam());
        liveCallbackData.setToken(tokenT);
        LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_REPORT_EXIT_EVENT, liveCallbackData);
    }


    /**
     * Ends the current watched span at the current progress, or at the progress saved at seek
     * start when there is one. It then opens the next span at the same point.
     */
    private void reportPlayInfoFun() {
        long curP = controller.getCurProgress();
        if (preEndProgress > 0) {
            curP = preEndProgress;
        }
        reportPlayInfo.setStopProgress(curP);
        reportPlayInfo.startReport();
        reportPlayInfo.setStartProgress(curP);
        preEndProgress = -1;
    }


    /**
     * An empty link only shows a toast. The web view is created on first use and reused for later
     * links.
     */
    public void showUrkDialog(String url) {
        if (StringUtils.isEmpty(url)) {
            showToast("链接未空，无法显示");
            return;
        }

        if (qxyWebView == null) {
            qxyWebView = new QXYWebView(getContext());
            qxyWebView.setOnQXYWebViewListener(new QXYWebView.OnQXYWebViewListener() {
                @Override
                public void onBack() {

                }
            });
        }
        qxyWebView.show(url);
    }

    /**
     * Tells the host that playback ended, with the launch token and any external parameters.
     */
    public void reportExit() {
        LiveCallbackData data = new LiveCallbackData();
        data.setExParams(qxcPlayParams != null ? qxcPlayParams.getExParam() : null);
        data.setToken(token);
        LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_PLAY_EXIT_EVENT, data);
    }


    /**
     * Returns the activity itself, because toasts and dialogs need an activity context rather than
     * the application context stored in mContext.
     */
    private Context getContext() {
        return PlayBackActivity.this;
    }

}
