/*
 * Runs the student live class inside a floating mini window, showing either the teacher's video
 * stream or the whiteboard, or an audio-only card. setData starts the flow: it prepares the
 * whiteboard, fetches the media line list, then connects or reuses a ClassRoomController, whose
 * listener callbacks drive playback, naming and window sizing. The window's size is recomputed on
 * every mode change and reported through OnQXCMinStudentLiveListener.onSize. A single Timer
 * samples player frame time and buffer levels every 500 ms to keep the whiteboard in step and to
 * speed up playback when it lags. finish tears everything down and clears GlobalData, while
 * touchClick hands the live controller back through GlobalData so the full-screen class can pick
 * it up.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.talrebex.jmedia.laifeng.stats.FrameDelayStats;
import com.tortavo.classcommonlib.GloadData.CommonGlobalData;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.broadcast.QXCBoradCastReceiver;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.classroomproto.inter.OnLiveStatusListener;
import com.tortavo.classroomproto.inter.OnTopTipRemoveListener;
import com.tortavo.qxcclasslivepluginsdk.constant.GlobalData;
import com.tortavo.qxcclasslivepluginsdk.constant.RoomConstant;
import com.tortavo.qxcclasslivepluginsdk.controller.ClassRoomController;
import com.tortavo.qxcclasslivepluginsdk.controller.LiveGobal;
import com.tortavo.qxcclasslivepluginsdk.controller.OnClassRoomControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.OnClassRoomErrorListener;
import com.tortavo.qxcclasslivepluginsdk.service.FloatDialogEntryHepler;
import com.tortavo.qxcclasslivepluginsdk.service.QXCMiniStuLiveService;
import com.tortavo.qxcclasslivepluginsdk.user.UserMedia;
import com.tortavo.qxcclasslivepluginsdk.utils.StreamUtils;
import com.tortavo.qxcclasslivepluginsdk.view.QXCWhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.liveplayer.LivePlayerView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 悬浮窗直播视图
 */

public class QXCBigStuLiveView extends BaseRelativeLayout {

    /**
     * Values compared against mediaType; NONE marks that the teacher has no media up, which makes
     * updateMedia stop playback.
     */
    public static int MEDIA_TYPE_NONE = -1;
    public static int MEDIA_TYPE_AUDIO = 1;
    public static int MEDIA_TYPE_VIDEO = 2;
    public static int MEDIA_TYPE_SHAREDESK = 3;
    public static int MEDIA_TYPE_BIGCAMERA = 4;//大摄像头
    public static int MEDIA_TYPE_VERSCREENLIVE = 6;//竖屏直播类型
    /**
     * Values of miniType: VIDEO sizes the window from the aspect ratio, AUDIO uses a fixed-height
     * card.
     */
    public static final int MINI_TYPE_VIDEO = 0;
    public static final int MINI_TYPE_AUDIO = 1;

    /**
     * Values of videoType, choosing whether the player or the whiteboard is visible in the video
     * layout.
     */
    public final static int VIDEO_TYPE_VIDEO = 0;
    public final static int VIDEO_TYPE_WB = 1;

