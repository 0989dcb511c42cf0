/*
 * Runs a small-class live lesson screen that puts a shared whiteboard, RTC video tiles, a barrage
 * of chat messages and synchronized media playback together. onCreate builds the views, attaches
 * listeners and reads the intent. It then checks permissions, and that check leads to connectRoom,
 * whose connectResult callback supplies the user proxy id that starts RTC media and adds the local
 * tile. Later room notifications update UserManager and the tiles, which sit either in the single
 * main slot of layoutLeft or in the scrolling strip scrollVideoLayout. The teacher or student
 * role, read from the userType extra, decides which tools and panels appear and which requests are
 * sent. Handlers share userProxyId, the local audio and video status, the chat flags and
 * isNeedShowWBTool.
 */
package com.tortavo.qxcclasslivepluginsdk;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tortavo.classboardsdk.CommonClassBoardSDKView;
import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classboardsdk.utils.Utils;
import com.tortavo.classboardsdk.view.ScrollToolsView;
import com.tortavo.classchatsdk.OnTransMessageListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.module.ChatMessageModle;
import com.tortavo.classcommonlib.barragemodule.view.BarrageView;
import com.tortavo.classcommonlib.chatmodule.InputEditDialog;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.mic.HeadSetListener;
import com.tortavo.classcommonlib.net.UploadUtils;
import com.tortavo.classcommonlib.report.ReportData;
import com.tortavo.classcommonlib.ui.ToastUtils;
import com.tortavo.classcommonlib.ui.anim.BangBangTangAnim;
import com.tortavo.classcommonlib.ui.docmanager.DocManagerView;
import com.tortavo.classcommonlib.ui.redbad.LotteryUserBean;
import com.tortavo.classcommonlib.utils.EquipmentUtil;
import com.tortavo.classcommonlib.utils.SoftHideKeyBoardUtil;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.VersionUtils;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.speed.NedBadEvent;
import com.tortavo.classcommonlib.utils.speed.OnDelayLinstener;
import com.tortavo.classcommonlib.utils.speed.SpeedEvent;
import com.tortavo.classcommonlib.utils.speed.SpeedManager;
import com.tortavo.classmedialib.event.SaveCameraEvent;
import com.tortavo.classroomproto.inter.OnLotteryListener;
import com.tortavo.classroomproto.inter.OnTopTipMsgListener;
import com.tortavo.qxcclasslivepluginsdk.controller.ChatController;
import com.tortavo.qxcclasslivepluginsdk.controller.ClassRoomController;
import com.tortavo.qxcclasslivepluginsdk.controller.OnClassRoomControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.OnRTCMediaControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;
import com.tortavo.qxcclasslivepluginsdk.user.UserManager;
import com.tortavo.qxcclasslivepluginsdk.user.UserMedia;
import com.tortavo.qxcclasslivepluginsdk.utils.ChatJson;
import com.tortavo.qxcclasslivepluginsdk.view.ManagerView;
import com.tortavo.qxcclasslivepluginsdk.view.StuManagerView;
import com.tortavo.qxcclasslivepluginsdk.view.TopBarView;
import com.tortavo.qxcclasslivepluginsdk.view.UserSetView;
import com.tortavo.qxcclasslivepluginsdk.view.smallmerge.RTCVideoPlayerView;
import com.tortavo.qxcclasslivepluginsdk.view.smallmerge.RelativeLayoutLeft;
import com.tortavo.qxcclasslivepluginsdk.view.smallmerge.ScrollVideoLayout;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

import protocol.HomeworkLocalCacheDao;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that onRequestPermissionsResult can route the system
 * result to onPermissionsGranted or onPermissionsDenied, and both of those connect the room.
 */
