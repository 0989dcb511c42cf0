/*
 * Full-screen activity that publishes this device's camera and microphone into a live room,
 * alongside the slave room connection that MutiRoomServer holds. It reads the class params from
 * the intent and takes the room id and channel from the token. It then builds an
 * RTCMediaController and a BigRtcVideoPlayer for the local preview, and joins the media channel.
 * Room control messages arrive as EventBus events on the main thread: stop-authorize and host-out
 * close the activity, while media-op and audio/video notices change the local publish state or the
 * preview badge. Leaving releases the media controller and, on a background thread, reports media
 * down and releases the room connection.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen;

import android.Manifest;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classboardsdk.QXCClassBoardParams;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.statusbar.StatusBarUtil;
import com.tortavo.classmedialib.BigRtcVideoPlayer;
import com.tortavo.classmedialib.drag.DragFrameListener;
import com.tortavo.classmedialib.utils.dimen.DimenUtil;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.R;
import com.tortavo.qxcclasslivepluginsdk.controller.OnRTCMediaControllerListener;
import com.tortavo.qxcclasslivepluginsdk.controller.RTCMediaController;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.OpAudioVideoNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.SourceHostUserOutNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.StopAuthorizeEvent;
import com.tortavo.qxcclasslivepluginsdk.mutiscreen.event.UserAudioVideoNotifyEvent;
import com.tortavo.qxcclasslivepluginsdk.user.UserBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播音视频类
 */