    /**
     * Center-crops first, then rounds corners by 4 px; IMAGE_OPTIONS applies this with full disk
     * caching and no fade, for the cover image.
     */
    private static MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(4));
    public static final RequestOptions IMAGE_OPTIONS = new RequestOptions().transform(multiTransformation).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();

    private ViewGroup videoWBContainer;//视频等
    private View videoWbCloseBtn;//关闭按钮
    private View videoWbSwitchBtn;//视频窗口和白板切换按钮
    private AppCompatTextView titleTv;//视图标题
    private LivePlayerView videoPlayer;//视频播放器
    private QXCWhiteBoardView whiteBoardView;//白板视图

    /**
     * Derived in updateVideoType from mediaType and the only-audio flag; it must be current before
     * updateViewSize runs.
     */
    private int miniType = MINI_TYPE_VIDEO;//迷你窗口类型 视频/音频
    private int videoType = VIDEO_TYPE_VIDEO; // 0 视频 1 白板
    private ViewGroup layoutVideo;
    private ViewGroup layoutAudio;
    private View audioCloseBtn;//音频窗口关闭按钮
    private AppCompatImageView headImgIV;//头像
    private QXCClassParams qxcClassParams;
    private PlayMediaView playMediaView;//多媒体播放器
    private ViewGroup playMediaContainer;
    private OnQXCMinStudentLiveListener onQXCMinStudentLiveListener;
    private String token;
    private String name;
    private Handler mainHandler;
    private ClassRoomController classRoomController;
    private LinesManager mediaLinesManager;
    private String rtmptAddr;
    private String streamName;
    /**
     * Id of the user last announced with userType 1; 0 means none, and userOutNotify only reacts
     * when the leaving id matches it.
     */
    private long teacherId = 0;
    /**
     * Name from userInNotify; updateUseName shows it only when userMediaName is null.
     */
    private String userInName = null;
    private String userMediaName = null;
    private String userProxyId;
    private Timer timer;
    private MyTimer myTimer;
    /**
     * Set from the params in setData and then from teacherUpMediaBC / teacherDownMediaBC; read by
     * updateMedia, the timer and the switch button.
     */
    private int mediaType = MEDIA_TYPE_NONE;
    private QXCBoradCastReceiver qxcBoradCastReceiver;
    /**
     * Read from the params in setData and not used elsewhere in this class.
     */
    private boolean isPass;
    private OnClassRoomControllerListener onClassRoomControllerListener;
    private boolean isOpenRtc = false;


    /**
     * Width-to-height ratio used when the stream gives no size; for example, a 588 px wide window
     * gets a height of 588 / 1.333 = 441 px.
     */
    public final float VIDEO_SCALE_DEFAULT = 4 * 1.0f / 3;
    private float videoScale = VIDEO_SCALE_DEFAULT;
    private float wbScale = 16 * 1.0f / 9f;
    /**
     * Cleared by touchClick so that a duplicate-login kick caused by the handover shows no toast.
     */
    private boolean isNeedShowKick = true;
    /**
     * Set by onDestory; enterRoom checks it because the line-list request answers asynchronously
     * and may arrive after the window closed.
     */
    private boolean isDestory = false;

    public interface OnQXCMinStudentLiveListener {
        void onSize(int width, int height);

        void onClose();

        void onResumBigDialog();
    }

    public void setOnQXCMinStudentLiveListener(OnQXCMinStudentLiveListener onQXCMinStudentLiveListener) {
        this.onQXCMinStudentLiveListener = onQXCMinStudentLiveListener;
    }

    public QXCBigStuLiveView(Context context) {
        super(context);

    }

    public QXCBigStuLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public QXCBigStuLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Builds the child views, reusing a player left in GlobalData if there is one, and leaves the
     * view invisible until setData shows it.
     */
    @Override
    protected void initView() {
        videoWBContainer = findViewById(R.id.video_wb_container);
        videoWbCloseBtn = findViewById(R.id.video_wb_close_btn);
        videoWbSwitchBtn = findViewById(R.id.video_wb_switch_btn);

        if (GlobalData.liveVideoPlayer != null) {
            videoPlayer = GlobalData.liveVideoPlayer;
            // A View can only have one parent, so a reused player must be detached from its
            // previous container before addView below, or Android throws.
            ViewGroup parent = (ViewGroup) videoPlayer.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(videoPlayer);
                }
            }
        } else {
            videoPlayer = new LivePlayerView(getContext());
        }

        videoPlayer.setEnableDrag(false);
        videoPlayer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setShowInfo(false);
        videoPlayer.setMiniDialog(true);
        whiteBoardView = new QXCWhiteBoardView(getContext());
        whiteBoardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutVideo = findViewById(R.id.layout_videotype_ll);
        layoutAudio = findViewById(R.id.layout_audiotype_ll);
        // Player and whiteboard share one container; updateVideoView only toggles their visibility
        // rather than swapping children.
        videoWBContainer.addView(videoPlayer);
        videoWBContainer.addView(whiteBoardView);
        audioCloseBtn = findViewById(R.id.audio_close_btn);
        titleTv = findViewById(R.id.title_tv);
        headImgIV = findViewById(R.id.head_img);
        videoType = VIDEO_TYPE_VIDEO;
        updateVideoType();
        updateVideoView();
        updateViewSize();
        initEvent();
        setVisibility(INVISIBLE);
        whiteBoardView.setWbBGColor("#ffffff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qxc_ministudentlive_view;
    }


    /**
     * The two close buttons both call finish; the video one also stops the player and destroys the
     * floating-dialog helper first.
     */
    private void initEvent() {
        audioCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoWbCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.stop();
                FloatDialogEntryHepler.getInstance().destory();
                finish();
            }
        });


        videoWbSwitchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips between video and whiteboard and resizes, since the whiteboard uses a 16:9
                // height while video uses videoScale.
                videoType = videoType == VIDEO_TYPE_VIDEO ? VIDEO_TYPE_WB : VIDEO_TYPE_VIDEO;
                updateVideoView();
            }
        });
        videoPlayer.setOnLivePlayerViewListener(new LivePlayerView.OnLivePlayerViewListener() {
            @Override
            public void onError(int errorType, int errorCode) {

            }

            @Override
            public void onClick() {
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onHasVideo(boolean isHas) {

            }
        });

    }


    /**
     * Builds the receiver and the controller listener only; nothing is connected until setData
     * reaches enterRoom.
     */
    @Override
    protected void initData() {

        qxcBoradCastReceiver = new QXCBoradCastReceiver(getContext());
        qxcBoradCastReceiver.setOnQXCBoradCastReceiverListener(new QXCBoradCastReceiver.OnQXCBoradCastReceiverListener() {

            @Override
            public void onExit() {
                finish();
            }
        });

        // This listener is attached to a new or reused controller in enterRoom; its callbacks
        // update the shared fields and call updateMedia and updateViewSize.
        onClassRoomControllerListener = new OnClassRoomControllerListener() {
            @Override
            public void connectInited() {
                // Room listeners are attached only once the connection reports it is initialised,
                // because listenerRoom reads getClassProtoConnect.
                super.connectInited();
                listenerRoom();
            }

            @Override
            public void connectResult(long pResult, long proxyId, String sUserId) {
                // Kept so it can be passed to masterTokenRq below.
                userProxyId = String.valueOf(proxyId);
                // 701 and 403 show their message and close; 500 is deliberately ignored; any other
                // result counts as entered.
                if (pResult == 701) {
                    showToast(getString(R.string.login_limit));
                    finish();
                } else if (pResult == 500) {
                    // 500: no action
                } else if (pResult == 403) {//失败
                    showToast(getString(R.string.no_power_enter));
                    finish();
                } else {
                    // Only tokens whose live type parses to 5 request a master token, keyed by
                    // this proxy id.
                    if (TokenParse.getLiveType(token) == 5) {
                        classRoomController.getClassProtoConnect().masterTokenRq(proxyId);
                    }
                    whiteBoardView.showSlaveView();
                }
            }

            @Override
            public void userInNotify(long userId, int userType, String userExtend) {
                // Only userType 1 is tracked, as the teacher whose name labels the player.
                if (userType == 1) {
                    teacherId = userId;
                    userInName = userExtend;
                    updateUseName();
                }
            }

            @Override
            public void userOutNotify(long userId) {
                KLog.d(userId + "");
                // Other users leaving are ignored; when the tracked teacher leaves, names and the
                // last pen trace are cleared and playback is re-evaluated.
                if (teacherId == userId) {
                    teacherId = 0;
                    userInName = null;
                    if (whiteBoardView != null) {
                        whiteBoardView.cleanLasePen();
                    }
                    userMediaName = null;
                    updateUseName();
                    updateMedia();
                }
            }

            @Override
            public void onError(Exception e) {
                // Stops the player and its sampling timer but keeps the window open.
                videoPlayer.stop();
                cleanFrameTime();
            }


            @Override
            public void KickoutUserRq(long executorId, long targetId) {
                showToast(getString(R.string.kick_limit));
                finish();
            }

            @Override
            public void teacherUpMediaBC(long mediaType, String streamName, int width, int height, String name) {

                // Guards the division: for example, 1280x720 gives 1.78, while a 0 side falls back
                // to 4/3.
                if (height == 0 || width == 0) {
                    videoScale = VIDEO_SCALE_DEFAULT;
                } else {
                    videoScale = width * 1.0f / height;
                }
                QXCBigStuLiveView.this.mediaType = (int) mediaType;
                // Desk sharing and the big camera are only viewable as video, so the whiteboard
                // view is switched off; updateShowSwitchBtn also hides the toggle for those types.
                if (QXCBigStuLiveView.this.mediaType == RoomConstant.MEDIA_TYPE_SHAREDESK || QXCBigStuLiveView.this.mediaType == RoomConstant.MEDIA_TYPE_BIGCAMERA) {
                    videoType = VIDEO_TYPE_VIDEO;
                    updateVideoView();
                }
                // streamName must be set before updateMedia, whose delayed task resolves the pull
                // address from it.
                QXCBigStuLiveView.this.streamName = streamName;
                QXCBigStuLiveView.this.userMediaName = name;
                updateUseName();
                updateMedia();
                updateViewSize();
                // Stored back into the params so a later handover to the full class keeps the
                // current media type.
                qxcClassParams.setMediaType(QXCBigStuLiveView.this.mediaType);
                updateVideoType();
            }

            @Override
            public void teacherDownMediaBC(String streamName) {
                // Resets to the no-media state; updateMedia then stops the player and the timer
                // and clears the stream address.
                videoScale = VIDEO_SCALE_DEFAULT;
                mediaType = MEDIA_TYPE_NONE;
                userMediaName = null;
                updateUseName();
                updateMedia();
                qxcClassParams.setMediaType(mediaType);
                updateVideoType();
            }

            @Override
            public void mediaPlayStart(String aPlaySessionId, String fileType, long videoWidth, long videoHeight, String playUrl) {

            }

            @Override
            public void mediaPlayPause(String aPlaySessionId, String aPausePlayer, long playBeginTime, long pauseTime, String playUrl) {

            }

            @Override
            public void mediaPlayStop(String errorMsg, long userId) {

            }

            @Override
            public void mediaSubUserNotify(List<UserMedia> userMediaList) {

            }

            @Override
            public void chatMgr(boolean aChatStatus) {

            }

            @Override
            public void userNumberBC(long aUserSum, long aNumberLimit) {
            }

            // Answers room requests by type: 1000 replies with device and proxy info, 1002 with
            // the media line list, 1003 with a code-0 result; other types get no reply.
            @Override
            public void roomTransMessageRq(long nType, long nSubType, int translateType, String content) {
                if (translateType == 1000) {
                    String devInfo = getUserDevInfo();
                    classRoomController.getClassProtoConnect().roomTransMessageRs(nSubType, nType, 1000, devInfo);
                } else if (translateType == 1002) {
                    // mediaLinesManager is set in initRoom before enterRoom, so it exists by the
                    // time room messages can arrive.
                    String linesJsonStr = mediaLinesManager.getLinesJsonStr(false);
                    classRoomController.getClassProtoConnect().roomTransMessageRs(nSubType, nType, 1002, linesJsonStr);
                } else if (translateType == 1003) {

                    JSONObject jb = JSON.parseObject(content);

                    jb.getString("lineId");


                    JSONObject jsonBuilder = new JSONObject();
                    jsonBuilder.put("code", 0);
                    jsonBuilder.put("msg", "");

                    classRoomController.getClassProtoConnect().roomTransMessageRs(nSubType, nType, 1003, jsonBuilder.toJSONString());
                }
            }


            @Override
            public void userChatMgr(long userId, long chatFunction, long userRole) {

            }

            @Override
            public void masterTokenRs(int requestResult, String masterToken, String aLiveROIP) {

            }

            @Override
            public void masterTeacherInOut(int liveType, String strRoomMasterToken, long roomMasterUserID) {

            }

            @Override
            public void duplicateLoginKickout() {
                // The toast is skipped after touchClick, but the window still closes.
                if(isNeedShowKick){
                    showToast(getString(R.string.duplicate_login_kickout));}
                finish();


            }

            @Override
            public void classTypeAndUpMediaNotify(int classType, int upMedia) {

            }
        };
    }


    /**
     * Attaches the connection-level listeners; called from connectInited for new controllers and
     * directly from enterRoom for reused ones.
     */
    private void listenerRoom() {
        if (classRoomController.getClassProtoConnect() != null) {
            classRoomController.getClassProtoConnect().setOnTopTipRemoveListener(new OnTopTipRemoveListener() {
                @Override
                public void onTopTipRemove(long linkId) {

                }
            });
        }
        classRoomController.setOnClassRoomErrorListener(new OnClassRoomErrorListener() {
            @Override
            public void onError() {

            }
        });
        classRoomController.getClassProtoConnect().setOnLiveStatusListener(new OnLiveStatusListener() {
            @Override
            public void onLiveStatus(final int status) {
                // Status arrives from the connection, so the update is posted to mainHandler's
                // thread; only status 1 is passed to the player.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 1) {
                            videoPlayer.setLiveStatus(1);
                        }
                    }
                });

            }
        });
    }

    /**
     * Entry point after inflation: must be called before any callback, since it creates
     * mainHandler and stores the params that later steps read.
     */
    public void setData(final QXCClassParams qxcClassParams) {
        // Cleared again in onDestory.
        CommonGlobalData.isEnterLive = true;
        setVisibility(View.INVISIBLE);
        this.token = qxcClassParams.getToken();
        this.name = qxcClassParams.getName();
        this.isPass = qxcClassParams.isPaas;
        titleTv.setText(qxcClassParams.getTitle());
        mediaType = qxcClassParams.getMediaType();
        videoScale = GlobalData.videoScale;
        // layoutMode 1 opens on video and any other value on the whiteboard; touchClick writes the
        // same mapping back.
        if(GlobalData.layoutMode==1){
            videoType=VIDEO_TYPE_VIDEO;
        }else{
            videoType=VIDEO_TYPE_WB;
        }
        this.qxcClassParams = qxcClassParams;
        // Bound to the calling thread's looper, so the delayed posts below and in updateMedia run
        // on that thread.
        mainHandler = new Handler(Looper.myLooper());
        updateVideoType();
        // The whiteboard is initialised before the room connects so slave mode can be shown from
        // connectResult.
        initWB();
        initRoom();
        // Sizing and showing wait 100 ms, since updateViewSize returns early while the view has no
        // window layout params.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateVideoType();
                updateVideoView();
                updateViewSize();
                setVisibility(View.VISIBLE);
            }
        }, 100);
        rendeHeadImage();
        startAnimal();
    }

    /**
     * Shared desk and big camera are forced to video, so the toggle is hidden for them.
     */
    private void updateShowSwitchBtn() {
        if (this.mediaType == MEDIA_TYPE_BIGCAMERA||this.mediaType==MEDIA_TYPE_SHAREDESK) {
            videoWbSwitchBtn.setVisibility(INVISIBLE);
        } else {
            videoWbSwitchBtn.setVisibility(VISIBLE);
        }
    }

    /**
     * Expects the audio_anim view's background to be an AnimationDrawable; the cast fails
     * otherwise.
     */
    private void startAnimal() {
        View audioAnim = findViewById(R.id.audio_anim);
        AnimationDrawable frameAnimation = (AnimationDrawable) audioAnim.getBackground();
        frameAnimation.start();
    }

    /**
     * Loads the cover URL from the params map into the audio card's head image; a missing, null or
     * empty value leaves the image as it is.
     */
    private void rendeHeadImage() {
        Map<String, String> mapParams = qxcClassParams.getMapParams();
        if (mapParams != null) {
            if (mapParams.containsKey("livepic_coverUrl")) {
                String headImgUrl = mapParams.get("livepic_coverUrl");
                if (headImgUrl == null || "".equals(headImgUrl)) {

                } else {
                    Glide.with(getContext()).load(headImgUrl).apply(IMAGE_OPTIONS).into(headImgIV);
                }
            }
        }
    }

    /**
     * The audio layout is shown when the media type is audio or when the params request audio
     * only, which overrides a video media type.
     */
    private void updateVideoType() {
        if (mediaType == RoomConstant.MEDIA_TYPE_AUDIO) {
            miniType = MINI_TYPE_AUDIO;
            layoutVideo.setVisibility(View.INVISIBLE);
            layoutAudio.setVisibility(View.VISIBLE);
        } else {
            layoutVideo.setVisibility(View.VISIBLE);
            layoutAudio.setVisibility(View.INVISIBLE);
            miniType = MINI_TYPE_VIDEO;
        }
        if (qxcClassParams != null && qxcClassParams.isOnlyAudio()) {
            miniType = MINI_TYPE_AUDIO;
            layoutVideo.setVisibility(View.INVISIBLE);
            layoutAudio.setVisibility(View.VISIBLE);
        }
        updateViewSize();
    }


    private void initWB() {
        whiteBoardView.init(token, name, false);
        whiteBoardView.setCachOnlyLocal();
        whiteBoardView.isMiniWindow(true);
    }

    /**
     * Fetches the student media line list and then enters the room; on failure a toast shows the
     * code and no connection is made.
     */
    private void initRoom() {
        CommonApiUtils.reqTeaMediaLineServerList(Api.STU_MEDIALINES_CONFIG_URL, new CommonApiUtils.ApiUtilsListener() {

            @Override
            public void onSuccess(Object data) {
                mediaLinesManager = new LinesManager();
                // Keeps the server's order rather than shuffling it, then applies the cached line
                // selection.
                mediaLinesManager.setLineListNoShuffle((List) data);
                mediaLinesManager.setCacheSelected();
                initLineData();
                enterRoom();
            }

            @Override
            public void onError(int code, String msg) {
                showToast("获取媒体地址失败 #" + code);
            }
        });
    }

    private void initLineData() {
    }

    /**
     * Reuses a controller left in GlobalData by a handover, rebinding this view's listener and
     * resuming it; otherwise connects a new one once.
     */
    private void enterRoom() {
        if(isDestory){
            return;
        }
        if (GlobalData.classRoomController != null) {
            classRoomController = GlobalData.classRoomController;
            classRoomController.setOnClassRoomControllerListener(onClassRoomControllerListener);
            listenerRoom();
            classRoomController.resumeClassRoomOp();
        } else {
            // Prevents a second connect if a controller was already created by this view.
            if(classRoomController!=null){
                return;
            }
            classRoomController = new ClassRoomController();
            classRoomController.connect(getContext(), token, name, onClassRoomControllerListener);
        }

    }


    /**
     * Exactly one of player and whiteboard is visible; the window is resized because each uses a
     * different aspect ratio.
     */
    private void updateVideoView() {
        if (videoType == VIDEO_TYPE_VIDEO) {
            videoPlayer.setVisibility(View.VISIBLE);
            whiteBoardView.setVisibility(View.INVISIBLE);
        } else {
            videoPlayer.setVisibility(View.INVISIBLE);
            whiteBoardView.setVisibility(View.VISIBLE);
        }
        updateViewSize();
    }

    /**
     * Needs window-manager layout params, so it does nothing until the view is attached to the
     * floating window.
     */
    private void updateViewSize() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        if (params == null) {
            return;
        }
        // Example: with a 600 px pop width and 6 dp = 12 px, the width is 588; video at 4/3 gives
        // 441 px height, the whiteboard 600 / 1.78 = 337 px, audio a fixed 82 dp.
        int screenWidth = (int) (QXCMiniStuLiveService.getPopWindowWidth(getContext()) * 1.0f);
        int panDing = DensityUtil.dp2px(getContext(), 6);
        if (miniType == MINI_TYPE_VIDEO) {
            if (params != null) {
                params.width = screenWidth - panDing;
                if (videoType == VIDEO_TYPE_VIDEO) {
                    params.height = (int) (params.width / videoScale);
                } else {
                    // Whiteboard height is derived from the full pop width, not from the reduced
                    // params.width.
                    params.height = (int) (screenWidth / wbScale);
                }
            }
        } else {
            if (params != null) {
                params.width = screenWidth - panDing;
                params.height = DensityUtil.dp2px(getContext(), 82);
            }
        }
        setLayoutParams(params);
        // Reports the final size so the hosting window can follow it.
        if (onQXCMinStudentLiveListener != null) {
            onQXCMinStudentLiveListener.onSize(params.width, params.height);
        }
        updateShowSwitchBtn();
    }

    /**
     * Prefers the name sent with the media, then the teacher's entry name, else clears the label.
     */
    private void updateUseName() {
        if (userMediaName != null) {
            videoPlayer.setName(userMediaName);
        } else if (userInName != null) {
            videoPlayer.setName(userInName);
        } else {
            videoPlayer.setName(null);
        }
    }

    /**
     * Plays the current stream when media is up and stops everything when it is down; called after
     * every media or teacher change.
     */
    private void updateMedia() {
        videoPlayer.setMediaType(mediaType);
        if (mediaType != MEDIA_TYPE_NONE) {
            if (!isOpenRtc) {

                // The address is resolved 100 ms later on mainHandler's thread; startFrameTime
                // restarts the sampling timer for the new stream.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rtmptAddr = mediaLinesManager.getPullStreamBySreamName(streamName);
                        // The format flag is true only for a non-audio stream when the params ask
                        // for audio only.
                        rtmptAddr = StreamUtils.formater(rtmptAddr, mediaType != MEDIA_TYPE_AUDIO && qxcClassParams.isOnlyAudio());
                        KLog.d("pullLiveStream " + rtmptAddr);
                        // The second argument is true only for a non-audio stream shown in the
                        // audio card.
                        videoPlayer.play(rtmptAddr, mediaType != MEDIA_TYPE_AUDIO && (miniType != MINI_TYPE_VIDEO));
                        startFrameTime();
                    }
                }, 100);
            }


        } else {
            videoPlayer.stop();
            cleanFrameTime();
            // A delay of 0 resets the whiteboard's sync once no stream plays.
            setDelayTime(0);
            QXCBigStuLiveView.this.streamName = null;
            rtmptAddr = null;
        }
    }

    public void setDelayTime(int more) {
        if (whiteBoardView != null) {
            whiteBoardView.setDelayTime(more);
        }
    }

    /**
     * Cancels any previous timer first, so repeated updateMedia calls never leave two timers
     * running; sampling starts after 500 ms and repeats every 500 ms.
     */
    private void startFrameTime() {
        cleanFrameTime();
        timer = new Timer();
        if (myTimer == null) {
            myTimer = new MyTimer();
        }
        BaseTimerTask timerTask = new BaseTimerTask(myTimer);
        timer.schedule(timerTask, 500, 500);
    }

    private void cleanFrameTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs on the Timer's background thread every 500 ms and feeds player timing into the
     * whiteboard for synchronisation.
     */
    public class MyTimer implements ITimerListener {
        @Override
        public void onTimer() {
            // Audio and shared-desk streams report only the audio buffer; frame time 0 is passed
            // instead of a frame timestamp.
            if (mediaType == MEDIA_TYPE_AUDIO  || mediaType == MEDIA_TYPE_SHAREDESK) {
                whiteBoardView.setBufferTime(videoPlayer.getAudioBufferDuration());
                whiteBoardView.setFrameTime(0);
            } else {
                long ts = videoPlayer.getFrameTs();
                long tstime = System.currentTimeMillis();
                // Age of the last rendered frame in ms, measured against the wall clock and
                // recorded into the delay statistics.
                long diffTs = tstime - ts;
                KLog.d("test video ts getFrame ts =" + diffTs);
                FrameDelayStats.recordDelay(diffTs);
                whiteBoardView.setBufferTime(videoPlayer.getAudioBufferDuration());
                whiteBoardView.setFrameTime(ts);

                KLog.d("cache1 dur video=" + videoPlayer.getVideoBufferDuration() + " audio=" + videoPlayer.getAudioBufferDuration());
                KLog.d("cache2 byte video=" + videoPlayer.getVideoCachedBytes() + " audio=" + videoPlayer.getAudioCachedBytes());
                KLog.d("cache3 packet video=" + videoPlayer.getVideoCachedPackets() + " audio=" + videoPlayer.getAudioCachedPackets());


                float speed = 1.f;
                // Speeds up to 1.2 when the whiteboard delay exceeds 5000 ms with more than 5
                // video packets queued, and resets to 1.0 when delay is under 5000 or no packets
                // remain; for example, 6000 ms with 3 packets keeps whatever speed was set before.
                if (whiteBoardView.getDelayTime() > 5000 && videoPlayer.getVideoCachedPackets() > 5) {
                    speed = 1.2f;
                    videoPlayer.setSpeed(1.2f);
                } else if (whiteBoardView.getDelayTime() < 5000 || videoPlayer.getVideoCachedPackets() < 1) {
                    videoPlayer.setSpeed(1.0f);
                }

                KLog.d("test video ts " + "diffTs =" + whiteBoardView.getDelayTime() + " speed=" + speed + " cache packet=" + videoPlayer.getVideoCachedPackets());
            }

        }
    }

    /**
     * Builds the JSON reply for room message 1000; mainproxy is the address of the current server
     * line, or empty when none is selected.
     */
    private String getUserDevInfo() {

        JSONObject builder = new JSONObject();
        builder.put("netspeed", 0);
        builder.put("mainproxy", classRoomController.getLinesManager().getSerLine() == null ? "" : classRoomController.getLinesManager().getSerLine().getAddress());
        builder.put("chatproxy", "");
        builder.put("wbproxy", whiteBoardView.getAddress());
        builder.put("version", VersionUtils.getVersionCode(getContext()));
        builder.put("devinfo", EquipmentUtil.getBaseInfo());
        builder.put("rtmpPlay", rtmptAddr);
        builder.put("ip", "127.0.0.1");
        return builder.toJSONString();
    }

    /**
     * Hands the live session over to the full class page; only works while the receiver and
     * controller exist, that is after entering and before onDestory.
     */
    public void touchClick() {
        if(qxcBoradCastReceiver!=null&&classRoomController!=null){
            // The controller is parked in GlobalData and the local field nulled, so the onDestory
            // triggered by finishForResum does not release it.
            GlobalData.classRoomController = classRoomController;
            if (videoType == VIDEO_TYPE_VIDEO) {
                GlobalData.layoutMode = 1;
            } else {
                GlobalData.layoutMode = 0;
            }
            classRoomController.clearAllListener();
            classRoomController = null;
            finishForResum();
            isNeedShowKick=false;
            // Waits 100 ms after teardown before opening the big class with the same params and
            // closing the mini window.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    QXCClassEntryHelper.startStuBigLiveClassForService(getContext(), qxcClassParams);
                    if (onQXCMinStudentLiveListener != null) {
                        onQXCMinStudentLiveListener.onClose();
                    }
                }
            }, 100);
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private String getString(int res) {
        return getContext().getString(res);
    }

    /**
     * Full exit: stops the player and clears the GlobalData handover state so a later mini window
     * starts fresh, then notifies both close and back listeners.
     */
    private void finish() {
        videoPlayer.stop();
        GlobalData.liveVideoPlayer = null;
        GlobalData.isOnlyAudio = false;
        GlobalData.qxcClassParams = null;
        GlobalData.classRoomController = null;
        GlobalData.playMediaView = null;
        onDestory();

        if (onQXCMinStudentLiveListener != null) {
            onQXCMinStudentLiveListener.onClose();
        }
        if (LiveGobal.getInstance().getOnQXCLiveBackListener() != null) {
            LiveGobal.getInstance().getOnQXCLiveBackListener().onBack(qxcClassParams);
        }
    }

    /**
     * Teardown for a handover: unlike finish, it leaves GlobalData and the player untouched for
     * the next page.
     */
    private void finishForResum() {
        onDestory();
    }

    /**
     * Marks the view destroyed, stops sampling and releases whiteboard, controller and receiver;
     * nulling the receiver makes touchClick a no-op afterwards.
     */
    private void onDestory() {
        isDestory=true;
        cleanFrameTime();
        if (whiteBoardView != null) {
            whiteBoardView.release();
        }
        if (classRoomController != null) {
            classRoomController.release();
        }
        CommonGlobalData.isEnterLive = false;
        if (qxcBoradCastReceiver != null) {
            qxcBoradCastReceiver.release();
        }
        qxcBoradCastReceiver = null;
    }

}