public class SmallMergeClassActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Built in code rather than from the layout. initData then inserts it at index 0 of the
     * scrolling strip for both roles, so it starts out as a side tile, not in the main slot.
     */
    private CommonClassBoardSDKView classBoardSDKView;
    private PlayMediaView playMediaView;

    private ClassRoomController classRoomController;

    private TopBarView topBarView;
    private ViewGroup layoutliveIcon;


    /**
     * Its width is not fixed in the layout: updateRootViewSize sets it to rightWScale of the
     * screen width.
     */
    private ViewGroup layoutRight;//右边视频区域
    /**
     * Holds at most one main view, either the whiteboard or a video tile. Its hasChildView and
     * isWbIn checks decide where new tiles go and whether the toolbar may show.
     */
    private RelativeLayoutLeft layoutLeft;//左边主中间显示
    /*老师管理视图*/
    private ManagerView managerView;
    private StuManagerView stuManagerView;
    /**
     * Local camera tile, flagged local by the true constructor argument. It is only added to a
     * container once connectResult has supplied userProxyId.
     */
    private RTCVideoPlayerView localRTCVideoPlayer;//本地视频用
    private ScrollToolsView wbToolsView;
    private UserSetView userSetView;

    private DocManagerView docListSelectorView;
    /**
     * Fraction of the screen width given to the right-hand video column. For example, a 1920 px
     * wide screen gives (int)(1920 * 0.2) = 384 px.
     */
    private float rightWScale = 0.2f;
    private boolean isBigWb = true;

    /**
     * Local media status as sent by the room. It stays 0 until userAudioVideoNotify arrives, and
     * the RTC controller reads it back through getVideoStatus and getAudioStatus.
     */
    private int localVideoStatus = 0;
    private int localAudioStatus = 0;

    /**
     * Bound to the main looper so that callbacks arriving on other threads can post view changes
     * to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ScrollVideoLayout scrollVideoLayout;

    private RTCMediaController rtcMediaController;
    private OnRTCMediaControllerListener onRTCMediaControllerListener;

    private OnClassRoomControllerListener onClassRoomControllerListener;

    private ChatController chatController;
    private UserManager userManager;

    private AppCompatImageView chatBtn;

    /**
     * Derived from userType in initData. Nearly every handler branches on it, so it must be set
     * before any listener fires.
     */
    private boolean isTea = false;
    /**
     * Gates the whiteboard toolbar in onAddWB. Teachers get true at start; for students it turns
     * on or off when the teacher grants or revokes board click or pen rights.
     */
    private boolean isNeedShowWBTool = false;

    private BangBangTangAnim bangBangTangAnim;

    //弹幕参数
    private BarrageView barrageView;
    private boolean isOpenDanMu = true; //弹幕开关
    private String name;

    private HeadSetListener headSetListener;

    /**
     * Request code passed to EasyPermissions and echoed back in the permission callbacks.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * hasPermissions succeeds only when every entry here is granted. If any one is missing, the
     * user is prompted before the room is connected.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Compared with the userType extra and with each tile's user type. A value of 1 marks a
     * teacher, whose tile is preferred for the main slot.
     */
    public static int USER_TYPE_TEA = 1;
    public static int USER_TYPE_STU = 2;

    private int userType;
    private String token;

    /**
     * Latest delay from SpeedManager, truncated to an int. It is reported in onDelay and sent as
     * "netspeed" in getUserDevInfo.
     */
    private int delay = 0;
    /**
     * A student's chat button is enabled only while both this flag and isOpenAllChat are true.
     * chatMgr and userChatMgr each update one flag and then re-check both.
     */
    private boolean isOpenChat = true;//单个用户聊天状态
    private boolean isOpenAllChat = true;//全局控制聊天

    /**
     * Null until connectResult succeeds. It is then used as the operator id in every teacher
     * request and compared with incoming user ids to detect the local user.
     */
    private String userProxyId;//用户代理id

    /**
     * Copied from the launch params and forwarded both to the document picker and to the cloud
     * file selection request.
     */
    private boolean isPaas = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because a
        // feature request must come before any content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_meger_class);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Created before initView because the local tile's constructor takes rtcMediaController.
        rtcMediaController = new RTCMediaController();
        userManager = new UserManager();
        // Registers the @Subscribe handlers further down. onDestroy unregisters them, so the pair
        // must stay balanced.
        EventBus.getDefault().register(this);
        // Order matters here: initEvent builds onClassRoomControllerListener, and initData may
        // call connectRoom straight away when permissions are already held, which needs that
        // listener. initOther creates headSetListener, which audioToCall reads.
        initView();
        initEvent();
        initData();
        initOther();
        audioToCall();
        initReportData();
        // Reports entering with 1; onDestroy reports leaving with 0.
        ReportData.getInstance().reportInOut(1);
    }

    /**
     * Puts audio into communication mode for the call. The loudspeaker is turned on unless a wired
     * headset is detected, in which case it is turned off. headSetListener must already exist,
     * which is why this runs after initOther.
     */
    private void audioToCall() {
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 11) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        if (headSetListener.isWiredHeadsetOn()) {
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Undoes audioToCall when the screen is destroyed by returning to normal mode with the speaker
     * off.
     */
    private void audioToNormal() {
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Finds the layout views and creates the views that are not in the layout: the local tile, the
     * whiteboard view and the chat input dialog.
     */
    private void initView() {
        layoutRight = findViewById(R.id.layout_right);
        layoutLeft = findViewById(R.id.layout_left);
        scrollVideoLayout = findViewById(R.id.scrollview_video_layout);
        topBarView = findViewById(R.id.topbarView);
        managerView = findViewById(R.id.manager_view);
        managerView.isShowMeishu(true);
        stuManagerView = findViewById(R.id.stu_manager_view);
        layoutliveIcon = findViewById(R.id.left_liveicon_rl);
        localRTCVideoPlayer = new RTCVideoPlayerView(this, rtcMediaController, true);
        wbToolsView = findViewById(R.id.scrollToolsView);
        userSetView = findViewById(R.id.userset_view);
        docListSelectorView = findViewById(R.id.doclistselector_view);
        chatBtn = findViewById(R.id.chat_btn);
        // A selected chat button means chat is disabled. Its click handler returns early in that
        // state, and chatMgr and userChatMgr toggle it.
        chatBtn.setSelected(false);
        chatBtn.setVisibility(View.VISIBLE);
        barrageView = findViewById(R.id.barrageView);
        playMediaView = findViewById(R.id.main_play_media);
        playMediaView.setMarginTop(0);
        bangBangTangAnim = findViewById(R.id.bangbangtang_anim);
        // The whiteboard fills its parent and is centred, so it takes up whichever container it is
        // moved into, the strip or the main slot.
        classBoardSDKView = new CommonClassBoardSDKView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        classBoardSDKView.setLayoutParams(layoutParams);
        updateRootViewSize();
        // onSendMessage closes the dialog and sends through chatController. That controller is
        // only created later in initChat, so sending depends on initData having run.
        inputEditDialog = new InputEditDialog(getContext());
        inputEditDialog.setOnInputEditDialogListener(new InputEditDialog.OnInputEditDialogListener() {
            @Override
            public void inited() {
            }

            @Override
            public void onSendMessage(int messageType, String text) {
                inputEditDialog.dismiss();
                chatController.sendMsg(messageType, text);
            }
        });
    }

    /**
     * Only the width of the right column changes. For example, a 1080 px screen gives 216 px.
     */
    private void updateRootViewSize() {
        int width = DimenUtil.getScreenWidth();
        ViewGroup.LayoutParams params = layoutRight.getLayoutParams();
        params.width = (int) (width * rightWScale);
        layoutRight.setLayoutParams(params);
    }


    /**
     * Reads the role and params from the intent, configures the board and toolbar for that role,
     * then starts the board, chat, permission check and speed test in that order.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The params object comes from the serializable extra "qxcclass". Token, name and
            // isPaas are all read from it.
            qxcClassParams = (QXCClassParams) bundle.getSerializable("qxcclass");
        }
        token = qxcClassParams.getToken();
        name = qxcClassParams.getName();
        TokenParse.getUserId(token);
        // userType comes from the "userType" extra. isTea is true only when it equals
        // USER_TYPE_TEA.
        userType = bundle.getInt("userType");
        isTea = userType == USER_TYPE_TEA;
        isPaas = qxcClassParams.isPaas;
        docListSelectorView.isPaas = qxcClassParams.isPaas;

        docListSelectorView.setData(token);
        // Runs after isTea is set, because the default pen colour depends on the role.
        initWBTools();
        //根据 isTea 判断区域显示内容
        if (isTea) {
            //老师端
            isNeedShowWBTool = true;
            // Teacher branch: the toolbar may show, page control is on, and the danmu button is
            // hidden.
            layoutLeft.removeAllViews();
            classBoardSDKView.setShowPageControl(true);
            topBarView.showManagerBtn(true);
            topBarView.showDanmuBtn(false);
        } else {
            //学生端
            classBoardSDKView.WbNotifyUserClickRq(false);
            classBoardSDKView.WbNotifyUserInteractiveRq(false);
            classBoardSDKView.setShowPageControl(false);
            classBoardSDKView.setCanPageToServer(false);
            wbToolsView.showStuModel();
            wbToolsView.setVisibility(View.GONE);
            topBarView.showManagerBtn(true);
            topBarView.showDanmuBtn(true);
        }
        // The board goes to index 0 of the strip. switchLeftAndRightView relies on this front
        // position when it puts the board back.
        scrollVideoLayout.addChildView(classBoardSDKView, 0);
        localRTCVideoPlayer.setUserType(userType);

        // The board and chat connect before checkPermission, which may connect the room
        // immediately. The speed test starts last.
        initWB();
        initChat();
        checkPermission();
        startSpeedTest();
    }


    /**
     * Sets the default toolbar state. Teachers start on the pen with colour index 4 and PPT
     * unselected; students get a random pen colour.
     */
    private void initWBTools() {
        //默认工具栏
        if (isTea) {
            wbToolsView.setPPTSelectedBtn(false);
            wbToolsView.setPenBtnSelected(true);
            wbToolsView.setPaintDefaultColor(4);
        } else {
            // Picks one of eight pen colours. A result of 0 is mapped to 1, so the colour index
            // passed on is never 0.
            int random = Utils.getRandom(1, 8);//画笔默认8种颜色
            if (random == 0) {
                random = 1;
            }
            wbToolsView.setPaintDefaultColor(random);
        }
    }


    /**
     * Registers the headset plug receiver; onDestroy unregisters it.
     */
    private void initOther() {
        headSetListener = new HeadSetListener();
        headSetListener.registerHeadsetPlugReceiver(this, null);
    }


    /**
     * 连接弹幕
     */
    private void initChat() {
        chatController = new ChatController(getContext());
        chatController.setOnChatControllerListener(new ChatController.OnChatControllerListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onChatMsg(ChatShowBean chatBean) {
                // A message becomes a barrage item only while danmu is on and the barrage view is
                // visible. The text shown is pulled from the message JSON by ChatJson.
                if (isOpenDanMu && barrageView.getVisibility() == View.VISIBLE) {
                    String content = ChatJson.getChatContent(chatBean.getJsonMsg());
                    barrageView.addBarrage(
                            new ChatMessageModle(chatBean.getName(), content),
                            Constant.NORMAL_SHOW);
                }
            }

            @Override
            public void onDelChat(String s) {

            }

            @Override
            public void onHistoryChat(List<ChatShowBean> list) {

            }
        });
        chatController.getChatClient().setOnTransMessageListener(new OnTransMessageListener() {
            @Override
            public void onTransMessageRq(String fromId, String toId, int type, String message) {
                // Only a request of type 1000 is answered. The reply swaps the from and to ids and
                // carries the JSON from getUserDevInfo under the same type.
                if (type == 1000) {
                    String devInfo = getUserDevInfo();
                    chatController.getChatClient().sendTransMessageRs(toId, fromId, 1000, devInfo);
                }
            }

            @Override
            public void onTransMessageRs(String fromId, String toId, int type, String message) {
            }
        });
        chatController.connect(token, name, isTea);
    }

    /**
     * Builds the board params from the token, the display name and the Api proxy URL, then starts
     * the board.
     */
    private void initWB() {
        QXCClassBoardParams classBoardParams = new QXCClassBoardParams();
        classBoardParams.params = token;
        classBoardParams.name = name;
        classBoardParams.proxy = Api.TEA_WB_SER_LIST_URL;

        classBoardSDKView.initWB(classBoardParams);
    }

    /**
     * Attaches every view listener and builds the room listener. Most handlers reach the server
     * through classRoomController.getClassProtoConnect(), which exists only after connectRoom.
     */
    private void initEvent() {
        playMediaView.setOnPlayMediaViewListener(new PlayMediaView.OnPlayMediaViewListener() {
            @Override
            public void onStart(String path, String courseId, long mediaId, long postion, String title, String version) {
                // Local playback actions are echoed to the room so that other clients can follow
                // the same media and position.
                classRoomController.getClassProtoConnect().mediaPlayStart(path, courseId, mediaId, postion, title, version);
            }

            @Override
            public void onPause(String path, String courseId, long postion, long mediaId, String title) {
                classRoomController.getClassProtoConnect().mediaPlayPause(path, postion, courseId, mediaId, title);
            }

            @Override
            public void onStop(String path, long mediaId) {
                classRoomController.getClassProtoConnect().mediaPlayStop(path, mediaId);
                // Hiding and stopping are posted to the main handler because this callback may
                // arrive off the UI thread.
                handler.post(new Runnable() {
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

            @Override
            public long delayTime() {
                return 0;
            }

            @Override
            public void onVisibilityChange(int visibility) {

            }
        });
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatBtn.isSelected()) return;
                inputEditDialog.show();
            }
        });


        // Teacher's per-user panel. Each action sends a request with userProxyId as the operator,
        // hides the panel and, when the user is known to UserManager, shows a toast naming them.
        userSetView.setOnUserSetViewListener(new UserSetView.OnUserSetViewListener() {
            @Override
            public void onUserKick(String userId) {
                classRoomController.getClassProtoConnect().kickoutUserRq(userProxyId, userId);
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchChat(String userId, boolean isOpen) {
                // The local UserManager copy is updated before the request is sent, so the panel
                // shows the new state when it is reopened.
                userManager.updateChatStatus(userId, isOpen);
                classRoomController.getClassProtoConnect().userChatMgr(userProxyId, userId, isOpen);
                userSetView.setVisibility(View.GONE);
                UserBean userBean = userManager.getUserBean(userId);
                if(userBean == null) return;
                String str = isOpen ? "您开启了" : "您关闭了";
                showToast(str + userBean.getUsername() + "的聊天");

            }

            @Override
            public void onSwitchMicButtonClick(String userId, boolean isOpen) {
                // Only the mic changes: the camera flag currently shown in the panel is sent with
                // it, so the user's camera state is kept.
                classRoomController.getClassProtoConnect().RoomUserMediaMgrRq(userProxyId, userId, isOpen, userSetView.isOpenCamera());
                UserBean userBean = userManager.getUserBean(userId);
                if(userBean == null) return;
                String str = isOpen ? "您开启了" : "您关闭了";
                showToast(str + userBean.getUsername() + "麦克风");
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSwitchCameraButtonClick(String userId, boolean isOpen) {
                // Mirror of the mic handler: the panel's current mic flag is sent alongside the
                // new camera state.
                classRoomController.getClassProtoConnect().RoomUserMediaMgrRq(userProxyId, userId, userSetView.isOpenMic(), isOpen);
                UserBean userBean = userManager.getUserBean(userId);
                if(userBean == null) return;
                String str = isOpen ? "您开启了" : "您关闭了";
                showToast(str + userBean.getUsername() + "摄像头");
                userSetView.setVisibility(View.GONE);
            }

            @Override
            public void onSendLikeClick(String userId) {
                classRoomController.getClassProtoConnect().sendLikeToUserRq(userId);
                userSetView.setVisibility(View.GONE);

            }

            @Override
            public void onStageClick(String userId) {
                classRoomController.getClassProtoConnect().teacherInviteUserRq(userProxyId, userId, 0);
                userSetView.setVisibility(View.GONE);

            }

            @Override
            public void onUserClickRqClick(String userId, boolean isOpen) {
                // If board pen rights are shown as on, they are revoked first, both locally and on
                // the server. That way this panel does not leave board click and pen rights on
                // together for one user.
                if (userSetView.isOpenInteractive()) {
                    userManager.updateInteractiveStatus(userId, false);
                    classRoomController.getClassProtoConnect().wbNotifyUserInteractiveRq(userProxyId, userId, false);
                    userSetView.setOpenInteractive(false);
                }
                userManager.updateUserClickStatus(userId, isOpen);
                classRoomController.getClassProtoConnect().wbNotifyUserClickRq(userProxyId, userId, isOpen);
                userSetView.setVisibility(View.GONE);
                UserBean userBean = userManager.getUserBean(userId);
                if(userBean == null) return;
                String str = isOpen ? "您授权了" : "您取消授权";
                showToast(str + userBean.getUsername() + "的点击权限");
            }

            @Override
            public void onUserInteractiveRqClick(String userId, boolean isOpen) {
                // The reverse of the click handler: any click permission is revoked before pen
                // rights are set.
                if (userSetView.isOpenUserClick()) {
                    userManager.updateUserClickStatus(userId, false);
                    classRoomController.getClassProtoConnect().wbNotifyUserClickRq(userProxyId, userId, false);
                    userSetView.setOpenUserClick(false);
                }
                userManager.updateInteractiveStatus(userId, isOpen);
                classRoomController.getClassProtoConnect().wbNotifyUserInteractiveRq(userProxyId, userId, isOpen);
                userSetView.setVisibility(View.GONE);
                UserBean userBean = userManager.getUserBean(userId);
                if(userBean == null) return;
                String str = isOpen ? "您授权了" : "您取消授权";
                showToast(str + userBean.getUsername() + "的画笔权限");
            }

        });
        docListSelectorView.setOnDocManagerViewListener(new DocManagerView.OnDocManagerViewListener() {
            @Override
            public void onOkBtnClick(String cloudId, String name, String type) {
                // A selection without a cloud id is ignored.
                if(cloudId == null){
                    return;
                }
                selectYunPanFile(cloudId, name, type);
            }

            @Override
            public void onMediaSelect(String title, String url, final int len, final boolean isVideo) {
                // The media URL is resolved first. isVideo picks "video" or "audio", which is
                // passed as startPlayMedia's third argument and checked there. Errors are ignored.
                ApiUtils.reqMediaUrl(url, new ApiUtils.ApiUtilsListener() {
                    @Override
                    public void onSuccess(Object o) {
                        String path = (String)o;
                        String fileType = isVideo ? "video" : "audio";
                        startPlayMedia(title, path, fileType, len);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
            }

            @Override
            public void onImageSelect(String cloudId, String urlTemp, String type) {
                // The literal "xxxx" in the template URL is replaced with "0001" before the image
                // is loaded.
                final String url = urlTemp.replace("xxxx", "0001");
                // Glide decodes the image only to learn its pixel size; the shape is then added by
                // URL with those sizes. An 800x600 image becomes addImageShape(url, 800, 600).
                Glide.with(getContext())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int iw = resource.getWidth();
                                int ih = resource.getHeight();
                                KLog.d("width:" + iw + " height:" + ih);
                                classBoardSDKView.addImageShape(url, iw, ih);
                            }
                        });
            }
        });
        layoutLeft.setOnRelativeLayoutLeftListener(new RelativeLayoutLeft.OnRelativeLayoutLeftListener() {
            @Override
            public void onAddWB(View view) {
                // When the board enters the main slot, the toolbar appears only if the user may
                // use it, and the board's own click listener is cleared.
                if (!isNeedShowWBTool) return;
                wbToolsView.setVisibility(View.VISIBLE);
                layoutliveIcon.setVisibility(View.GONE);
                if (view instanceof CommonClassBoardSDKView) {
                    ((CommonClassBoardSDKView) view).setOnClassBoradClickListener(null);
                }
            }

            @Override
            public void onNoChild() {
                // When the main slot empties, the live icon is shown in its place.
                layoutliveIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAddVideo(int pos, View view) {
                // A video in the main slot hides the toolbar. A tap on that tile toggles the top
                // bar and, for teachers, opens that user's panel.
                wbToolsView.setVisibility(View.GONE);
                layoutliveIcon.setVisibility(View.GONE);
                if (view instanceof RTCVideoPlayerView) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAndHidenTool();
                            rtcPlayerViewClick(((RTCVideoPlayerView) v).getUserId());
                        }
                    });
                }
            }
        });
        // Each toolbar action is forwarded one-to-one to the matching board method.
        wbToolsView.setMenuListener(new ScrollToolsView.MenuListener() {
            @Override
            public void onColorChoose(int color) {
                classBoardSDKView.onColorChoose(color);
            }

            @Override
            public void onTextColorChoose(int color) {
                classBoardSDKView.onTextColorChoose(color);
            }

            @Override
            public void onTextBtnClick() {
                classBoardSDKView.onTextBtnClick();
            }

            @Override
            public void onDeleBtnClick() {
                classBoardSDKView.onDeleBtnClick();
            }

            @Override
            public void onDragBtnCilck(boolean isDrag) {
                classBoardSDKView.onDragBtnCilck(isDrag);
            }

            @Override
            public void onColorBtnClick(boolean isColor) {
                classBoardSDKView.onColorBtnClick(isColor);
            }

            @Override
            public void onTextColorBtnClick(boolean isTextColor) {
                classBoardSDKView.onTextColorBtnClick(isTextColor);
            }

            @Override
            public void onPPTClick() {
                classBoardSDKView.onPPTClick();
            }

            @Override
            public void onThickness(int value) {
                classBoardSDKView.onThickness(value);
            }

            @Override
            public void onBrushColorChoose(int color) {
                classBoardSDKView.onBrushColorChoose(color);
            }

            @Override
            public void onBrushBtnClick(boolean isDrag) {
                classBoardSDKView.onBrushBtnClick(isDrag);
            }

            @Override
            public void onBrushThickness(int value) {
                classBoardSDKView.onBrushThickness(value);
            }
        });

        stuManagerView.setOnMeishuListener(new StuManagerView.OnStuManagerMeiShuListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // Both role panels toggle the RTC beauty option in the same way and then close.
                rtcMediaController.openMeishu(isOpen);
                closeManagerDialog();
            }

        });

        managerView.setOnMeishuListener(new ManagerView.OnMeishuListener() {
            @Override
            public void onOpen(boolean isOpen) {
                rtcMediaController.openMeishu(isOpen);
                closeManagerDialog();
            }
        });

        managerView.setOnManagerViewListener(new ManagerView.OnManagerViewListener() {
            @Override
            public void onResetVideoButtonClick() {
                closeManagerDialog();
            }

            @Override
            public void onSwitchToWbButtonClick() {
                closeManagerDialog();
                classBoardSDKView.switchToWB();
            }

            @Override
            public void onDocManagerButtonClick() {
                closeManagerDialog();
                docListSelectorView.setVisibility(View.VISIBLE);
                docListSelectorView.loadData();
            }

            @Override
            public void onSwitchCameraButtonClick(boolean isOpen) {
                closeManagerDialog();
                // Teacher's own camera: the teacher targets themselves, and the mic flag shown in
                // the panel is kept.
                classRoomController.getClassProtoConnect().RoomUserMediaMgrRq(userProxyId, userProxyId, managerView.isOpenMic(), isOpen);
            }

            @Override
            public void onSwitchMicButtonClick(boolean isOpen) {
                closeManagerDialog();
                classRoomController.getClassProtoConnect().RoomUserMediaMgrRq(userProxyId, userProxyId, isOpen, managerView.isOpenCamera());
            }

            @Override
            public void onLineSwitchClick() {

            }

            @Override
            public void onSwitchChatClick(boolean isOpen) {
                classRoomController.getClassProtoConnect().chatAllMgr(isOpen);
                closeManagerDialog();
            }

            @Override
            public void onSwitchDanmuClick(boolean isOpen) {
                // Existing barrage items are cleared before the flag changes, so hidden messages
                // do not stay on screen.
                barrageView.clearBarrage();
                isOpenDanMu = isOpen;
                closeManagerDialog();
            }

            @Override
            public void onSwitchAllMicClick(boolean isOpen) {
                // Sends one request per other user whose audio differs from the target. For
                // example, with isOpen true, a user with audio 0 gets a request with their video
                // kept, a user with audio 1 is skipped, and the teacher's own entry is always
                // skipped.
                List<UserBean> userBeans = userManager.userBeanList;
                for (UserBean userBean : userBeans) {
                    String userId = userProxyId;
                    if (userId != null && !userId.equals(userBean.getUserid())) {
                        if (isOpen != (userBean.getAudio() == 1)) {
                            classRoomController.getClassProtoConnect().RoomUserMediaMgrRq(userId, userBean.getUserid(), isOpen, userBean.getVideo() == 1);
                        }
                    }
                }
            }

            @Override
            public void onHandUpBtnClick(boolean isHandUp) {
                // The hand-up switch is sent as 1 for on and 0 for off.
                classRoomController.getClassProtoConnect().teacherHandUpOp(isHandUp ? 1L : 0L);
                closeManagerDialog();
            }

            @Override
            public void onGraffitti(boolean isAllStu) {

            }
        });

        managerView.setOnUserManageViewListener(new ManagerView.OnUserManageViewListener() {
            @Override
            public void onUserManagerButtonClick() {
                closeManagerDialog();
            }
        });

        topBarView.setOnTopBarListener(new TopBarView.OnTopBarListener() {
            @Override
            public void lineSwitchClick() {

            }

            @Override
            public void onManagerClick() {
                // The manager button opens the panel that matches the role.
                showManagerDialog();
            }

            @Override
            public void onBackClick() {
                exit();
            }

            @Override
            public void topTipClick() {

            }

            @Override
            public void onDanmuClick(boolean isOpen) {
                barrageView.clearBarrage();
                isOpenDanMu = isOpen;
            }
        });

        //左右切换配置
        scrollVideoLayout.setOnScrollVideoLayoutListener(new ScrollVideoLayout.OnScrollVideoLayoutListener() {
            @Override
            public void onDoubleClick(View v, int pos) {
                // A double tap swaps the tapped tile or board with whatever holds the main slot.
                switchLeftAndRightView(v);
                layoutliveIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onClick(View v, int pos) {
                // A single tap toggles the top bar. On a video tile it also opens the teacher's
                // user panel.
                showAndHidenTool();
                if (v instanceof RTCVideoPlayerView) {
                    RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) v;
                    rtcPlayerViewClick(rtcVideoPlayerView.getUserId());
                }
            }

            @Override
            public void onScrollEvent() {

            }
        });

        classBoardSDKView.setOnKooClassBoardSDKListener(new CommonClassBoardSDKView.OnKooClassBoardSDKListener() {
            @Override
            public void onEnterKooClassSuccess() {
                KLog.d("onEnterKooClassSuccess");
            }

            @Override
            public void onEnterKooClassError(String s, String s1) {
                KLog.d("onEnterKooClassError");
            }

            @Override
            public void onClick() {
                KLog.d("classBoardSDKView onClick");
                // Taps on the board toggle the top bar like other taps.
                showAndHidenTool();
            }
        });

        // The RTC controller calls back here. It reads local status through the two getters and
        // asks for all views to refresh once it connects.
        rtcMediaController.setOnRTCMediaControllerListener(new OnRTCMediaControllerListener() {
            @Override
            public void onConnected() {
                updateAllWatch();
            }

            @Override
            public int getVideoStatus() {
                return localVideoStatus;
            }

            @Override
            public int getAudioStatus() {
                return localAudioStatus;
            }

            @Override
            public void onMediaFaiure(String s) {

            }

            @Override
            public void onMediaSuccess(String userId) {
                // When the local user's media comes up, the current local status is reported to
                // the room. userProxyId is set before initMedia, so it is non-null here.
                if (userProxyId.equals(userId)) {
                    classRoomController.getClassProtoConnect().userMediaStatusSet(userId, localVideoStatus, localAudioStatus);
                }
            }

            @Override
            public void onConnectError(int code, String msg) {
            }
        });


        // Built here but only handed over in connectRoom. It turns room notifications into user,
        // tile and UI updates.
        onClassRoomControllerListener = new OnClassRoomControllerListener() {
            @Override
            public void connectInited() {
                classConnectInited();
            }

            @Override
            public void connectResult(long code, long userId, String desc) {
                // Result codes 701, 900, 403 and -1 each show a message and exit without starting
                // media. Any other code is treated as success.
                if (code == 701L) {
                    showToast(getString(R.string.login_limit));
                    exit();
                    return;
                }
                if (code == 900L) {
                    showToast(getString(R.string.more_than_people));
                    exit();
                    return;
                }
                if (code == 403L) {
                    showToast(getString(R.string.no_power_enter));
                    exit();
                    return;
                }
                if (code == -1) {
                    showToast(desc);
                    exit();

                    return;
                }

                // The numeric id becomes userProxyId before media starts. The local tile then gets
                // its info and is placed; a teacher's tile takes the main slot if that slot is
                // empty.
                userProxyId = String.valueOf(userId);
                rtcMediaController.initMedia(SmallMergeClassActivity.this, token, userProxyId);
                localRTCVideoPlayer.setUserInfo(userProxyId, name, userType);
                addRTCPlayerView(localRTCVideoPlayer);
            }

            @Override
            public void userAudioVideoNotify(int audioStatus, int videoStatus) {
                super.userAudioVideoNotify(audioStatus, videoStatus);
                // The statuses are stored before joinMediaChannel because the RTC controller reads
                // them back through getVideoStatus and getAudioStatus.
                localAudioStatus = audioStatus;
                localVideoStatus = videoStatus;
                rtcMediaController.joinMediaChannel();
                localRTCVideoPlayer.updateMediaStatu(videoStatus, audioStatus);
                localRTCVideoPlayer.setUserInfo(userProxyId, name, userType);
            }

            @Override
            public void userInNotify(long userId, int type, String userName) {
                // Each new user gets a remote tile and a UserManager entry. The device field is
                // left empty here but is filled from the user list.
                addPlayerViewView(String.valueOf(userId), type, userName);
                userManager.addUser(String.valueOf(userId), type, userName, "");
            }

            @Override
            public void userOutNotify(long userId) {
                removePlayerView(String.valueOf(userId));
            }

            @Override
            public void userListNotify(List<UserBean> userBeans) {
                // The initial user list adds a tile and an entry for every user, in list order.
                for (UserBean userBean : userBeans) {
                    addPlayerViewView(userBean.getUserid(), userBean.getUsertype(), userBean.getUsername());
                    userManager.addUser(userBean.getUserid(), userBean.getUsertype(), userBean.getUsername(), userBean.getDev());
                }
            }

            @Override
            public void mediaSubUserNotify(List<UserMedia> medias) {
                // Pushed media states update both the tile icons and the stored audio and video
                // flags.
                for (UserMedia userMedia : medias) {
                    updatePlayerViewStatus(userMedia.getUserId(), userMedia.getVideo(), userMedia.getAudio());
                    userManager.addUser(userMedia.getUserId(), userMedia.getVideo(), userMedia.getAudio());
                }
            }

            @Override
            public void userMediaOpBC(long userId, int audioStatus, int videoStatus) {
                updatePlayerViewStatus(String.valueOf(userId), videoStatus, audioStatus);
                userManager.addUser(String.valueOf(userId), videoStatus, audioStatus);
            }

            @Override
            public void userMediaOpRq(long operatorId, long userId, int audioStatus, int videoStatus) {
                // Only a request aimed at this user is applied. Local media is switched, the
                // response is sent, and the manager panel, the stored flags and the tile are all
                // synced to the new state.
                if (userProxyId.equals("" + userId)) {
                    rtcMediaController.openLocalMedia(videoStatus == 1, audioStatus == 1);
                    classRoomController.getClassProtoConnect().roomUserMediaMgrRs("" + userId, videoStatus, audioStatus);
                    managerView.setIsOpenCamera(videoStatus == 1);
                    managerView.setIsOpenMic(audioStatus == 1);
                    userManager.addUser(userProxyId, videoStatus, audioStatus);
                    updatePlayerViewStatus(userProxyId, videoStatus, audioStatus);
                }
            }

            @Override
            public void userLogOut(int type, final long userId) {
                KLog.d("classProtoConnect userOutNotify");
                // The user is dropped from UserManager at once. Removing the remote video and the
                // tile is run on the UI thread.
                userManager.delUser(String.valueOf(userId));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rtcMediaController.getVideoEngine().delRemoteVideo(String.valueOf(userId));
                        removePlayerView(String.valueOf(userId));
                    }
                });
            }

            @Override
            public void WbNotifyUserClickRq(long teacherId, long userId, int isOpen) {
                String str = isOpen == 1 ? "开启" : "关闭";
                showToast("老师" + str + "了您的白板点击");
                userManager.updateUserClickStatus(userId + "", isOpen == 1);
                classBoardSDKView.WbNotifyUserClickRq(isOpen == 1);
                if (isOpen == 1) {//需要出现ppt点击 基本操作
                    isNeedShowWBTool = true;
                    wbToolsView.onlyShowPPTClickModel();
                    if (layoutLeft.isWbIn()) {
                        wbToolsView.setVisibility(View.VISIBLE);
                    }
                } else {//关闭白板点击
                    if (classBoardSDKView.isCanOp()) return;
                    isNeedShowWBTool = false;
                    wbToolsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void WbNotifyUserInteractiveRq(long teacherId, long userId, int isOpen) {
                String str = isOpen == 1 ? "开启" : "关闭";
                showToast("老师" + str + "了您的白板画笔");
                userManager.updateInteractiveStatus(userId + "", isOpen == 1);
                classBoardSDKView.WbNotifyUserInteractiveRq(isOpen == 1);
                // Same pattern for pen rights. Granting switches the toolbar to student drawing
                // mode; revoking is skipped while the board still allows operation.
                if (isOpen == 1) {//开启白板画笔
                    wbToolsView.showStuModel();
                    isNeedShowWBTool = true;
                    if (layoutLeft.isWbIn()) {
                        wbToolsView.setVisibility(View.VISIBLE);
                    }
                } else {//关闭白板画笔
                    if (classBoardSDKView.isCanOp()) return;
                    isNeedShowWBTool = false;
                    wbToolsView.setVisibility(View.GONE);
                }

            }

            @Override
            public void KickoutUserRq(long teacherId, long userId) {
                showToast("您被请出教室");
                exit();
            }

            @Override
            public void kickoutUserRs(long userId1, long userId2, long code) {
                showToast("踢出用户成功");
            }

            @Override
            public void roomTimeOutNotify(String roomId, String remark) {
                showToast(remark);
                exit();
            }

            @Override
            public void roomInfo(String room, String anchorId, String startTim) {
                KLog.d("roomInfo");
                topBarView.setTitle(room);
            }

            @Override
            public void chatMgr(boolean enable) {
                managerView.setChatEnable(enable);
                if (isTea) return;
                isOpenAllChat = enable;
                if (isOpenAllChat && isOpenChat) {
                    chatBtn.setSelected(false);
                } else {
                    chatBtn.setSelected(true);
                }
            }

            @Override
            public void sendLikesBC(long userId) {
                // 老师接受打赏
                if (isTea) {
                    // On the teacher side, the user's like count is incremented and shown in the
                    // panel.
                    int likeNum = userManager.addUserLikeNum(String.valueOf(userId));
                    userSetView.setRewardNum(String.valueOf(userId), likeNum);
                } else {
                    // 学生接受打赏
                    if (!String.valueOf(userId).equals(userProxyId)) return;
                    bangBangTangAnim.startAnim();
                }
            }

            @Override
            public void getUserLikeInfoRq(long userId, long num) {
                userManager.updateUserLikeNum(String.valueOf(userId), num);
            }

            @Override
            public void roomTransMessageRq(long fromId, long toId, int type, String message) {
                String devInfo = getUserDevInfo();
                classRoomController.getClassProtoConnect()
                        .roomTransMessageRs(toId, fromId, 1000, devInfo);
            }

            @Override
            public void mediaPlayStart(String path, String courseId, long mediaId, long postion, String title) {
                // Remote playback is mirrored. Only teachers have the player made visible here;
                // setShowView is passed the role for both.
                if (isTea) {
                    playMediaView.setVisibility(View.VISIBLE);
                }
                playMediaView.setShowView(isTea);
                playMediaView.setPlayUrl(courseId, path, postion);
                playMediaView.start(mediaId);
            }

            @Override
            public void mediaPlayPause(String path,String courseId, long position, long mediaId, String title) {
                if (isTea) {
                    playMediaView.setVisibility(View.VISIBLE);
                }
                playMediaView.setShowView(isTea);
                playMediaView.setPlayUrl(courseId, path, mediaId);
                playMediaView.pause(position);
            }

            @Override
            public void mediaPlayStop(String path, long mediaId) {
                if (isTea) {
                    playMediaView.setVisibility(View.GONE);
                }
                playMediaView.setShowView(isTea);
                playMediaView.stop(mediaId);
            }

            @Override
            public void duplicateLoginKickout() {
                showToast(getString(R.string.duplicate_login_kickout));
                exit();
            }

            @Override
            public void userChatMgr(long fromUserId, long toUserId, long enable) {
                if (isTea) return;
                // Enabling only clears the disabled state if global chat is also on. Disabling
                // marks the button and closes any open input dialog.
                if (enable == 1) {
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

            @Override
            public void userStatusList(List<HomeworkLocalCacheDao.UserStatusList.UserStatus> userStatusList) {
                // Bulk sync of each user's video, audio, chat, board click and pen flags into
                // UserManager.
                for (HomeworkLocalCacheDao.UserStatusList.UserStatus userStatus : userStatusList) {
                    userManager.updateAllStatus(userStatus.getUserId() + "", userStatus.getVideo(),
                            userStatus.getAudio(), userStatus.getChat(),
                            userStatus.getWbclick(), userStatus.getWbinteracitve());
                }
            }
        };
    }

    /**
     * Called from connectInited, once the protocol connection exists. It registers the top tip and
     * lottery listeners on that connection.
     */
    private void classConnectInited() {
        classRoomController.getClassProtoConnect().setOnTopTipMsgListener(new OnTopTipMsgListener() {
            @Override
            public void TopTipMsgBC(long msgId, String msg, String from) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void TopTipMsgDel(long msgId) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

        });

        classRoomController.getClassProtoConnect().setOnLotteryListener(new OnLotteryListener() {
            @Override
            public void lotteryNotifyBC(long num, int enableOp) {

            }

            @Override
            public void lotteryMessageNotify(long num, int showType, final List<HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage> userList) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final List<LotteryUserBean> userBeans = new ArrayList<>();
                        for (HomeworkLocalCacheDao.LotteryMessageNotify.LotteryMessage user : userList) {
                            userBeans.add(new LotteryUserBean(user.getUserId(), user.getUserName()));
                        }

                    }
                });

            }

            @Override
            public void lotteryResultRs(int code) {

            }

            @Override
            public void lotteryStop(long num, int handel) {

            }

        });

    }

    /**
     * Moves the view into the main slot and puts the previous main view back into the strip. A
     * teacher tile returns to index 1 after the board, or 0 without it. A local student tile goes
     * after the board and teacher, for example index 2 when both are present. A remote student
     * tile is appended, and the board returns to index 0.
     */
    private void switchLeftAndRightView(View view) {
        View leftView = layoutLeft.getChildView();
        if (leftView != null) {
            layoutLeft.removeView(leftView);
        }
        // The view is taken out of the strip before the old main view is reinserted, so the index
        // counts do not include it.
        scrollVideoLayout.removeChildView(view);
        int pos = 0;
        // Anything in the main slot that is not the board is treated as a video tile.
        if (leftView != null && !(leftView instanceof CommonClassBoardSDKView)) {
            RTCVideoPlayerView rtcVideoPlayerView = (RTCVideoPlayerView) leftView;
            if (rtcVideoPlayerView.getUserType() == 1) {
                pos = scrollVideoLayout.isWBIn() ? 1 : 0;
            } else {
                if (!rtcVideoPlayerView.isLocal()) {
                    pos = -1;
                } else if (scrollVideoLayout.isWBIn() && scrollVideoLayout.isTeaIn()) {
                    pos = 2;
                } else if (scrollVideoLayout.isWBIn() || scrollVideoLayout.isTeaIn()) {
                    pos = 1;
                }
            }
        }
        if (leftView != null) {
            if (pos > -1)
                scrollVideoLayout.addChildView(leftView, pos);
            else
                scrollVideoLayout.addChildView(leftView);
        }
        layoutLeft.addChildView(view);
        // When the board becomes the main view, its click listener is cleared, as in onAddWB.
        if (view instanceof RTCVideoPlayerView) {

        } else {
            ((CommonClassBoardSDKView) view).setOnClassBoradClickListener(null);
        }
    }

    /**
     * 更新所有观看视图
     */
    private void updateAllWatch() {
        View view = layoutLeft.getChildAt(0);
        if (view instanceof RTCVideoPlayerView) {
            ((RTCVideoPlayerView) view).updateWatch();
        }
        scrollVideoLayout.updateAllWatch();
    }

    /**
     * The main slot is searched first. If a non-teacher tile is removed from there, the teacher
     * tile is pulled in from the strip. For example, when a student in the main view leaves, the
     * teacher's tile takes the main slot. Otherwise the user's strip tile is released and removed.
     */
    private void removePlayerView(String userId) {
        RTCVideoPlayerView playerView = layoutLeft.getChildViewByUserId(userId);
        if (playerView != null) {//需要填充左边区域
            playerView.release();
            layoutLeft.removeChildView(playerView);
            if (playerView.getUserType() != SmallMergeClassActivity.USER_TYPE_TEA)
                fillLayoutLeftView();
        } else {
            RTCVideoPlayerView playerView1 = (RTCVideoPlayerView) scrollVideoLayout.getChidViewByUserId(userId);
            if (playerView1 != null) {
                playerView1.release();
                scrollVideoLayout.removeChildView(playerView1);
            }
        }
    }

    private void fillLayoutLeftView() {
        // Nothing is moved while the main slot is occupied, and nothing happens if the strip has
        // no teacher tile.
        if (layoutLeft.hasChildView()) return;
        View view = scrollVideoLayout.getTeaPlayerView();
        if (view != null)
            switchLeftAndRightView(view);
    }

    private void updatePlayerViewStatus(String userId, int videoStatus, int aidioStatus) {
        // Looks in both areas; updates for users without a tile are ignored.
        RTCVideoPlayerView rtcVideoPlayerView = getRTCPlayerViewByUserId(String.valueOf(userId));
        if (rtcVideoPlayerView != null)
            rtcVideoPlayerView.updateMediaStatu(videoStatus, aidioStatus);
    }

    /**
     * Creates a remote tile, non-local through the false flag, and places it by role.
     */
    private void addPlayerViewView(String userId, int userType, String userName) {
        RTCVideoPlayerView playerView = new RTCVideoPlayerView(getContext(), rtcMediaController, false);
        playerView.setUserInfo(String.valueOf(userId), userName, userType);
        addRTCPlayerView(playerView);
    }

    private RTCVideoPlayerView getRTCPlayerViewByUserId(String userId) {
        RTCVideoPlayerView rtcVideoPlayerView = layoutLeft.getChildViewByUserId(userId);
        if (rtcVideoPlayerView == null) {
            rtcVideoPlayerView = (RTCVideoPlayerView) scrollVideoLayout.getChidViewByUserId(userId);
        }
        return rtcVideoPlayerView;
    }

    private void addRTCPlayerView(RTCVideoPlayerView playerView) {
        // A teacher tile takes the main slot only when that slot is empty. A second teacher tile,
        // and every other tile, is appended to the strip.
        if (playerView.getUserType() == SmallMergeClassActivity.USER_TYPE_TEA && !layoutLeft.hasChildView()) {
            layoutLeft.addChildView(playerView);
        } else {
            scrollVideoLayout.addChildView(playerView);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        String[] perms = REQUESTED_PERMISSIONS;
        if (EasyPermissions.hasPermissions(this, perms)) {
            connectRoom();
        } else {
            EasyPermissions.requestPermissions(this, "点击确定申请摄像头和麦克风权限", PERMISSION_REQ_ID, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        connectRoom();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Denial still connects the room after explaining, so the lesson continues even though
        // camera or mic may not start.
        new AlertDialog.Builder(this)
                .setTitle("权限提示")
                .setMessage("权限已被拒绝,可能无法开启您的摄像头或麦克风，请重新进入点击允许或则前往权限设置打开")
                .setPositiveButton("我知道了", null)
                .show();
        connectRoom();
    }

    private void connectRoom() {
        // The null guard keeps the room to one controller even if both the direct check and a
        // callback lead here.
        if (classRoomController != null) return;
        classRoomController = new ClassRoomController();
        classRoomController.connect(this, token, name, onClassRoomControllerListener);
    }


    private void exit() {
        // The controller is released before finish so that the room connection is closed when
        // leaving through any exit path.
        releaseRoom();
        finish();
    }

    private void releaseRoom() {
        if (classRoomController != null) {
            classRoomController.release();
        }
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private InputEditDialog inputEditDialog;

    /**
     * 显示关闭工具栏
     */
    private void showAndHidenTool() {
        // Toggles the top bar on every tap and always dismisses the chat input.
        if (topBarView.getVisibility() == View.VISIBLE) {
            topBarView.hiden();
        } else {
            topBarView.show();
        }
        hidenInputEdit();
    }

    private void hidenInputEdit() {
        inputEditDialog.dismiss();
    }

    /**
     * Teachers only. A tap on one's own tile opens the manager panel. A tap on another tile
     * toggles that user's panel, which is refreshed from UserManager before showing, and an
     * unknown user only gets a toast.
     */
    public void rtcPlayerViewClick(String userId) {
        if(!isTea) return;
        if (userId.equals(userProxyId)) {//显示管理界面
            showManagerDialog();
            return;
        }
        if (userSetView.getVisibility() == View.VISIBLE) {
            userSetView.setVisibility(View.GONE);
        } else {//显示用户设置界面
            UserBean userBean = userManager.getUserBean(userId);
            if (userBean == null) {
                showToast("该用户信息不存在");
                return;
            }
            updateUserSetView(userId);
            userSetView.setVisibility(View.VISIBLE);
        }
    }

    private void updateUserSetView(String userId) {
        // The panel switches follow the stored flags, where 1 means on for audio and video.
        // updateView applies them all at the end.
        UserBean userBean = userManager.getUserBean(userId);
        if(userBean == null) return;
        userSetView.setUserInfo(userBean.getUserid(), userBean.getUsername(),
                userBean.getHeadImg(), userBean.getLikeNum());
        userSetView.setOpenCamera(userBean.getVideo() == 1);
        userSetView.setOpenMic(userBean.getAudio() == 1);
        userSetView.setOpenChat(userBean.isOpenChat());
        userSetView.setOpenInteractive(userBean.isOpenInteractive());
        userSetView.setOpenUserClick(userBean.isOpenUserClick());
        userSetView.updateView();
    }

    //关闭管理界面
    private void closeManagerDialog() {
        // Closes the panel for the current role; the other role's panel is not touched.
        if (isTea) {
            managerView.setVisibility(View.GONE);
        } else {
            stuManagerView.setVisibility(View.GONE);
        }
    }

    //显示管理界面
    private void showManagerDialog() {
        if (isTea) {
            managerView.setVisibility(View.VISIBLE);
        } else {
            stuManagerView.setVisibility(View.VISIBLE);
        }
    }

    private QXCClassParams qxcClassParams;

    /**
     * 选中要显示的云盘文件
     */
    private void selectYunPanFile(String cloudId, final String name, String docType) {
        // A document the board already holds is shown directly. Otherwise a selection request is
        // sent with the group id parsed from the token, and success marks the board as having a
        // selected document.
        if(classBoardSDKView.isHasSelectDoc(cloudId)) {
            classBoardSDKView.showDocView(cloudId, true);
        }else {
            String groupId = TokenParse.getGroupId(token);
            ApiUtils.selectYunPanFile(cloudId, token, groupId, docType, isPaas, new ApiUtils.ApiUtilsListener() {
                @Override
                public void onSuccess(Object o) {
                    classBoardSDKView.isSelectDoc = true;
                    showToast("已选择云盘文件显示");
                }
                @Override
                public void onError(int result, String desc) {
                    showToast(desc + " "+result);
                }
            });
        }

    }

    /**
     * SpeedManager is a shared instance. Each delay sample is stored for getUserDevInfo and
     * reported; level changes are only logged.
     */
    private void startSpeedTest() {
        SpeedManager speedManager = SpeedManager.getInstance();
        speedManager.setDelayLinstener(new OnDelayLinstener() {
            @Override
            public void onDelay(double delay) {
                KLog.d("onDelay:" + delay);
                SmallMergeClassActivity.this.delay = (int) delay;
                ReportData.getInstance().reportSpeed(SmallMergeClassActivity.this.delay + "");
            }

            @Override
            public void onLevel(int level) {
                KLog.d("onLevel:" + level);
            }
        }).start();
    }

    private void cleanSpeedTest() {
        SpeedManager speedManager = SpeedManager.getInstance();
        speedManager.clean();
    }

    /**
     * courseId here carries "video" or "audio". The decoded path is played with duration * 1000,
     * so 90 becomes 90000. Video is set up paused at 0, audio only gets its title, and decode or
     * play errors show a toast.
     */
    private void startPlayMedia(String title, String path, String courseId, long duration) {
        playMediaView.setVisibility(View.VISIBLE);
        playMediaView.setShowView(isTea);
        try {
            path = URLDecoder.decode(path, "UTF-8");
            playMediaView.setPlayUrl(path, courseId, duration*1000);
            if (courseId.equals("video")) {//视频
                playMediaView.setTitle(title);
                playMediaView.pause(0);
            } else {//音频
                playMediaView.setTitle(title);
            }
        } catch (Exception e) {
            showToast("播放失败:" + e.getMessage());
        }
    }

    /**
     * EventBus delivers these on the main thread, so the toast below may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeedEvent(SpeedEvent speedEvent) {
        KLog.d("SpeedEvent:" + speedEvent.getDelay());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NedBadEvent(NedBadEvent event) {
        ToastUtils.showTop(SmallMergeClassActivity.this, "网络延迟过高，可能引起卡顿，请检查网络~");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveCameraEvent(final SaveCameraEvent event) {
        KLog.d(event.getPath());
        File file = new File(event.getPath());
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        UploadUtils.upLoadFile(Api.UPLOAD_CAMERA_IMG, params, file, new UploadUtils.OnUploadUtilsListener() {
            @Override
            public void onResponse(String response) {
                KLog.d(response);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onError(String errorMsg) {
                KLog.e(errorMsg);
                FileUtil.deleteDir(event.getPath());
            }

            @Override
            public void onFailure(String failureMsg) {
                KLog.e(failureMsg);
                FileUtil.deleteDir(event.getPath());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video engine is created during media setup, so both lifecycle hooks check it before
        // resuming or pausing.
        if (rtcMediaController != null && rtcMediaController.getVideoEngine() != null)
            rtcMediaController.getVideoEngine().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rtcMediaController != null && rtcMediaController.getVideoEngine() != null)
            rtcMediaController.getVideoEngine().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rtcMediaController != null)
            rtcMediaController.release();
        if (classBoardSDKView != null)
            classBoardSDKView.exitKooLiveClass();
        if (chatController != null)
            chatController.onDestroy();
        if (classRoomController != null) {
            classRoomController.release();
        }
        userManager.clean();
        if (headSetListener != null) {
            headSetListener.unRegister(this);
        }
        if (playMediaView != null)
            playMediaView.stop(0);
        EventBus.getDefault().unregister(this);
        cleanSpeedTest();
        ReportData.getInstance().reportInOut(0);
        audioToNormal();
    }

    private String getUserDevInfo() {
        // Builds the device info JSON answered to 1000 queries: the current delay, the room, chat
        // and board line addresses (empty when a line is missing), the app version, device info,
        // an empty rtmpPlay and a fixed loopback ip.
        JSONObject e = new JSONObject();
        e.put("netspeed", delay);
        e.put("mainproxy", classRoomController.getLinesManager().getSerLine() == null
                ? "" : classRoomController.getLinesManager().getSerLine().getAddress());
        e.put("chatproxy", chatController.getLine() == null
                ? "" : chatController.getLine().getAddress());
        e.put("wbproxy", classBoardSDKView.getLine() == null
                ? "" : classBoardSDKView.getLine().getAddress());
        e.put("version", VersionUtils.getVersionCode(getContext()));
        e.put("devinfo", EquipmentUtil.getBaseInfo());
        e.put("rtmpPlay", "");
        e.put("ip", "127.0.0.1");
        return e.toJSONString();
    }

    private void initReportData() {
        // The reporting session uses the live and user ids parsed from the token along with the
        // display name and device details.
        String channelId = TokenParse.getLiveId(token);
        String userId = TokenParse.getUserId(token);
        ReportData.getInstance().init(token, channelId, userId, name, 0,
                EquipmentUtil.getBaseInfo(), VersionUtils.getVersionCode(getContext()) + "", TokenParse.getLiveType(token));
    }

    /**
     * Returns the activity itself for use inside anonymous listeners, where this would be the
     * listener.
     */
    private Context getContext() {
        return this;
    }
}