public class CameraLiveActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    //房间id
    private String roomId;
    /**
     * Copied from MutiRoomServer, which sets it only when its connectResult arrives; it is null if
     * the activity starts before that.
     */
    private String userProxyId="";
    private String key="";
    private String userName,channelId;
    private int mediaType = 0;
    private UserBean userBean = null;
    /**
     * Request code checked in onPermissionsGranted, so only this activity's own request restarts
     * media.
     */
    private static final int PERMISSION_REQ_ID = 25;
    private RelativeLayout videoLayout;
    private AppCompatImageView backIv;
    private RTCMediaController rtcMediaController; // 音视频控制器
    private AppCompatImageView switchCameraIv;
    /**
     * Defaults to true but is overwritten from the intent; if a bundle exists without the
     * "isFrontCamera" key, Bundle.getBoolean yields false.
     */
    private boolean isFrontCamera=true;
    /**
     * All three must be held for the startup check, while onPermissionsGranted checks only camera
     * and microphone.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Rebuilt on each connectRoom call; the old one must be removed from videoLayout first, as
     * onPermissionsGranted does.
     */
    private BigRtcVideoPlayer rtcVideoPlayer;
    /**
     * Holds the token string from the class params; it is passed to the controller's initMedia.
     */
    private String params;
    private LinesManager mgLinesManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.top_color);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_live);

        videoLayout=findViewById(R.id.video_layout);
        backIv=findViewById(R.id.video_back_btn);
        switchCameraIv=findViewById(R.id.switchCamera_btn);

        // initData may already start the media connection, so the views must be found before this
        // call.
        initData();
        initEvent();

        // Subscribes the @Subscribe methods below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化点击事件
     */
    private void initEvent(){
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

        switchCameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rtcMediaController!=null){
                    rtcMediaController.switchCamera();
                }
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData(){
        Bundle bundle=getIntent().getExtras();
        QXCClassParams params=null;
        if(bundle!=null){
            // The params arrive as a Serializable under the "qxcclass" key.
            params= (QXCClassParams) bundle.getSerializable("qxcclass");
            isFrontCamera=bundle.getBoolean("isFrontCamera");
        }

        // Room id and channel are both parsed out of the same token.
        roomId= TokenParse.getLiveId(params.getToken());
        userProxyId=MutiRoomServer.getInstance().getUserProxyId();
        userName = params.getName();
        channelId = TokenParse.getChannel(params.getToken());

        QXCClassBoardParams params2=new QXCClassBoardParams();
        params2.params=params.getToken();
        params2.name=params.getName();
        params2.proxy= Api.TEA_WB_SER_LIST_URL;

        // The local QXCClassParams named params shadows the field, so only the token string is
        // stored here.
        this.params=params.getToken();

        userBean = new UserBean(userProxyId,0,userName,"android");

        // connectRoom runs in both branches, so the room shows before permission is granted; media
        // is started again once camera and microphone are granted, and denial only shows a toast.
        if (EasyPermissions.hasPermissions(this, REQUESTED_PERMISSIONS)) {
            // do your task
            connectRoom();
        } else {
            // have no permission, request it.
            EasyPermissions.requestPermissions(this, "申请摄像头和麦克风", PERMISSION_REQ_ID, REQUESTED_PERMISSIONS);
            connectRoom();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Media is rebuilt only for this request code, only when a controller already exists, and
        // only once both camera and microphone are held. The old controller and preview are torn
        // down first, so connectRoom does not leave two players in videoLayout.
        if (requestCode == PERMISSION_REQ_ID && rtcMediaController != null
                && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            rtcMediaController.release();
            videoLayout.removeView(rtcVideoPlayer);
            connectRoom();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast("权限已被拒绝");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 开始视频布局
     */
    private void setupLocalVideo() {
        // Must run after rtcMediaController.initMedia, because the renderer view is created by the
        // controller's video engine.
        rtcVideoPlayer=new BigRtcVideoPlayer(getBaseContext());
        videoLayout.addView(rtcVideoPlayer);
        SurfaceView localView = rtcMediaController.getVideoEngine().createRendererView(getBaseContext());
        localView.setZOrderMediaOverlay(true);
        rtcVideoPlayer.addSurfaceView(localView);
        rtcVideoPlayer.setName(userName);
        rtcVideoPlayer.setUid(userProxyId);
        // The front or back camera choice taken from the intent is passed to the controller here.
        rtcMediaController.setLocalSurface(localView, userProxyId,isFrontCamera);

        int width= DimenUtil.getScreenWidth(this);
        localView.setVisibility(View.VISIBLE);
        // Height is width * 3/4, a 4:3 frame; for example a 1080 px wide screen gives 1080 / 1.333
        // = 810 px.
        rtcVideoPlayer.setVideoViewSize(width,(int)(width/(1.0*4/3)));
        // The badge reflects userBean, which connectRoom has just set to video 1 and audio 1.
        rtcVideoPlayer.updateMediaStatus(userBean.getVideo(),userBean.getAudio());

        rtcVideoPlayer.setDragFrameListener(new DragFrameListener() {
            @Override
            public void onClick(String uid) {
                showAndHidenTool();
            }

            @Override
            public void dragDown() {

            }

            @Override
            public void dragMoveEnd(int distanceY) {

            }

            @Override
            public void dragMoving(int distanceY) {

            }
        });
    }


    /**
     * 连接房间
     */
    private void connectRoom() {
            // Runs on the UI thread because it creates and adds views. The order matters: the
            // controller is created, then initialised with the token and proxy id, then the
            // preview is built on its engine, and the channel is joined last.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userBean.setVideo(1);
                    userBean.setAudio(1);
                    initMedia();
                    rtcMediaController.initMedia(CameraLiveActivity.this,params, userProxyId);
                    setupLocalVideo();
                    rtcMediaController.joinMediaChannel();
                }
            });
    }

    private void initMedia(){
        rtcMediaController=new RTCMediaController();
        rtcMediaController.setOnRTCMediaControllerListener(new OnRTCMediaControllerListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onConnectError(int err, String msg) {
                showToast(msg);
            }

            @Override
            public void onMediaFaiure(String msg) {

            }

            @Override
            public void onMediaSuccess(String userId) {
                // Only this device's own stream triggers the up-notice, which pairs with
                // SourceMediaUpNotify(0) in releaseRoom.
                if(userId.equals(userProxyId)){
                    if(MutiRoomServer.getInstance().classProtoConnect!=null){
                        MutiRoomServer.getInstance().classProtoConnect.SourceMediaUpNotify(1);
                    }
                }
            }

            // The controller polls these, so they follow whatever UserAudioVideoNotifyEvent last
            // stored in userBean.
            @Override
            public int getVideoStatus() {
                return userBean.getVideo();
            }

            @Override
            public int getAudioStatus() {
                return userBean.getAudio();
            }
        });
        rtcMediaController.setCameraDegress(0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is null if onCreate never reached connectRoom.
        if(rtcMediaController!=null){
            rtcMediaController.release();
        }

        // Called here as well as from exit, so media-down is reported however the activity ends.
        releaseRoom();
        EventBus.getDefault().unregister(this);
    }

    private void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopAuthorizeEvent(StopAuthorizeEvent stopAuthorizeEvent){
        showToast("终止授权");
        // Ends the session when the room withdraws authorisation.
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SourceHostUserOutNotifyEvent(SourceHostUserOutNotifyEvent sourceHostUserOutNotifyEvent){
        showToast("老师退出，辅助设备退出");
        // The host user leaving the room also ends this device's session.
        exit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpAudioVideoNotifyEvent(OpAudioVideoNotifyEvent opAudioVideoNotifyEvent){
        // A value of 1 turns a track on and any other value turns it off. The server is then
        // answered with the target user id as a string. userBean is left unchanged, so
        // getVideoStatus keeps its previous values.
        rtcMediaController.openLocalMedia(opAudioVideoNotifyEvent.getVideo()==1,opAudioVideoNotifyEvent.getAudio()==1);
        MutiRoomServer.getInstance().classProtoConnect.roomUserMediaMgrRs(""+opAudioVideoNotifyEvent.getDestUserId(),opAudioVideoNotifyEvent.getVideo(),opAudioVideoNotifyEvent.getAudio());
        if(rtcVideoPlayer!=null){
            rtcVideoPlayer.updateMediaStatus(opAudioVideoNotifyEvent.getVideo(),opAudioVideoNotifyEvent.getAudio());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserAudioVideoNotifyEvent(UserAudioVideoNotifyEvent userAudioVideoNotifyEvent){
        // Only the stored status and the badge change here; publishing itself is not switched.
        userBean.setAudio(userAudioVideoNotifyEvent.getAudio());
        userBean.setVideo(userAudioVideoNotifyEvent.getVideo());
        if(rtcVideoPlayer!=null){
            rtcVideoPlayer.updateMediaStatus(userAudioVideoNotifyEvent.getVideo(),userAudioVideoNotifyEvent.getAudio());
        }

    }

    /**
     * 退出
     */
    private void exit(){
        // Finishing triggers onDestroy, which also releases the media controller.
        releaseRoom();
        finish();
    }

    private void showAndHidenTool(){

    }

    /**
     * 直播连接释放
     */
    private void releaseRoom(){
        // The network calls run off the main thread. The media-down notice is sent before release
        // so it goes out while the connection is still open.
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                if(MutiRoomServer.getInstance().classProtoConnect!=null){
                    MutiRoomServer.getInstance().classProtoConnect.SourceMediaUpNotify(0);
                    MutiRoomServer.getInstance().classProtoConnect.release();
                }
            }
        };
        new Thread(runnable).start();
    }
}
