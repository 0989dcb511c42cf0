/*
 * Teacher-side live classroom screen: it joins a room through a class protocol connection, shows a
 * shared whiteboard, and arranges participant video tiles either in a top strip or over the
 * whiteboard. Setup is deferred in onCreate through initView, initData and initEvent. It then
 * requests the room server lines, builds the connection in initRoom, and, once connectResult
 * reports success, creates the media engine. Later userAudioVideoNotify adds the local tile and
 * joins the media channel, and onConnectSuccess subscribes the remote users held in needMediaList.
 * Most handlers share the same state: the tiles that are children of mainRootView, the user
 * records in userManager, the strip order in topUserVideoIndexList and the whiteboard rectangle in
 * wbSize. Teacher actions (media, chat, whiteboard rights, kick, stage invites, media playback,
 * lottery, recording) are sent to the room, and room broadcasts are posted to the main thread to
 * update the views.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.bean.WBSize;
import com.tortavo.classchatsdk.OnTransMessageListener;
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
import com.tortavo.classcommonlib.mic.HeadSetListener;
import com.tortavo.classcommonlib.net.UploadUtils;
import com.tortavo.classcommonlib.toptip.TopTipView;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.ui.docmanager.DocManagerView;
import com.tortavo.classcommonlib.ui.redbad.LotteryUserBean;
import com.tortavo.classcommonlib.ui.redbad.RedBadResult;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.TranslateAnimationUtil;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.speed.NedBadEvent;
import com.tortavo.classcommonlib.utils.speed.OnDelayLinstener;
import com.tortavo.classcommonlib.utils.speed.SpeedEvent;
import com.tortavo.classcommonlib.utils.speed.SpeedManager;
import com.tortavo.classcommonlib.web.QXYWebView;
import com.tortavo.classmedialib.RtcVideoPlayer;
import com.tortavo.classmedialib.Utils;
import com.tortavo.classmedialib.VideoEngineFactory;
import com.tortavo.classmedialib.drag.DragFrameListener;
import com.tortavo.classmedialib.event.SaveCameraEvent;
import com.tortavo.classmedialib.inter.VideoEngine;
import com.tortavo.classmedialib.inter.VideoHandler;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classroomproto.ClassProtoConnect;
import com.tortavo.classroomproto.ClassProtoConnectBuilder;
import com.tortavo.classroomproto.bean.TopUserVideoIndex;
import com.tortavo.classroomproto.bean.WbUserVideoPos;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.classroomproto.inter.OnUserUpMediaListener;
import com.tortavo.qxcclasslivepluginsdk.constant.MediaConstant;
import com.tortavo.qxcclasslivepluginsdk.controller.ChatController;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.user.UserManager;
import com.tortavo.qxcclasslivepluginsdk.utils.ChatJson;
import com.tortavo.qxcclasslivepluginsdk.utils.ToolUtils;
import com.tortavo.qxcclasslivepluginsdk.utils.sort.VideoPosComparable;
import com.tortavo.qxcclasslivepluginsdk.view.ManagerView;
import com.tortavo.qxcclasslivepluginsdk.view.MiniQXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.RecordButton;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;
import com.tortavo.qxcclasslivepluginsdk.view.UserSetView;
import com.tortavo.qxcclasslivepluginsdk.view.userlist.MiniUserListView;
import com.tortavo.qxcclasslivepluginsdk.view.userlist.UserData;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import protocol.HomeworkLocalCacheDao;

import java.io.File;
import java.net.URLDecoder;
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

import net.yrom.screenrecorder.core.RecorderManager;

/**
 * 老师端课堂主界面
 *
 */
public class TeaClassMainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Tag for android.util.Log calls, taken from the simple class name so log lines can be
     * filtered by this screen.
     */
    private static final String LOG_TAG = TeaClassMainActivity.class.getSimpleName();
    /**
     * Microphone, camera and storage permissions, checked together in initData. connectRoom runs
     * whether they are granted or denied, so this list only decides whether the system prompt
     * appears before the room connection starts.
     */
    private static final String[] REQUESTED_PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Floating chat layer; onChatMsg adds items to it only while isOpenDanMu is true and the view
     * is visible.
     */
    private BarrageView barrageView;
    private TopBarView topBarView;
    /**
     * Whiteboard view; its position and size are matched to wbSize, and drawing on it hides the
     * top bar.
     */
    private MiniQXCWhiteBoardView classBoardSDKView;//白板SDK布局
    /**
     * Holds only RtcVideoPlayer tiles. Every loop in this class casts each child to
     * RtcVideoPlayer, so adding any other kind of view here would make those casts throw
     * ClassCastException.
     */
    private RelativeLayout mainRootView;
    /**
     * Engine kind passed to VideoEngineFactory. It starts at 0 and is set again in connectResult:
     * 3 when the server answers 666, otherwise 0. The value 0 selects the branch in
     * updateUserMedia that adds and watches remote tiles, and it also decides how channelId is
     * derived in initData.
     */
    private int mediaType = 0;
    /**
     * Bound to the main looper, so protocol, engine and API callbacks can post view changes
     * through it; it also defers the whole setup in onCreate.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Chat messages become floating items only while this is true. The top bar and the manager
     * view both toggle it, and each toggle first clears the items already shown.
     */
    private boolean isOpenDanMu = true;
    /**
     * Empty until connectResult stores the proxy id issued by the server. It identifies the local
     * tile and self-targeted requests, and it is the source id in most requests this screen sends;
     * it starts as "" so the equals calls made on it never see null.
     */
    private String userProxyId = "";
    private VideoEngine videoEngine;//音视频引擎
    private String roomId;//房间号
    private String userId;//用户id
    private String userName;//用户名称
    private String groupId;//机构号
    /**
     * Display width in pixels, read in initView; the top strip is centred on half of this value.
     */
    private int screenWidth;
    private int screenHeight;
    private AudioManager audioManager = null;
    /**
     * Whiteboard rectangle in pixels (x, y, width, height). The initial numbers are replaced in
     * the deferred block of onCreate, and every normalized tile position sent or received is
     * relative to this rectangle.
     */
    WBSize wbSize = new WBSize(0, 0, 1200, 812);
    /**
     * Order of the tiles in the top strip. It is null until the first server index list or the
     * first sortTopVideoPos call; while it is null, updateVideoViewTop lays the strip out in child
     * order.
     */
    private List<TopUserVideoIndex> topUserVideoIndexList = null;
    /**
     * Last complete set of whiteboard tile positions received in wbUserVideoPosAll.
     */
    private List<WbUserVideoPos> wbUserVideoPosIndexList = null;
    private AppCompatImageView chatBtn;
    /**
     * Chat button state; the click handler opens the input dialog only while the button is not
     * selected, and initView leaves it unselected.
     */
    private boolean isOpenChat = false;
    /**
     * Gates setupLocalVideo and joinMediaChannel in userAudioVideoNotify.
     */
    private boolean isOpenMedia = true;
    private DocManagerView docListSelectorView;
    /**
     * User records keyed by proxy id string; created in initData and read by nearly every handler
     * for names and media, chat and whiteboard flags.
     */
    private UserManager userManager;
    private RecordButton recordBtn;
    /**
     * Request code passed to EasyPermissions; the answer comes back through
     * onRequestPermissionsResult.
     */
    private final static int PERMISSION_REQ_ID = 22;
    /**
     * Token taken from the launch extras. It is handed to the whiteboard, the chat client, the
     * protocol connection, the media server list request and the camera image upload.
     */
    private String params;//webSDK需要用到的授权字符串
    /**
     * Lets topUserVideosIndex apply only the first index list sent by the server; later lists are
     * dropped, and the strip order is then driven by local drags.
     */
    private boolean isFirstTopIndex = true;
    /**
     * Set to true when the recorder reports a start, and mirrored by the selected state of
     * recordBtn.
     */
    private boolean isRecording = false;
    /**
     * Room protocol connection. It is built in initRoom only after the line list request succeeds,
     * and it is released by exit and by onDestroy.
     */
    public ClassProtoConnect classProtoConnect;
    /**
     * Headset plug receiver registered in initData and unregistered in onDestroy.
     */
    private HeadSetListener headSetListener;

    /**
     * 资源区域
     */
    private PlayMediaView playMediaView;
    /**
     * Participant list with per-user controls; its callbacks send kick, chat, stage and
     * whiteboard-rights requests.
     */
    private MiniUserListView userListView;
    private TopTipView topTipView;
    /**
     * Per-user panel opened by tapping a remote tile; updateUserSetView fills it from userManager.
     */
    private UserSetView userSetView;
    /**
     * Teacher's own control panel: own camera and mic, documents, chat, floating messages, all-mic
     * and hand-up switches.
     */
    private ManagerView managerView;

    /**
     * 聊天控制类
     */
    private ChatController chatController;

    /**
     * Room server lines from connectRoom. getSerLine picks the line for the first connection, and
     * getNextLine supplies the address when the connection asks for a new one.
     */
    private LinesManager linesManager;

    /**
     * Media server lines fetched in joinMediaChannel when no mediaAddress is known.
     */
    private LinesManager mgLinesManager;

    /**
     * Latest status list from userStatusList. It is kept so userListNotify can apply video, audio,
     * chat and whiteboard flags again to users added after the statuses arrived.
     */
    private List<HomeworkLocalCacheDao.UserStatusList.UserStatus> curUserStatusList;

    /**
     * Push URL given to the recorder in onCreate; generateStreamName overwrites it with a
     * generated stream name before each start made by this class.
     */
    private String rtmpPush = "rtmp://media.example/mediaserver/";

    /**
     * Makes connectRoom run once, even though the direct path and both permission callbacks all
     * call it.
     */
    private boolean isInitRoom = false;

    /**
     * Screen recorder bound to this activity; its results arrive through onActivityResult and its
     * events through the listener set in initEvent.
     */
    private RecorderManager recorderManager;

    /**
     * Full push target built by generateStreamName; it is reported to the room through startRecord
     * when recording begins.
     */
    private String streamName;

    /**
     * Users whose media should be subscribed, from mediaSubUserNotify. Both mediaSubUserNotify and
     * onConnectSuccess call updateUserMedia with it, so whichever of the two happens last does the
     * subscribing.
     */
    private List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> needMediaList;

    /**
     * When set, joinMediaChannel joins it directly; otherwise the media server list is fetched
     * first.
     */
    private String mediaAddress;
    /**
     * Channel handed to the engine in joinMediaChannel; derived in initData from the token or from
     * the token itself, depending on mediaType.
     */
    private String channelId;


    /**
     * Text input dialog opened from the chat button; sending dismisses it and forwards the type
     * and text to chatController.
     */
    private InputEditDialog inputEditDialog;

    /**
     * Lottery result panel; its stop button sends lotteryStop, and the lottery listener fills and
     * hides it.
     */
    private RedBadResult redBadResult;


    //直播的类型
    private int livetype = 0;

    /**
     * Media engine callbacks. Connect success opens local media from the stored self flags and
     * subscribes remote users; media success reports the local state to the room and refreshes the
     * matching tile.
     */
    private final VideoHandler videoHandler = new VideoHandler() {
        @Override
        public void onUserOffline(String uid, int reason) {
            // The posted block is empty, so a remote user leaving the engine changes nothing here;
            // tile removal happens in the room handlers instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onConnectSuccess() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Without a self record there is nothing to open. The record is added in
                    // connectResult and again in userAudioVideoNotify.
                    UserBean userBean = userManager.getUserBean(userProxyId);
                    if (userBean == null) {
                        return;
                    }
                    // The stored flags are 1 for on: for example video 1 and audio 0 opens the
                    // camera only.
                    videoEngine.openLocalMedia(userBean.getVideo() == 1, userBean.getAudio() == 1);
                    // Subscribes any users already listed in needMediaList, now that the engine is
                    // connected.
                    updateUserMedia();
                }
            });
        }

        @Override
        public void onMediaSuccess(final String uid) {
            // Only the local user's success is sent back to the room, so that other participants
            // see the teacher's actual camera and mic state.
            if (uid.equals(userProxyId)) {
                UserBean userBean = userManager.getUserBean(uid);
                if (userBean != null) {
                    classProtoConnect.userMediaStatusSet(uid, userBean.getVideo(), userBean.getAudio());
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finds the tile for uid and redraws its camera and mic badges from the user
                    // record; a uid with no tile changes no tile, but the all-mic switch is still
                    // recomputed.
                    int cc = mainRootView.getChildCount();
                    for (int i = 0; i < cc; i++) {
                        RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                        if (!player.getUid().equals(uid)) {
                            continue;
                        }
                        UserBean userBean = userManager.getUserBean(uid);
                        if (userBean != null) {
                            player.updateMediaStatus(userBean.getVideo(), userBean.getAudio());
                        }
                        break;
                    }
                    updateAllMicStatus();
                }
            });
        }

        @Override
        public void onMediaFailure(String uid) {
            // A failure for the local user only looks up the record; nothing is changed or
            // reported.
            if (uid.equals(userProxyId)) {
                userManager.getUserBean(uid);
            }
        }

        @Override
        public void onConnectError(int code, String msg) {

        }

        @Override
        public void onUserOnLine(String uid) {

        }
    };

    /**
     * Window flags come first because requestWindowFeature must be called before any content is
     * added; the screen is kept on for the whole class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //设置全屏无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams
                .FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teaclassmain);

        // The recorder is built before the deferred setup because initEvent attaches its listener.
        recorderManager = new RecorderManager.Builder()
                .setActivity(TeaClassMainActivity.this)
                .setUrl(rtmpPush)
                .build();

        // Setup is posted rather than run inline, and its order matters. initView finds the views,
        // initData creates userManager and reads the token, and initEvent then attaches listeners
        // to both. Swapping initData and initEvent would call methods on a userManager that does
        // not exist yet.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                initView();
                initData();
                initEvent();
                KLog.d("Version 2.0.0");
                initAudioManager();
                //白板和视频控件设置
                int w = DimenUtil.getScreenWidth(TeaClassMainActivity.this);
                // The whiteboard fills the height under a 76 dp band at 16:9. Example: a 2340×1080
                // px screen at density 3 gives a band of 228 px and a height of 852 px, so tempW =
                // (int)(852 × 16/9) = 1514. That yields x = (2340 − 1514) / 2 = 413, and y = 228.
                int screenHeight = DimenUtil.getScreenHeight(TeaClassMainActivity.this) - DimenUtil.dip2px(TeaClassMainActivity.this, 76);
                int tempW = (int) (screenHeight * (16.0 / 9.0));
                int x = (w - tempW) / 2;
                int y = DimenUtil.dip2px(TeaClassMainActivity.this, 76);
                wbSize.setX(x);
                wbSize.setY(y);
                wbSize.setH(screenHeight);
                wbSize.setW(tempW);
                // Shares the whiteboard's left offset with every RtcVideoPlayer through a static
                // field.
                RtcVideoPlayer.paddingX = x;
                // Media playback is sized to the same 16:9 area as the whiteboard.
                playMediaView.setWH(tempW, screenHeight);
            }
        });
    }

    /**
     * Puts audio in communication mode (call mode below API 11) and turns on the speakerphone, so
     * room audio plays through the loudspeaker instead of the earpiece.
     */
    private void initAudioManager() {
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * 设置本地显示view
     */
    private void setupLocalVideo() {
        // Builds the teacher's own tile. It is added to mainRootView first so that the layout
        // passes below include it.
        RtcVideoPlayer player = new RtcVideoPlayer(getBaseContext());
        mainRootView.addView(player);
        SurfaceView surfaceView = videoEngine.createRendererView(getBaseContext());
        // A media-overlay surface is drawn above ordinary SurfaceViews in the window, so the local
        // preview stays visible where it overlaps remote video.
        surfaceView.setZOrderMediaOverlay(true);
        player.addSurfaceView(surfaceView);
        player.setName(userName);
        player.setUid(userProxyId);
        // The badges start from the manager toggles, which userAudioVideoNotify has just set from
        // the server flags.
        player.updateMediaStatus(managerView.isOpenCamera() ? 1 : 0, managerView.isOpenMic() ? 1 : 0);
        videoEngine.setLocalSurface(surfaceView, userProxyId, true);//设置为主屏
        // Lays out the tiles again so the new tile takes its place in the top strip or on the
        // whiteboard.
        updateVideoView();
        addVideMoveListener(player);
        surfaceView.setVisibility(View.VISIBLE);
    }

    /**
     * Drag and tap handling for one tile. A drag decides whether the tile belongs to the top strip
     * or the whiteboard and sends the new order or position to the room; a tap opens the panel
     * that fits the tile.
     */
    private void addVideMoveListener(final RtcVideoPlayer player) {
        player.setDragFrameListener(new DragFrameListener() {
            @Override
            public void dragMoving(int top) {
                Log.d(LOG_TAG, "dragMoving top:" + top + "---" + Utils.px2dip(getBaseContext(), top));
                // A tile whose top is above 76 dp, the same band reserved above the whiteboard in
                // onCreate, counts as part of the strip. For example, a top of 150 px at density 3
                // is 50 dp, which is in the strip.
                if (Utils.px2dip(getBaseContext(), top) < 76) {
                    player.setViewSizeNormal();
                    player.setIsTop(true);
                } else {
                    player.setViewSizeBig();
                    player.setIsTop(false);
                }
                // While the drag is moving, the strip order is rebuilt and sent on every callback,
                // so students follow the drag live.
                sortTopVideoPos();
                List<String> list = new ArrayList<>();
                for (TopUserVideoIndex videoIndex : topUserVideoIndexList) {
                    list.add(videoIndex.getUserId());
                }
                classProtoConnect.MgrTopPosMediaUserIndexRq(list);
                // A tile held over the whiteboard also sends its normalized position.
                if (!player.isTop()) {
                    updateWBVideoToServer(player);
                }
            }

            @Override
            public void dragMoveEnd(int top) {
                Log.d(LOG_TAG, "dragMoveEnd top:" + top + "---" + Utils.px2dip(getBaseContext(), top));
                // At the end of the drag only the strip flag is set; the size change and the snap
                // into place come from updateVideoView.
                if (Utils.px2dip(getBaseContext(), top) < 76) {
                    player.setIsTop(true);
                } else {
                    player.setIsTop(false);
                    updateWBVideoToServer(player);
                }
                sortTopVideoPos();
                updateVideoView();
                List<String> list = new ArrayList<>();
                for (TopUserVideoIndex videoIndex : topUserVideoIndexList) {
                    list.add(videoIndex.getUserId());
                }
                classProtoConnect.MgrTopPosMediaUserIndexRq(list);
            }

            @Override
            public void onClick(String uid) {
                // Tapping the teacher's own tile opens the manager panel instead of the user
                // panel.
                if (uid.equals(userProxyId)) {
                    managerView.setVisibility(View.VISIBLE);
                    return;
                }
                // A second tap while the user panel is open closes it and does not switch to
                // another user.
                if (userSetView.getVisibility() == View.VISIBLE) {
                    userSetView.setVisibility(View.GONE);
                    return;
                }
                if (userManager.getUserBean(uid) == null) {
                    showToast("该用户信息不存在");
                    return;
                }
                updateUserSetView(uid);
                userSetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void dragDown() {

            }
        });
    }

    /**
     * Rebuilds the strip order from the tiles marked as top, sorted with VideoPosComparable, and
     * numbers them by list position: tiles A, B, C become (A,0), (B,1), (C,2). The field is always
     * replaced, and with no tiles it becomes an empty list rather than null.
     */
    private void sortTopVideoPos() {
        topUserVideoIndexList = new ArrayList<>();
        List<RtcVideoPlayer> tempList = new ArrayList<>();
        int cc = mainRootView.getChildCount();
        List<RtcVideoPlayer> playerList = new ArrayList<>();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer rtcVideoPlayer = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (rtcVideoPlayer != null && rtcVideoPlayer.isTop()) {
                    tempList.add(rtcVideoPlayer);
                }
            }
            Collections.sort(tempList, new VideoPosComparable());
            int j = 0;
            for (RtcVideoPlayer player : tempList) {
                topUserVideoIndexList.add(new TopUserVideoIndex(player.getUid(), j++));
            }
        }
    }

    /**
     * Sorts the strip and sends its user ids in order, the same steps the drag callbacks perform
     * inline.
     */
    private void updateTopVideoToServer() {
        sortTopVideoPos();
        List<String> list = new ArrayList<>();
        for (TopUserVideoIndex videoIndex : topUserVideoIndexList) {
            list.add(videoIndex.getUserId());
        }
        classProtoConnect.MgrTopPosMediaUserIndexRq(list);
    }

    /**
     * Converts a tile's pixel rectangle to fractions of the whiteboard. With wbSize (413, 228,
     * 1514, 852) and a tile at (565, 441) of size 303×170, this gives ux = 152/1514 ≈ 0.100, uy =
     * 213/852 = 0.25, uw ≈ 0.200 and uh ≈ 0.200. The fractions stay valid on screens of other
     * sizes.
     */
    private void updateWBVideoToServer(RtcVideoPlayer player) {
        int x = player.getPosX();
        int y = player.getPosY();
        int w = player.getPosW();
        int h = player.getPosH();
        double ux = (x - wbSize.getX()) * 1.0 / wbSize.getW();
        double uy = (y - wbSize.getY()) * 1.0 / wbSize.getH();
        double uh = h * 1.0 / wbSize.getH();
        double uw = w * 1.0 / wbSize.getW();
        // The teacher's proxy id is the requester and the tile's uid is the user who is moved.
        classProtoConnect.WbPosMediaUserRq(userProxyId, player.getUid(), ux, uy, uw, uh);
        KLog.d("updateWBVideoToServer x=" + ux + " y=" + uy + " w=" + uw + " h=" + uh);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Pixel size of the display, used by the strip layout.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        classBoardSDKView = findViewById(R.id.classBoardSDKView);
        mainRootView = findViewById(R.id.main_root_view);
        topBarView = findViewById(R.id.topbarView);
        chatBtn = findViewById(R.id.chat_btn);
        chatBtn.setSelected(false);
        chatBtn.setVisibility(View.VISIBLE);
        barrageView = findViewById(R.id.barrageView);
        docListSelectorView = findViewById(R.id.doclistselector_view);
        userSetView = findViewById(R.id.userset_view);
        userSetView.setVisibility(View.GONE);

        managerView = findViewById(R.id.manager_view);
        managerView.setVisibility(View.GONE);

        recordBtn = findViewById(R.id.record_btn);
        // The recording button starts unselected.
        recordBtn.setSelected(false);//false代表还未开始录制

        topBarView.isShowManagerBtn();

        playMediaView = findViewById(R.id.main_play_media);
        userListView = findViewById(R.id.userlist_view);
        topTipView = findViewById(R.id.topTipView);

        redBadResult = findViewById(R.id.redbad_result_view);


        // Created during setup; chatController, which the send callback uses, is created in
        // initChat before any message can be typed.
        inputEditDialog = new InputEditDialog(getContext());//初始化弹框
        inputEditDialog.setOnInputEditDialogListener(new InputEditDialog.OnInputEditDialogListener() {
            @Override
            public void onSendMessage(int type, String message) {
                inputEditDialog.dismiss();
                chatController.sendMsg(type, message);
            }

            @Override
            public void inited() {

            }
        });
    }


    /**
     * 初始化控件事件绑定
     */
    private void initEvent() {
        // Subscribes SpeedEvent, NedBadEvent and SaveCameraEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);//EventBus注册
        redBadResult.setOnRedBadResultListener(new RedBadResult.OnRedBadResultListener() {
            @Override
            public void stopClick(long lotteryId) {
                // The stop button can be pressed before initRoom has created the connection, so
                // the request is skipped in that case.
                if (classProtoConnect != null) {
                    classProtoConnect.lotteryStop(lotteryId, 0);
                }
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
        userListView.setOnBigUserListViewListener(new MiniUserListView.OnBigUserListViewListener() {
            @Override
            public void onKickOutClick(String userId) {
                // Kicks use the teacher's proxy id as the source and the selected row's id as the
                // target.
                classProtoConnect.kickoutUserRq(userProxyId, userId);
            }

            @Override
            public void onChatClick(String userId, boolean enable) {
                // The local record is updated before the server request, and the list is closed;
                // the toast needs the row, so a user missing from the list gets no toast.
                userManager.updateChatStatus(userId, enable);
                classProtoConnect.userChatMgr(userProxyId, userId, enable);
                UserData userData = userListView.getUser(userId);
                userListView.setVisibility(View.GONE);
                if (userData == null) {
                    return;
                }
                String s = enable ? "您开启了" : "您关闭了";
                showToast(s + userData.getNick() + "的聊天");
            }

            @Override
            public void onUserStageClick(String userId, boolean toStage) {
                // Moving a user onto the stage sends 1, and taking them off sends 0.
                classProtoConnect.teacherInviteUserRq(userProxyId, userId, toStage ? 1 : 0);
                userListView.setVisibility(View.GONE);
            }

            @Override
            public void onUserInteractiveRqClick(UserData userData, boolean enable) {
                //判断Wb的互斥
                if (enable && userData.isOpenUserClick()) {
                    // Drawing and clicking rights are exclusive. Granting drawing to a user who
                    // can click first withdraws the click right in the local record, on the
                    // server, in the user panel and in the list row; withdrawing drawing leaves
                    // click untouched.
                    userManager.updateUserClickStatus(userData.getId(), false);
                    classProtoConnect.wbNotifyUserClickRq(userProxyId, userData.getId(), false);
                    userSetView.setOpenUserClick(false);
                    userListView.updateUserWbClickView(userData.getId(), false);
                }
                // The drawing right is then applied in the same three places: the record, the row
                // and the server.
                userManager.updateInteractiveStatus(userData.getId(), enable);
                userListView.updateUserWbInteractiveView(userData.getId(), enable);
                classProtoConnect.wbNotifyUserInteractiveRq(userProxyId, userData.getId(), enable);
                userListView.setVisibility(View.GONE);
                String s = enable ? "您授权了" : "您取消授权";
                showToast(s + userData.getNick() + "的画笔权限" + "");
            }

            @Override
            public void onUserClickRqClick(UserData userData, boolean enable) {
                // The mirror of the drawing case: granting click to a user who can draw first
                // withdraws their drawing right everywhere.
                if (enable && userData.isOpenInteractive()) {
                    userManager.updateInteractiveStatus(userData.getId(), false);
                    classProtoConnect.wbNotifyUserInteractiveRq(userProxyId, userData.getId(), false);
                    userSetView.setOpenInteractive(false);
                    userListView.updateUserWbInteractiveView(userData.getId(), false);
                }
                userManager.updateUserClickStatus(userData.getId(), enable);
                userListView.updateUserWbClickView(userData.getId(), enable);
                classProtoConnect.wbNotifyUserClickRq(userProxyId, userData.getId(), enable);
                userListView.setVisibility(View.GONE);
                String s = enable ? "您授权了" : "您取消授权";
                showToast(s + userData.getNick() + "的点击权限" + "");
            }
        });
        // Local player actions are sent to the room so students' players follow. The
        // mediaPlayStart, mediaPlayPause and mediaPlayStop room callbacks apply the same commands
        // when they arrive from elsewhere.
        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onStart(String type, String url, long time, long duration, String title, String mediaId) {
                classProtoConnect.mediaPlayStart(type, url, time, duration, title);
            }

            @Override
            public void onPause(String type, String url, long time, long duration, String mediaId) {
                classProtoConnect.mediaPlayPause(type, time, url, duration, mediaId);
            }

            @Override
            public void onStop(String type, long time) {
                classProtoConnect.mediaPlayStop(type, time);
                // The stop request goes out first; hiding and stopping the player at its current
                // position is posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setVisibility(View.GONE);
                        playMediaView.stop(playMediaView.getCurPostion());
                    }
                });

            }

            @Override
            public long delayTime() {
                // No playback delay is applied.
                return 0;
            }

            @Override
            public void onVisibilityChange(int status) {

            }

            @Override
            public void onClick() {
                // Tapping the player toggles the top bar, the same as tapping the whiteboard.
                showAndHidenTool();
            }
        });
        docListSelectorView.setOnDocManagerViewListener(new DocManagerView.OnDocManagerViewListener() {
            @Override
            public void onOkBtnClick(String id, String path, String name) {
                // A confirmation without a selected document id does nothing.
                if (id == null) {
                    return;
                }
                selectYunPanFile(id, path, name);
            }

            @Override
            public void onMediaSelect(final String mediaName, String mediaId, final int mediaTime, final boolean isVideo) {
                // Looks up the playable URL first. On success, the result is cast to String and
                // played as "video" or "audio"; errors are ignored without notice.
                ApiUtils.reqMediaUrl(mediaId, new ApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object o) {
                        String mediaUrl = (String) o;
                        startPlayMedia(mediaName, mediaUrl, isVideo ? "video" : "audio", mediaTime);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            }

            @Override
            public void onImageSelect(String id, String url, String path) {
                // The selector URL contains the literal "xxxx"; it is replaced with "0001" before
                // loading, and the same URL is given to the whiteboard.
                final String pdfImgUrl = url.replace("xxxx", "0001");
                // The bitmap is loaded only to learn its pixel size, which the whiteboard needs to
                // create the image shape.
                Glide.with(TeaClassMainActivity.this).asBitmap().load(pdfImgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        KLog.d("width:" + w + " height:" + h);
                        classBoardSDKView.addImageShape(pdfImgUrl, w, h);
                    }
                });
            }
        });

        recorderManager.setOnRecorderListener(new RecorderManager.OnRecorderListener() {
            @Override
            public void onRecordStart() {
                // The toast and the startRecord request depend on the recorder having actually
                // started, not on the button press.
                isRecording = true;
                recordBtn.setSelected(isRecording);
                if (isRecording) {
                    showToast("已开始录制屏幕");
                }
                // The room is told the stream name set by the latest generateStreamName call.
                classProtoConnect.startRecord(streamName);
            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onStreamError() {
                // After a stream error the recorder is stopped, and 100 ms later a new stream name
                // is generated and recording restarts. Each retry therefore pushes to a new name.
                recorderManager.stop();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        generateStreamName();
                        recorderManager.start();
                    }
                }, 100);
            }
        });

        userManager.setOnUserManagerListener(new UserManager.OnUserManagerListener() {
            @Override
            public void onUserUpdate(final String userId) {
                // The user set panel is refreshed only while it is showing the updated user.
                if (userSetView.getUserId() == null || !userSetView.getUserId().equals(userId)) {
                    return;
                }
                // The panel is a view, so refreshing it is posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUserSetView(userId);
                    }
                });
            }
        });
        userSetView.setOnUserSetViewListener(new UserSetView.OnUserSetViewListener() {
            @Override
            public void onSendLikeClick(String userId) {
                classProtoConnect.sendLikeToUserRq(userId);
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchCameraButtonClick(String userId, boolean enable) {
                // Only the camera changes; the mic value is taken from the panel's current state.
                // For example, with the mic on, turning the camera off sends mic true and camera
                // false.
                classProtoConnect.RoomUserMediaMgrRq(userProxyId, userId, userSetView.isOpenMic(), enable);
                UserBean userData = userManager.getUserBean(userId);
                if (userData == null) {
                    return;
                }
                String str = enable ? "您开启了" : "您关闭了";
                showToast(str + userData.getUsername() + "摄像头");
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchMicButtonClick(String userId, boolean enable) {
                // Only the mic changes; the camera keeps the panel's current value.
                classProtoConnect.RoomUserMediaMgrRq(userProxyId, userId, enable, userSetView.isOpenCamera());
                UserBean userData = userManager.getUserBean(userId);
                if (userData == null) {
                    return;
                }
                String str = enable ? "您开启了" : "您关闭了";
                showToast(str + userData.getUsername() + "麦克风");
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onUserInteractiveRqClick(String userId, boolean enable) {
                //判断Wb的互斥
                if (userSetView.isOpenUserClick()) {
                    // Unlike the list path, the click right is withdrawn whenever the panel shows
                    // it on, even when drawing is being taken away.
                    userManager.updateUserClickStatus(userId, false);
                    classProtoConnect.wbNotifyUserClickRq(userProxyId, userId, false);
                    userSetView.setOpenUserClick(false);
                    userListView.updateUserWbClickView(userId, false);
                }
                // The record, the list row and the server get the new drawing right; the toast
                // needs a user record, so an unknown user gets no toast.
                userManager.updateInteractiveStatus(userId, enable);
                userListView.updateUserWbInteractiveView(userId, enable);
                classProtoConnect.wbNotifyUserInteractiveRq(userProxyId, userId, enable);
                userSetView.setVisibility(View.GONE);
                UserBean userData = userManager.getUserBean(userId);
                if (userData == null) {
                    return;
                }
                String str = enable ? "您授权了" : "您取消授权";
                showToast(str + userData.getUsername() + "的画笔权限" + "");
            }

            @Override
            public void onUserClickRqClick(String userId, boolean enable) {
                if (userSetView.isOpenInteractive()) {
                    // The mirror case: a user who can draw loses that right before the click right
                    // is changed.
                    userManager.updateInteractiveStatus(userId, false);
                    classProtoConnect.wbNotifyUserInteractiveRq(userProxyId, userId, false);
                    userSetView.setOpenInteractive(false);
                    userListView.updateUserWbInteractiveView(userId, false);
                }
                userManager.updateUserClickStatus(userId, enable);
                userListView.updateUserWbClickView(userId, enable);
                classProtoConnect.wbNotifyUserClickRq(userProxyId, userId, enable);
                userSetView.setVisibility(View.GONE);
                UserBean userData = userManager.getUserBean(userId);
                if (userData == null) {
                    return;
                }
                String str = enable ? "您授权了" : "您取消授权";
                showToast(str + userData.getUsername() + "的点击权限" + "");
            }

            @Override
            public void onUserKick(String userId) {
                classProtoConnect.kickoutUserRq(userProxyId, userId);
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchChat(String userId, boolean isOpen) {
                userManager.updateChatStatus(userId, isOpen);
                classProtoConnect.userChatMgr(userProxyId, userId, isOpen);
                userSetView.setVisibility(View.GONE);
                UserBean userData = userManager.getUserBean(userId);
                if (userData == null) {
                    return;
                }
                String str = isOpen ? "您开启了" : "您关闭了";
                showToast(str + userData.getUsername() + "的聊天");
            }

            @Override
            public void onStageClick(String userId) {
                // Sends 0, the same value the list sends for taking a user off the stage.
                classProtoConnect.teacherInviteUserRq(userProxyId, userId, 0);
                userSetView.setVisibility(View.GONE);
            }
        });

        managerView.setOnManagerViewListener(new ManagerView.OnManagerViewListener() {
            @Override
            public void onDocManagerButtonClick() {
                // Each manager action closes the panel first.
                managerView.setVisibility(View.GONE);
                docListSelectorView.setVisibility(View.VISIBLE);
                // Shows the document selector and asks it to load its entries.
                docListSelectorView.loadData();
            }

            @Override
            public void onSwitchCameraButtonClick(boolean isOpen) {
                managerView.setVisibility(View.GONE);
                // The teacher targets their own proxy id. The camera changes, and the mic keeps
                // its current toggle value; the engine reacts when the room sends back
                // userMediaOpRq.
                classProtoConnect.RoomUserMediaMgrRq(userProxyId, userProxyId, managerView.isOpenMic(), isOpen);
            }

            @Override
            public void onSwitchMicButtonClick(boolean isOpen) {
                managerView.setVisibility(View.GONE);
                classProtoConnect.RoomUserMediaMgrRq(userProxyId, userProxyId, isOpen, managerView.isOpenCamera());
            }

            @Override
            public void onSwitchToWbButtonClick() {
                managerView.setVisibility(View.GONE);
                classBoardSDKView.switchToWB();
            }

            @Override
            public void onResetVideoButtonClick() {
                managerView.setVisibility(View.GONE);
                // Moves every tile back into the top strip.
                resetVideoPos();
            }

            @Override
            public void onSwitchChatClick(boolean enable) {
                // The all-chat switch goes to the room; the chatMgr callback then updates the
                // panel state.
                classProtoConnect.chatAllMgr(enable);
                managerView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchDanmuClick(boolean enable) {
                // Clears the floating messages already shown before storing the new setting.
                barrageView.clearBarrage();
                isOpenDanMu = enable;
                managerView.setVisibility(View.GONE);
            }

            @Override
            public void onLineSwitchClick() {

            }

            // Sends a request only for remote tiles whose mic differs from the target, keeping
            // each one's camera as it is. For example, turning all mics off with three students,
            // one already muted, sends two requests.
            @Override
            public void onSwitchAllMicClick(boolean enable) {
                int cc = mainRootView.getChildCount();
                if (cc > 0) {
                    for (int i = 0; i < cc; i++) {
                        RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                        if (userProxyId != null && !userProxyId.equals(player.getUid())) {
                            if (enable != player.isOpenMic()) {
                                classProtoConnect.RoomUserMediaMgrRq(userProxyId, player.getUid(), enable, player.isOpenCamera());
                            }
                        }

                    }
                }
            }

            @Override
            public void onHandUpBtnClick(boolean isOpen) {
                // The hand-up switch is sent as 1 or 0; the teacherHandUpOp callback reflects the
                // room's answer.
                classProtoConnect.teacherHandUpOp(isOpen ? 1L : 0L);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        managerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onGraffitti(boolean enable) {

            }
        });

        managerView.setOnUserManageViewListener(new ManagerView.OnUserManageViewListener() {
            @Override
            public void onUserManagerButtonClick() {
                managerView.setVisibility(View.GONE);
                // The list is refreshed before it is shown.
                userListView.resumeData();
                userListView.setVisibility(View.VISIBLE);
            }
        });

        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        classBoardSDKView.setOnQXCWhiteBoardViewListener(new MiniQXCWhiteBoardView.OnQXCWhiteBoardViewListener() {
            @Override
            public void onClick() {
                showAndHidenTool();
            }

            @Override
            public void onDrawing() {
                // Starting to draw hides the top bar at once, so it does not cover the board.
                topBarView.directHiden();
            }
        });

        topBarView.setOnTopBarListener(new TopBarView.OnTopBarListener() {
            @Override
            public void onDanmuClick(boolean isClick) {
                barrageView.clearBarrage();
                isOpenDanMu = isClick;
            }

            @Override
            public void onManagerClick() {
                managerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBackClick() {
                // Leaving releases the room connection before the activity finishes.
                exit();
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
                // While the button is selected the input dialog is not opened.
                if (chatBtn.isSelected()) {
                    return;
                }
                inputEditDialog.show();
            }
        });

        classBoardSDKView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the board toggles the bar and closes any open input dialog.
                showAndHidenTool();
                inputEditDialog.dismiss();
            }
        });
    }

    /**
     * 请求提交数据
     */
    private void initData() {
        // The user store must exist before initEvent attaches its listener and before any room
        // callback arrives.
        userManager = new UserManager();

        QXCClassParams qxcClassParams = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Launch parameters arrive as a Serializable under the "qxcclass" key.
            qxcClassParams = (QXCClassParams) bundle.getSerializable("qxcclass");
        }

        docListSelectorView.isPaas = qxcClassParams.isPaas;
        // Room id, user id, group id and live type are all read from the same token.
        roomId = TokenParse.getLiveId(qxcClassParams.getToken());
        userId = TokenParse.getUserId(qxcClassParams.getToken());
        userName = qxcClassParams.getName();
        groupId = TokenParse.getGroupId(qxcClassParams.getToken());
        livetype = TokenParse.getLiveType(qxcClassParams.getToken());

        // Board parameters carry the token, the display name and the whiteboard server list URL.
        QXCClassBoardParams params = new QXCClassBoardParams();
        params.params = qxcClassParams.getToken();
        params.name = qxcClassParams.getName();
        params.proxy = Api.TEA_WB_SER_LIST_URL;

        // The raw token is kept in the field params, which the later setup steps read.
        this.params = qxcClassParams.getToken();
        KLog.d("enter token = " + this.params);

        // The document selector uses the group, the token and the teacher id to list files.
        docListSelectorView.setGroupId(groupId);
        docListSelectorView.setToken(params.params);
        docListSelectorView.setTeacherId(userId);
        docListSelectorView.setVisibility(View.GONE);

        /**
         * 互动室不同
         */
        if (isInteractionRoom()) {
            // Interaction rooms get the compact user manager and an on-stage control in the user
            // panel.
            managerView.showUserManagerMini();
            userSetView.isShowOnStage(true);
        }

        // connectResult has not run yet, so mediaType is still 0 here and the channel is read from
        // the token with TokenParse.getChannel.
        if (mediaType != 0) {
            this.channelId = params.params;
        } else {
            this.channelId = TokenParse.getChannel(params.params);
        }
        // With the permissions already held, the room connects at once; otherwise the
        // EasyPermissions callbacks call connectRoom after the prompt.
        if (EasyPermissions.hasPermissions(this, REQUESTED_PERMISSIONS)) {
            connectRoom();
        } else {
            String[] perms = REQUESTED_PERMISSIONS;
            EasyPermissions.requestPermissions(this, "点击确定申请摄像头和麦克风权限", PERMISSION_REQ_ID, perms);
        }
        // The whiteboard and chat start right away and do not wait for the room connection.
        initWB();
        initChat();
        headSetListener = new HeadSetListener();
        headSetListener.registerHeadsetPlugReceiver(this, null);

        // Network delay sampling starts here and is cleaned up in onDestroy.
        startSpeedTest();
    }

    private void initWB() {
        // The whiteboard starts with the token string field and the display name.
        classBoardSDKView.init(params, userName, true);
    }

    /**
     * Delay samples arriving on the bus are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeedEvent(SpeedEvent speedEvent) {
        KLog.d("SpeedEvent:" + speedEvent.getDelay());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        connectRoom();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        new AlertDialog.Builder(this)
                .setTitle("权限提示")
                .setMessage("权限已被拒绝,可能无法开启您的摄像头或麦克风，请重新进入点击允许或则前往权限设置打开")
                .setPositiveButton("我知道了", null)
                .show();
        // The class continues after a denial, only without camera or mic.
        connectRoom();
    }

    /**
     * 请求房间列表
     */
    private void connectRoom() {
        // If EasyPermissions reports granted and denied permissions separately, both callbacks
        // reach this method; the flag stops the second room setup.
        if (isInitRoom) {
            return;
        }
        isInitRoom = true;
        // The room server lines are fetched first. On success they are stored and initRoom builds
        // the connection; on failure the code is shown and the screen closes.
        CommonApiUtils.reqRoomServerList(Api.TEA_ROOM_SER_LIST_URL, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                linesManager = new LinesManager();
                linesManager.setLineList((List<Line>) o);
                initRoom();
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取房间地址失败 #" + code);
                exit();
            }
        });
    }

    /**
     * 初始化推流引擎
     */
    private void initMedia() {
        // The engine kind follows mediaType. An exception from create is only printed, and setup
        // continues.
        videoEngine = VideoEngineFactory.createVideoEngin(mediaType);
        try {
            videoEngine.create(this, videoHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initChat() {
        // Chat connects on its own client; messages are shown as floating items, and device-info
        // requests are answered here.
        chatController = new ChatController(getContext());
        chatController.setOnChatControllerListener(new ChatController.OnChatControllerListener() {
            @Override
            public void onChatMsg(ChatShowBean chatShowBean) {

                // Messages become floating items only when both the setting is on and the view is
                // visible; otherwise they are dropped from this layer.
                if (isOpenDanMu) {
                    if (barrageView.getVisibility() == View.VISIBLE) {
                        String message = ChatJson.getChatContent(chatShowBean.getJsonMsg());
                        barrageView.addBarrage(new ChatMessageModle(chatShowBean.getName(), message), Constant.NORMAL_SHOW);
                    }
                }
            }

            @Override
            public void onHistoryChat(List<ChatShowBean> list) {

            }

            @Override
            public void onDelChat(String input) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        chatController.getChatClient().setOnTransMessageListener(new OnTransMessageListener() {
            @Override
            public void onTransMessageRq(String ip, String from, int type, String json) {
                // Type 1000 is answered with the device info JSON, sent back to the sender with
                // the same type.
                if (type == 1000) {
                    String userInfo = getUserDevInfo();
                    chatController.getChatClient().sendTransMessageRs(from, ip, 1000, userInfo);
                }
            }

            @Override
            public void onTransMessageRs(String ip, String from, int type, String json) {

            }
        });
        // The chat client connects with the token and the teacher's name.
        chatController.connect(params, userName, true);
    }

    private void initRoom() {
        // Builds the room connection on the line chosen by the lines manager, identifying the
        // device as "android|" followed by the package name.
        Line roomLine = linesManager.getSerLine();
        classProtoConnect = ClassProtoConnectBuilder.newBuilder()
                .ip(roomLine.getIp())
                .port(roomLine.getPort())
                .devType("android|" + VersionUtils.getPackageName(this))
                .name(userName)
                .params(params)
                .slave(true)
                .srcType(0)
                .type(1)
                .userId(0L)
                .build();
        // Room callbacks. Callbacks that change views post to the main thread; some only update
        // the user store or send a request directly.
        classProtoConnect.setOnClassProtoMsgListener(new OnClassProtoMsgListener() {
            @Override
            public void connectResult(final long result, final long proxyId, final String describe) {
                KLog.d("protoconnect->room connectResult= " + result + " proxyId=" + proxyId + " describe=" + describe);
                // The proxy id is stored on the callback thread before posting, so callbacks that
                // arrive later already see it.
                userProxyId = String.valueOf(proxyId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Codes 701, 900 and 403 close the screen with the login_limit,
                        // more_than_people and no_power_enter messages.
                        if (result == 701L) {
                            showToast(getString(R.string.login_limit));
                            exit();
                        } else if (result == 900L) {
                            showToast(getString(R.string.more_than_people));
                            exit();
                        } else if (result == 403L) {
                            showToast(getString(R.string.no_power_enter));
                            exit();
                        } else {
                            // Any other result counts as a successful entry. reSetData drops the
                            // previous engine, tiles and users so a reconnect starts clean; then
                            // 666 selects engine kind 3, any other code kind 0, and the teacher is
                            // added with type 0.
                            reSetData();
                            mediaType = result == 666L ? 3 : 0;
                            initMedia();
                            userManager.addUser(userProxyId, 0, userName, "android");
                        }
                    }
                });

            }

            @Override
            public void soureOpRs(long result) {
                KLog.d("classProtoConnect soureOpRs");
            }

            @Override
            public void userInNotify(long proxyId, final int userType, final String userName) {
                KLog.d("classProtoConnect " + proxyId + " " + userName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A newly arrived user gets a record and a top-strip tile; their like
                        // count is requested right after.
                        userManager.addUser(String.valueOf(proxyId), userType, userName, "android");
                        addRemoteVideo(String.valueOf(proxyId), userName);
                    }
                });
                classProtoConnect.userLikeInfoRq(String.valueOf(proxyId));
            }

            @Override
            public void userOutNotify(final long proxyId) {
                KLog.d("classProtoConnect userOutNotify");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the record, the engine's remote video, the tile and the camera
                        // subscription; an interaction room also removes the user from the list.
                        userManager.delUser(String.valueOf(proxyId));
                        if (videoEngine != null) {
                            videoEngine.delRemoteVideo(String.valueOf(proxyId));
                            delRemoteVideo(String.valueOf(proxyId));
                            videoEngine.unWatchUserCamera(proxyId + "");
                        }

                        if (isInteractionRoom()) {
                            UserData userData = new UserData(proxyId + "", userName, false, 0);
                            userListView.delUser(proxyId + "");
                        }
                    }
                });
            }

            @Override
            public void userLogOut(int userType, final long proxyId) {
                KLog.d("classProtoConnect userOutNotify");
                // The record is dropped on the callback thread; the remote video and the tile are
                // removed on the main thread.
                userManager.delUser(String.valueOf(proxyId));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoEngine.delRemoteVideo(String.valueOf(proxyId));
                        delRemoteVideo(String.valueOf(proxyId));
                    }
                });
            }

            @Override
            public void slaveCountRs(long total) {
                KLog.d("classProtoConnect slaveCountRs");
            }

            @Override
            public void userAudioVideoNotify(final int audio, final int video) {
                KLog.d("classProtoConnect userAudioVideoNotify");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Carries the teacher's own media flags. The self record is created if
                        // needed, and the manager toggles follow the server.
                        userManager.addUser(userProxyId, 0, userName, "android");
                        userManager.updateMediaStatus(userProxyId, video, audio);
                        managerView.setIsOpenCamera(video == 1);
                        managerView.setIsOpenMic(audio == 1);
                        if (isOpenMedia) {
                            userManager.updateMediaStatus(userProxyId, video, audio);
                            // The local tile is added and the media channel joined only at this
                            // point, once the flags are known.
                            setupLocalVideo();
                            joinMediaChannel();
                        }
                    }
                });

            }

            @Override
            public void userListNotify(final List<HomeworkLocalCacheDao.UserListNotify.NotifyUser> userDetailInfoList) {
                KLog.d("classProtoConnect userListNotify");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each listed user gets a record and a refreshed tile name, and their like
                        // count is requested.
                        for (HomeworkLocalCacheDao.UserListNotify.NotifyUser userDetailInfo : userDetailInfoList) {
                            String proxyId = String.valueOf(userDetailInfo.getUserid());
                            userManager.addUser(proxyId, userDetailInfo.getUsertype(), userDetailInfo.getUsername(), userDetailInfo.getDev());
                            updateRtcVideoView(proxyId);
                            classProtoConnect.userLikeInfoRq(String.valueOf(userDetailInfo.getUserid()));
                        }

                        // Statuses that arrived earlier are applied again, because the users they
                        // refer to may only exist now.
                        if (curUserStatusList == null) {
                            return;
                        }

                        for (HomeworkLocalCacheDao.UserStatusList.UserStatus status : curUserStatusList) {
                            userManager.updateAllStatus(status.getUserId() + "", status.getVideo(), status.getAudio(), status.getChat(), status.getWbclick(), status.getWbinteracitve());
                        }
                    }
                });
            }

            @Override
            public void mediaSubUserNotify(final List<HomeworkLocalCacheDao.MediaSubUserNotify.SubUser> list) {
                KLog.d("classProtoConnect mediaSubUserNotify");
                // Stored before posting, so that onConnectSuccess can also use the list if the
                // engine connects later.
                needMediaList = list;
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
                // Each call moves to the next room line for the reconnect.
                Line line = linesManager.getNextLine();
                return new IPPort(line.getIp(), line.getPort());
            }

            @Override
            public void userMediaOpBC(final long userId, final int audio, final int video) {
                KLog.d("userMediaOpBC userId" + userId + " audio=" + audio + " video=" + video);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The room sends audio then video; updateUserBeanStatus takes the mic
                        // first and the camera second, so the order matches.
                        updateUserBeanStatus(userId + "", audio, video);
                    }
                });

            }

            @Override
            public void userMediaOpRq(long srcUserId, long targetUserId, final int audio, final int video) {
                String sTargetId = targetUserId + "";
                // Only requests aimed at the teacher are handled: the engine opens or closes the
                // devices, the room gets the answer, and the manager toggles follow.
                if (userProxyId.equals(sTargetId)) {
                    videoEngine.openLocalMedia(video == 1, audio == 1);
                    classProtoConnect.roomUserMediaMgrRs(targetUserId + "", video, audio);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            managerView.setIsOpenCamera(video == 1);
                            managerView.setIsOpenMic(audio == 1);
                        }
                    });
                }
            }

            @Override
            public void topUserVideosIndex(final List<TopUserVideoIndex> userVideoIndexList) {
                // Only the first list is used; later lists leave the local order alone.
                if (!isFirstTopIndex) {
                    return;
                }
                isFirstTopIndex = false;
                // Sorted by ascending index, so indices 2, 0, 1 become 0, 1, 2 and the strip is
                // laid out left to right in that order.
                Collections.sort(userVideoIndexList, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return ((TopUserVideoIndex) o1).getIndex() - ((TopUserVideoIndex) o2).getIndex();
                    }
                });
                topUserVideoIndexList = userVideoIndexList;
                if (wbSize == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Users with no tile yet are skipped; their tiles join the strip later
                        // through addRemoteVideo.
                        for (TopUserVideoIndex uv : userVideoIndexList) {
                            RtcVideoPlayer player = getRtcVideoPlayer(uv.getUserId());
                            if (player == null) {
                                continue;
                            }
                            player.setIsTop(true);
                            player.setLayer(uv.getIndex());
                        }
                        updateVideoView();
                    }
                });
            }

            @Override
            public void wbUserVideoPosAll(List<WbUserVideoPos> wbUserVideoPosList) {
                // Whiteboard positions are fractions of the board rectangle.
                wbUserVideoPosIndexList = wbUserVideoPosList;
                if (wbSize == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (WbUserVideoPos wbUser : wbUserVideoPosList) {
                            RtcVideoPlayer player = getRtcVideoPlayer(wbUser.getUserId());
                            if (player == null) {
                                continue;
                            }
                            player.setIsTop(false);
                            // Converts fractions back to pixels. With wbSize (413, 228, 1514,
                            // 852), x = 0.1 becomes 413 + (int)(151.4) = 564 and w = 0.2 becomes
                            // 302.
                            player.setPos(wbSize.getX() + (int) (wbUser.getX() * wbSize.getW()), wbSize.getY() + (int) (wbUser.getY() * wbSize.getH()), (int) (wbUser.getW() * wbSize.getW()), (int) (wbUser.getH() * wbSize.getH()));
                            // Each converted position is sent back to the room, rounded as it now
                            // is on this screen.
                            updateWBVideoToServer(player);
                        }
                        // These tiles have left the strip, so its order is sent again before the
                        // tiles are laid out once more.
                        updateTopVideoToServer();
                        updateVideoView();
                    }
                });
            }

            @Override
            public void WbNotifyUserClickRq(long srcUserId, final long studentId, final int enable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新画笔点击状态
                        userManager.updateUserClickStatus(studentId + "", enable == 1);
                        //更新白板显示状态
                        classBoardSDKView.setEnableClick(enable == 1);
                    }
                });
            }

            @Override
            public void WbNotifyUserInteractiveRq(long srcUserId, final long studentId, final int enable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drawing right for the student; the board's drawing is switched to match.
                        userManager.updateInteractiveStatus(studentId + "", enable == 1);
                        classBoardSDKView.setWbEnable(enable == 1);
                    }
                });
            }

            @Override
            public void KickoutUserRq(long machineProxyId, long proxyId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Being removed by the room closes the class screen.
                        showToast("您被请出教室");
                        exit();
                    }
                });
            }

            @Override
            public void kickoutUserRs(long result, long userId, long targetUserId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("踢出用户成功");
                    }
                });
            }

            @Override
            public void wbNotifyUserClickRs(long result, long userId, long studentId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void wbNotifyUserInteractiveRs(long result, long userId, long studentId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void roomTimeOutNotify(String proxyId, final String tip) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timeout text comes from the server and is shown before the screen
                        // closes.
                        showToast(tip);
                        exit();
                    }
                });

            }

            @Override
            public void disableChatUserList(List<Long> list) {
                KLog.d("disableChatUserList");
            }

            @Override
            public void userStatusList(final List<HomeworkLocalCacheDao.UserStatusList.UserStatus> list) {
                KLog.d("userStatusList");
                // Kept for userListNotify before the flags are applied here to the user store and
                // to the list rows.
                curUserStatusList = list;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (HomeworkLocalCacheDao.UserStatusList.UserStatus status : list) {
                            userManager.updateAllStatus(status.getUserId() + "", status.getVideo(), status.getAudio(), status.getChat(), status.getWbclick(), status.getWbinteracitve());
                            userListView.updateUserWbInteractiveView(status.getUserId() + "", status.getWbinteracitve() == 1);
                            userListView.updateUserWbClickView(status.getUserId() + "", status.getWbclick() == 1);
                        }
                    }
                });
            }

            @Override
            public void roomInfo(String title, String detail, String extra) {
                KLog.d("roomInfo");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The room title is shown in the top bar.
                        topBarView.setTitle(title);
                    }
                });

            }

            @Override
            public void chatMgr(final boolean enable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mirrors the room's all-chat state in the manager panel.
                        managerView.setChatEnable(enable);
                    }
                });
            }

            @Override
            public void sendLikesBC(final long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Increments the stored like count and shows the new total in the user
                        // panel.
                        int num = userManager.addUserLikeNum(String.valueOf(userId));
                        userSetView.setRewardNum(String.valueOf(userId), num);
                    }
                });

            }

            @Override
            public void getUserLikeInfoRq(long userId, long likeNum) {
                // Stores the like count the room reports for a user.
                userManager.updateUserLikeNum(String.valueOf(userId), likeNum);
            }

            @Override
            public void userListRs(long total, final List<HomeworkLocalCacheDao.UserListRs.ListUser> userItemInfoList) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt from scratch on each response.
                        userListView.cleanUser();
                        for (HomeworkLocalCacheDao.UserListRs.ListUser userItemInfo : userItemInfoList) {
                            KLog.d("fortest userListRs:" + userItemInfo.getUserId() + " " + userItemInfo.getUserName() + " chat=" + userItemInfo.getEnableChat());
                            boolean isSelf = userProxyId.equals(userItemInfo.getUserId() + "");
                            boolean enableChat = userItemInfo.getEnableChat() == 1;

                            // The teacher's own row is skipped, so isSelf is false for every row
                            // that is added.
                            if (userProxyId.equals(userItemInfo.getUserId() + "")) {
                                continue;
                            }
                            userListView.addUser(new UserData(userItemInfo.getUserId() + "", userItemInfo.getUserName(), isSelf, enableChat, (int) userItemInfo.getUserType()));
                            UserBean userBean = userManager.getUserBean(userItemInfo.getUserId() + "");
                            if (userBean != null) {
                                // Rows take their drawing and click rights from the user store,
                                // when a record exists.
                                userListView.updateUserWbAllView(userItemInfo.getUserId() + "", userBean.isOpenInteractive(), userBean.isOpenUserClick());
                            }
                        }
                    }
                });
            }

            @Override
            public void userNumberBC(long total, long studentNum) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list header shows the student count, not the total.
                        userListView.setUserNum((int) studentNum);
                    }
                });

            }

            @Override
            public void liveClassUserOutNotify(long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Students in the live class are added to and removed from the list only.
                        userListView.delUser(userId + "");
                    }
                });

            }

            @Override
            public void liveClassUserInNotify(long userId, String userName, int status, int userType) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        userListView.addUser(new UserData(userId + "", userName, false, userType));
                    }
                });

            }

            @Override
            public void roomTransMessageRq(long sourceId, long destId, int transType, String jsonMessage) {
                String userInfo = getUserDevInfo();
                // Always answers with type 1000 and the device info, swapping source and
                // destination.
                classProtoConnect.roomTransMessageRs(destId, sourceId, 1000, userInfo);
            }

            @Override
            public void mediaPlayStart(final String type, final String url, final long time, final long duration, String title, final String mediaId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each playback command from the room shows the player and repeats the
                        // command at the given position, keeping this player in step.
                        playMediaView.setVisibility(View.VISIBLE);
                        playMediaView.setShowView(true);
                        playMediaView.setPlayUrl(url, type, duration, mediaId);
                        playMediaView.start(time);
                    }
                });
            }

            @Override
            public void mediaPlayPause(final String type, final String url, final long time, final long duration, String id) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setVisibility(View.VISIBLE);
                        playMediaView.setShowView(true);
                        // The pause path sets the URL without a media id.
                        playMediaView.setPlayUrl(url, type, duration);
                        playMediaView.pause(time);
                    }
                });
            }

            @Override
            public void mediaPlayStop(String type, long time) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playMediaView.setVisibility(View.GONE);
                        playMediaView.setShowView(true);
                        playMediaView.stop(time);
                    }
                });
            }

            @Override
            public void duplicateLoginKickout() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Another login with the same account closes this screen.
                        showToast(getString(R.string.duplicate_login_kickout));
                        exit();
                    }
                });
            }

            @Override
            public void classTypeAndUpMediaNotify(int everyoneUpMedia, int upMedia) {

            }

            @Override
            public void mgrTopPosMediaUserIndexRs(long result) {

            }

            @Override
            public void masterTeacherInOut(int total, String userId, long proxyId) {

            }

            @Override
            public void teacherDownMediaBC(String userId) {

            }

            @Override
            public void wbUserVideoPosBC(WbUserVideoPos wbUserVideoPos) {

            }

            @Override
            public void stopAuthorize(long userId) {

            }

            @Override
            public void userAuthorizeRs(long result, int status) {

            }

            @Override
            public void roomUserMediaMgrRs(long userId, long proxyId, long result) {

            }

            @Override
            public void userChatMgr(long userId, long targetId, long result) {

            }

            @Override
            public void masterTokenRs(int result,String tipStr,String proxyAddr) {
            }

            @Override
            public void masterTeacherEnterSyncRs(int result) {

            }

            @Override
            public void masterTeacherEnterSyncRq(String tip) {

            }

            @Override
            public void masterTeacherLeaveSyncRq(String tip) {

            }

            @Override
            public void masterTeacherLeaveSyncRs(int result) {

            }

            @Override
            public void teacherUpMediaBC(long teacherId, String teacherName, int devType, int result, String userProxyInfo) {

            }

        });

        // Stage and hand-raise events.
        classProtoConnect.setOnUserUpMediaListener(new OnUserUpMediaListener() {

            @Override
            public void userHandUpRq(int enable) {

            }

            @Override
            public void teacherHandUpOp(int enable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The hand-up switch follows the room's state.
                        managerView.setIsHandUp(enable == 1);
                    }
                });
            }

            @Override
            public void userHandUpBC(long userId, int enable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows or clears a student's raised hand in the list.
                        userListView.updateUserHandUp(userId + "", enable == 1);
                    }
                });

            }

            @Override
            public void userStopMediaBC(long userId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A student leaving the stage loses their camera subscription, tile and
                        // remote video, and the hand and stage markers in the list are cleared.
                        videoEngine.unWatchUserCamera(userId + "");
                        delRemoteVideo(userId + "");
                        videoEngine.delRemoteVideo(userId + "");
                        userListView.updateUserHandUp(userId + "", false);
                        userListView.updateUserOnStage(userId + "", false);
                    }
                });
            }

            @Override
            public void notifyUserOpenMedia(int enable) {

            }

            @Override
            public void userInviteLimitNotify(final int total) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The room's stage limit is shown with its number.
                        showToast("请求互动失败，已达到最大人数" + total + "限制");
                    }
                });
            }

            @Override
            public void teacherInviteUserRs(long userId, long targetUserId, final int accept) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The answer is looked up by the first id; if no list row matches, no
                        // toast is shown.
                        UserData user = userListView.getUser(userId + "");
                        if (user == null) {
                            return;
                        }
                        String acceptStr = accept == 1 ? "同意" : "拒绝";
                        showToast(user.getNick() + acceptStr + "了您的互动邀请");
                    }
                });
            }

            @Override
            public void teacherInviteUserRq(long srcUserId, long targetUserId, int inviteType) {

            }
        });
        classProtoConnect.setOnTopTipMsgListener(new OnTopTipMsgListener() {
            @Override
            public void TopTipMsgBC(long id, final String tipMsg, String ioop) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A top tip is shown and the top bar marks that one exists; deleting it
                        // hides both.
                        topTipView.setJsonData(id, tipMsg);
                        topTipView.setVisibility(View.VISIBLE);
                        topBarView.isShowTopTip(true);

                    }
                });
            }

            @Override
            public void TopTipMsgDel(long id) {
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
            public void lotteryNotifyBC(long lotteryId, int second) {

            }

            @Override
            public void lotteryStop(final long lotteryId, int type) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A lottery stop from the room closes the result panel.
                        redBadResult.stop();
                    }
                });

            }

            @Override
            public void lotteryResultRs(int code) {

            }

            @Override
            public void lotteryMessageNotify(final long lotteryId,final int total, final List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> list) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The winners are converted for the panel, which gets the lottery id, the
                        // total and the number of names received.
                        List<LotteryUserBean> lotteryUserBeans = new ArrayList<>();
                        for (HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage userInfo : list) {
                            lotteryUserBeans.add(new LotteryUserBean(userInfo.getUserId(), userInfo.getUserName()));
                        }
                        redBadResult.setData(lotteryId,total,lotteryUserBeans.size(),lotteryUserBeans);
                        redBadResult.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // All listeners are attached before connect, so callbacks from the first exchange find
        // them in place.
        classProtoConnect.connect();
    }

    /**
     * Applies the subscription list: the teacher's own entry is skipped, missing users get a
     * record, and the media flags are updated. With mediaType 0, each user gets a tile and a
     * camera subscription, and is marked on stage when audio or video is 1; with any other kind,
     * only the badges are refreshed.
     */
    private void updateUserMedia() {
        if (needMediaList == null) {
            return;
        }
        for (HomeworkLocalCacheDao.MediaSubUserNotify.SubUser media : needMediaList) {
            String sProxyId = String.valueOf(media.getUserid());
            if (sProxyId.equals(userProxyId)) {
                continue;
            }
            if (userManager.getUserBean(String.valueOf(sProxyId)) == null) {
                userManager.addUser(String.valueOf(media.getUserid()), (int) media.getVideo(), (int) media.getAudio());
            }
            UserBean userBean = userManager.updateMediaStatus(String.valueOf(media.getUserid()), (int) media.getVideo(), (int) media.getAudio());
            if (mediaType == 0) {
                addRemoteVideo(String.valueOf(media.getUserid()), userBean.getUsername());
                // Both branches subscribe the camera; only the stage marker differs. For example,
                // audio 0 and video 1 marks the user on stage, while 0 and 0 clears the marker.
                if (userBean.getAudio() != 1 && userBean.getVideo() != 1) {
                    videoEngine.watchUserCamera(userBean.getUserid());
                    userListView.updateUserOnStage(userBean.getUserid(), false);
                } else {
                    videoEngine.watchUserCamera(userBean.getUserid());
                    userListView.updateUserOnStage(userBean.getUserid(), true);
                }

            } else {
                updateUserBeanStatus(userBean.getUserid(), userBean.getAudio(), userBean.getVideo());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The engine follows the activity's foreground state, and it is skipped before initMedia
        // has run.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoEngine != null) {
            videoEngine.destory();
        }
        if (classBoardSDKView != null) {
            classBoardSDKView.release();
        }
        if (chatController != null) {
            chatController.onDestroy();
        }
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }

        userManager.clean();
        if (headSetListener != null) {
            headSetListener.unRegister(this);
        }

        if (playMediaView != null) {
            playMediaView.stop(0);
        }

        EventBus.getDefault().unregister(this);//EventBus注销
        cleanSpeedTest();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Returns whether a tile for userId exists. As a side effect, a found tile gets its name and
     * badges refreshed from the user record.
     */
    private boolean checkUserExistVideo(String userId) {
        boolean isExist = false;
        int cc = mainRootView.getChildCount();
        UserBean userBean = userManager.getUserBean(userId);
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (player.getUid().equals(userId)) {
                    if (userBean != null) {
                        player.setName(userBean.getUsername());
                        player.updateMediaStatus(userBean.getVideo(), userBean.getAudio());
                    }
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Refreshes only the name on the matching tile; a user without a tile or record is ignored.
     */
    private void updateRtcVideoView(String userId) {
        int cc = mainRootView.getChildCount();
        UserBean userBean = userManager.getUserBean(userId);
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (player.getUid().equals(userId)) {
                    if (userBean != null) {
                        player.setName(userBean.getUsername());
                    }
                    break;
                }
            }
        }
    }

    /**
     * 更新视频view顺序
     */
    final void updateVideoView() {
        updateVideoViewTop();
        updateVideoViewWB();
    }

    /**
     * With no known order, top tiles are placed in child order. Each tile sits 6 dp from the top,
     * and its left edge is index × tile width + half the screen − (tile width × strip count) / 2 +
     * index × 10 px.
     */
    private void updateVideoViewTop() {
        if (topUserVideoIndexList == null) {
            int cc = mainRootView.getChildCount();
            if (cc > 0) {
                int index = 0;
                int topSize = getTopVideoSize();//上层的视频数量
                for (int i = 0; i < cc; i++) {
                    RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                    if (player == null) {
                        continue;
                    }
                    if (!player.isTop()) {
                        continue;
                    }
                    Point wh = player.getWH();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) player.getLayoutParams();
                    int x = player.getPosX();
                    int y = player.getPosY();
                    int startX = x;
                    int startY = y;
                    int endY = dp2px(6);
                    int endX = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.y) * topSize / 2 + index * 10;
                    new TranslateAnimationUtil.AnimationBuilder().startX(startX).startY(startY).endX(endY).endY(endX).durationMillis(500).view(player).build();
                    lp.topMargin = dp2px(6);
                    // Example at density 3 with a 100 dp tile (300 px), a 2340 px screen and 3
                    // strip tiles: index 0 gives 1170 − 450 = 720, index 1 gives 300 + 720 + 10 =
                    // 1030, and index 2 gives 600 + 720 + 20 = 1340.
                    lp.leftMargin = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.x) * topSize / 2 + index * 10;
                    // The new x is stored on the tile, so later drags and sorts start from the
                    // placed position.
                    player.setPosX(lp.leftMargin);
                    player.setLayoutParams(lp);
                    player.setViewSizeNormal();
                    index += 1;
                }
            }
            return;
        }
        // With a known order, tiles are placed in list order first; ids without a tile, or whose
        // tile is no longer top, are skipped without using an index.
        int index = 0;
        int topSize = getTopVideoSize();//上层的视频数量
        for (TopUserVideoIndex topUserIndex : topUserVideoIndexList) {
            RtcVideoPlayer player = getRtcVideoPlayer(topUserIndex.getUserId());
            if (player == null) {
                continue;
            }
            if (!player.isTop()) {
                continue;
            }
            Point wh = player.getWH();
            int x = player.getPosX();
            int y = player.getPosY();
            int startX = x;
            int startY = y;
            int endY = dp2px(6);
            int endX = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.y) * topSize / 2 + index * 10;
            new TranslateAnimationUtil.AnimationBuilder().startX(startX).startY(startY).endX(endY).endY(endX).durationMillis(500).view(player).build();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) player.getLayoutParams();
            lp.topMargin = dp2px(6);
            lp.leftMargin = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.x) * topSize / 2 + index * 10;
            player.setPosX(lp.leftMargin);
            player.setLayoutParams(lp);
            player.setViewSizeNormal();
            index += 1;
        }
        // Top tiles missing from the order list are added after the listed ones, continuing the
        // same index, so a newly joined tile lands at the right end.
        int cc = mainRootView.getChildCount();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (player == null) {
                    continue;
                }
                if (!player.isTop()) {
                    continue;
                }
                if (isInTopUserList(player.getUid())) {
                    continue;
                }
                Point wh = player.getWH();
                int x = player.getPosX();
                int y = player.getPosY();
                int startX = x;
                int startY = y;
                int endY = dp2px(6);
                int endX = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.y) * topSize / 2 + index * 10;
                new TranslateAnimationUtil.AnimationBuilder().startX(startX).startY(startY).endX(endY).endY(endX).durationMillis(500).view(player).build();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) player.getLayoutParams();
                lp.topMargin = dp2px(6);
                lp.leftMargin = 0 + index * dp2px(wh.x) + screenWidth / 2 - dp2px(wh.x) * topSize / 2 + index * 10;
                player.setPosX(lp.leftMargin);
                player.setLayoutParams(lp);
                player.setViewSizeNormal();
                index += 1;
            }

        }
    }

    /**
     * Linear search of the strip order; a null or empty list counts as not found.
     */
    private boolean isInTopUserList(String userId) {
        if (topUserVideoIndexList == null || topUserVideoIndexList.size() == 0) {
            return false;
        }
        for (TopUserVideoIndex topUser : topUserVideoIndexList) {
            if (topUser.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tiles on the whiteboard recompute their own size and position; top tiles are left alone.
     */
    private void updateVideoViewWB() {
        int cc = mainRootView.getChildCount();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (!player.isTop()) {
                    player.updateVideoViewSizeAndPos();
                }
            }
        }
    }

    /**
     * Converts dp to pixels at the current display density.
     */
    private int dp2px(int dp) {
        return DimenUtil.dip2px(this, dp);
    }

    /**
     * Counts the tiles currently marked top; used to centre the strip.
     */
    private int getTopVideoSize() {
        int cc = mainRootView.getChildCount();
        int index = 0;
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (player.isTop()) {
                    index += 1;
                }
            }
        }
        return index;
    }

    /**
     * Counts the tiles placed on the whiteboard.
     */
    private int getWBVideoSize() {
        int cc = mainRootView.getChildCount();
        int index = 0;
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (!player.isTop()) {
                    index += 1;
                }
            }
        }
        return index;
    }

    /**
     * Adds a top-strip tile for a remote user unless one exists, in which case checkUserExistVideo
     * only refreshes its name and badges.
     */
    private void addRemoteVideo(String uid, String name) {
        if (checkUserExistVideo(uid)) {
            return;
        }
        RtcVideoPlayer player = new RtcVideoPlayer(getBaseContext());
        mainRootView.addView(player);
        player.setUid(uid);
        player.setIsTop(true);
        // A large starting x is stored before sortTopVideoPos runs, so the new tile enters the
        // ordering with that value; updateVideoView then gives it its real left margin.
        player.setPosX(100000);
        SurfaceView surfaceView = videoEngine.createRendererView(getBaseContext());
        player.addSurfaceView(surfaceView);
        // The remote stream is bound to the new surface, and the uid is also put in the surface
        // tag.
        videoEngine.setRemoteSurface(surfaceView, uid);
        surfaceView.setTag(uid);
        addVideMoveListener(player);
        player.setName(name);
        sortTopVideoPos();
        updateVideoView();
    }

    /**
     * Removes the first tile with this uid, then lays out the remaining tiles so the strip closes
     * the gap.
     */
    private void delRemoteVideo(String uid) {
        int cc = mainRootView.getChildCount();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (uid.equals(player.getUid())) {
                    mainRootView.removeView(player);
                    break;
                }
            }
        }
        updateVideoView();
    }

    /**
     * Returns the tile for uid, or null when the user has no tile.
     */
    final RtcVideoPlayer getRtcVideoPlayer(String uid) {
        int cc = mainRootView.getChildCount();
        for (int i = 0; i < cc; i++) {
            RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
            if (player.getUid().equals(uid)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Toggles the top bar based on its current visibility.
     */
    private void showAndHidenTool() {
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
        } else {
            topBarView.show();
        }
    }

    /**
     * userManager.updateMediaStatus takes the camera before the mic, so the arguments are swapped
     * here. The tile is refreshed only when a record exists.
     */
    private void updateUserBeanStatus(String uid, int micStatus, int cameraStatus) {
        UserBean userBean = userManager.updateMediaStatus(uid, cameraStatus, micStatus);
        if (userBean != null) {
            updateUserViewStatus(uid);
        }
        if (micStatus != 1 && cameraStatus != 1) {
            uid.equals(userProxyId);
        }
    }

    /**
     * Refreshes one tile's badges and then the all-mic switch; a tile whose user has no record
     * returns before the switch is recomputed.
     */
    private void updateUserViewStatus(String uid) {
        int cc = mainRootView.getChildCount();
        for (int i = 0; i < cc; i++) {
            RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
            if (!player.getUid().equals(uid)) {
                continue;
            }
            UserBean userBean = userManager.getUserBean(uid);
            if (userBean == null) {
                return;
            }
            player.updateMediaStatus(userBean.getVideo(), userBean.getAudio());
            break;
        }
        updateAllMicStatus();
    }

    private void showToast(String msg) {
        Toast.makeText(TeaClassMainActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the user panel from the record: identity, avatar, like count, camera, mic, chat,
     * drawing and click rights. Unknown users leave the panel as it is.
     */
    private void updateUserSetView(String userId) {
        UserBean userBean = userManager.getUserBean(userId);
        if (userBean == null) {
            return;
        }
        userSetView.setUserInfo(userBean.getUserid(), userBean.getUsername(), userBean.getHeadImg(), userBean.getLikeNum());
        userSetView.setOpenCamera(userBean.getVideo() == 1);
        userSetView.setOpenMic(userBean.getAudio() == 1);
        userSetView.setOpenChat(userBean.isOpenChat());
        userSetView.setOpenInteractive(userBean.isOpenInteractive());
        userSetView.setOpenUserClick(userBean.isOpenUserClick());
        userSetView.updateView();
    }

    private void startRecord() {
        // Starts recording with whatever URL the recorder currently holds.
        recorderManager.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the recorder, which was given this activity in
        // onCreate.
        recorderManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Moves every tile back into the top strip in child order, lays out the strip, and sends that
     * order. With no tiles, an empty order is still sent.
     */
    private void resetVideoPos() {
        int cc = mainRootView.getChildCount();
        List<String> list = new ArrayList<>();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (player != null) {
                    player.setIsTop(true);
                    list.add(player.getUid());
                }
            }
            updateVideoViewTop();
        }
        classProtoConnect.MgrTopPosMediaUserIndexRq(list);
    }

    private void generateStreamName() {
        // Builds a new stream name from the group, room and proxy id, prefixes it with the
        // recording address, and points the recorder at the result.
        rtmpPush = ToolUtils.generateScreenStreamName(groupId, roomId, userProxyId);
        streamName = MediaConstant.SCREEN_RECODE_ADDRESS + rtmpPush;
        recorderManager.setUrl(streamName);
        KLog.d(streamName);
    }

    /**
     * A document already on the board is shown again with no request. Otherwise the selection is
     * sent to the file API, and on success the board records that a document was chosen.
     */
    private void selectYunPanFile(String id, String url, final String name) {
        if (classBoardSDKView.isHasSelectDoc(id)) {
            classBoardSDKView.showDocView(id, true);
        } else {
            ApiUtils.selectYunPanFile(id, params, groupId, name, docListSelectorView.isPaas, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    classBoardSDKView.setIsSelectDoc(true);
                    showToast("已选择云盘文件显示");
                }

                @Override
                public void onError(int code, String msg) {
                    showToast(msg + " " + code);
                }
            });
        }
    }

    /**
     * Created once by showRecorDialog and never cleared, so the record prompt appears at most once
     * per activity.
     */
    private ConfirmDialog confirmDialog;

    private void showRecorDialog() {
        if (confirmDialog != null) {
            return;
        }
        // Confirm prompt: the left button only closes it, and the right button generates a new
        // stream name and starts recording.
        ConfirmBuilder confirmBuilder = new ConfirmBuilder()
                .setConfirmTitle(getString(R.string.confirm_record_content))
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
                generateStreamName();
                recorderManager.start();
            }
        });
        confirmDialog.show();
    }

    /**
     * Copies the whiteboard's drawing cache into the wbImage view through Glide.
     */
    public void getWBImage() {
        ImageView imageView = findViewById(R.id.wbImage);
        classBoardSDKView.setDrawingCacheEnabled(true);
        classBoardSDKView.buildDrawingCache();
        Bitmap bitmap = classBoardSDKView.getDrawingCache();
        Glide.with(TeaClassMainActivity.this).load(bitmap).into(imageView);
    }

    /**
     * Shows the player 70 below the top and loads the decoded URL, with the duration turned from
     * seconds to milliseconds: 95 becomes 95000. A video is set up paused at 0; audio only gets
     * its title.
     */
    private void startPlayMedia(String mediaName, String mediaUrl, String type, long mediaTime) {
        playMediaView.setVisibility(View.VISIBLE);
        playMediaView.setMarginTop(70);
        playMediaView.setShowView(true);
        try {
            mediaUrl = URLDecoder.decode(mediaUrl, "UTF-8");
            playMediaView.setPlayUrl(mediaUrl, type, (long) mediaTime * 1000L);
            if (type.equals("video")) {
                playMediaView.setTitle(mediaName);
                playMediaView.pause(0);
            } else {
                playMediaView.setTitle(mediaName);
            }
        } catch (Exception e) {
            // Decoding or player errors are shown with their message, and the player stays
            // visible.
            showToast("播放失败:" + e.getMessage());
        }
    }

    /**
     * The all-mic switch shows on if any remote tile has an open mic; the teacher's own tile is
     * ignored, and with no tiles the switch is left unchanged.
     */
    private void updateAllMicStatus() {
        boolean b = false;
        int cc = mainRootView.getChildCount();
        if (cc > 0) {
            for (int i = 0; i < cc; i++) {
                RtcVideoPlayer player = (RtcVideoPlayer) mainRootView.getChildAt(i);
                if (userProxyId != null && !userProxyId.equals(player.getUid())) {
                    if (player.isOpenMic()) {
                        b = true;
                        break;
                    }

                }
            }

            managerView.setallMicAllow(b);
        }
    }

    /**
     * Used before a new engine is created on each successful entry: it drops the engine, every
     * tile and every user record.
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
     * Joins the media channel directly when an address is known. Otherwise the media server list
     * is fetched with the token, and the first line is joined with the teacher's proxy id.
     */
    private void joinMediaChannel() {
        if (mediaAddress != null) {
            videoEngine.joinChannel(mediaAddress, channelId, userId);
        } else {
            CommonApiUtils.getServerList(Api.MG_TOKEN_URL + "?token=" + params, new CommonApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object data) {
                    KLog.d(data + "");
                    mgLinesManager = new LinesManager();
                    List<Line> mgList = CommonApiUtils.formatMediaServer(data.toString());
                    // An empty or unreadable list is reported, and no channel is joined.
                    if (mgList == null || mgList.size() == 0) {
                        showToast("获取mg列表为空");
                        return;
                    }
                    mgLinesManager.setLineList(mgList);
                    videoEngine.joinChannel(mgLinesManager.getSerLine().getIp(), channelId, userProxyId);
                }

                @Override
                public void onError(int code, String msg) {
                    showToast("获取mg列表失败");
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NedBadEvent(NedBadEvent nedBadEvent) {
        // A high-delay event shows a warning at the top of the screen.
        ToastUtils.showTop(this, "网络延迟过高，可能引起卡顿，请检查网络~");
    }

    private void exit() {
        // The room connection is released before finishing.
        releaseRoom();
        finish();
    }

    private void releaseRoom() {
        if (classProtoConnect != null) {
            classProtoConnect.release();
        }
    }

    /**
     * Keeps the latest delay sample for the device info. Samples are truncated to whole numbers,
     * so 83.7 is stored as 83.
     */
    private void startSpeedTest() {

        SpeedManager.getInstance().setDelayLinstener(new OnDelayLinstener() {
            @Override
            public void onDelay(double delay) {
                KLog.d("onDelay:" + delay);
                TeaClassMainActivity.this.delay = ((int) delay);
            }

            @Override
            public void onLevel(int level) {
                KLog.d("onLevel:" + level);
            }
        }).start();
    }

    /**
     * Uploads a saved camera image with the token and deletes the file after success, error or
     * failure alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveCameraEvent(final SaveCameraEvent event) {
        KLog.d(event.getPath());
        File file = new File(event.getPath());
        Map<String, Object> params = new HashMap<>();
        params.put("token", this.params);
        UploadUtils.upLoadFile(Api.UPLOAD_CAMERA_IMG, params, file, new UploadUtils.OnUploadUtilsListener() {
            @Override
            public void onResponse(String data) {
                KLog.d(data);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onError(String data) {
                KLog.e(data);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onFailure(String data) {
                KLog.e(data);
                FileUtil.deleteDir(event.getPath());
            }
        });
    }

    private void cleanSpeedTest() {
        SpeedManager.getInstance().clean();
    }

    public boolean isInteractionRoom() {
        // The room type comes from the live type parsed from the token in initData.
        return ToolUtils.isInteractionRoom(livetype);
    }

    /**
     * The web view for tip links is created on first use and reused afterwards.
     */
    public void showUrkDialog(String url) {
        if (qxyWebView == null) {
            qxyWebView = new QXYWebView(TeaClassMainActivity.this);
        }
        qxyWebView.show(url);
    }

    private QXYWebView qxyWebView;

    /**
     * Latest delay sample, reported as "netspeed".
     */
    private int delay = 0;

    /**
     * Builds the device info JSON sent in answer to both room and chat requests: delay, room, chat
     * and whiteboard server addresses, app version and base device info. A missing room or chat
     * line is reported as an empty string.
     */
    private String getUserDevInfo() {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("netspeed", delay);
        jsonObject.put("mainproxy", linesManager == null || linesManager.getSerLine() == null ? "" : linesManager.getSerLine().getAddress());
        jsonObject.put("chatproxy", chatController.getLine() == null ? "" : chatController.getLine().getAddress());
        jsonObject.put("wbproxy", classBoardSDKView.getAddress());
        jsonObject.put("version", Long.valueOf(VersionUtils.getVersionCode(getContext())));
        jsonObject.put("devinfo", EquipmentUtil.getBaseInfo());
        jsonObject.put("rtmpPlay", "");
        jsonObject.put("ip", "127.0.0.1");
        return jsonObject.toJSONString();
    }

    /**
     * Returns this activity, for helpers that need a Context.
     */
    private Context getContext() {
        return this;
    }


}
