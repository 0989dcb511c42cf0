/*
 * Shows a camera preview and publishes it as an RTMP live stream through LiveHelper.
 * initCameraHelpe must run before startCameraLiveStream or closeCameraLiveStream, since both use
 * liveHelper without a check. Each start asks the listener for a stream name and then for the
 * address that belongs to it. Each close stops any active stream, clears both values and resets
 * the helper. A disconnect reported while the app is in the background sets a flag. onResume then
 * republishes by closing the stream and starting it again half a second later on the main thread.
 */
package com.tortavo.qxcclasslivepluginsdk.view.verticalscreenlive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.talrebex.jmedia.laifeng.LiveHelper;
import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;
import com.talrebex.jmedia.laifeng.ui.CameraLivingView;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.OSUtils;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class VerticalScreenLive extends BaseRelativeLayout {

    private CameraLivingView cameraLivingView;
    private LiveHelper liveHelper;
    private String rtmptAddress;
    private String camareStreamName;
    /**
     * Supplies the stream name and RTMP address on every start, and receives every tap on the
     * view.
     */
    private OnVerticalScreenLiveListener onVerticalScreenLiveListener;
    /**
     * Set only by a disconnect that arrives while the app is in the background; onResume reads it
     * and clears it.
     */
    private boolean isNeedRePublish = false;
    /**
     * Bound to the main looper so that the delayed restart in updateMediaPushStream runs on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnVerticalScreenLiveListener{
        void onClick();
        String getStreamLine(String streamName);
        String getStreamName();
    }

    public void setOnVerticalScreenLiveListener(OnVerticalScreenLiveListener onVerticalScreenLiveListener) {
        this.onVerticalScreenLiveListener = onVerticalScreenLiveListener;
    }

    public VerticalScreenLive(Context context) {
        super(context);
    }

    public VerticalScreenLive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScreenLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        cameraLivingView = (CameraLivingView) bindViewId(R.id.verscreen_cameralive);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_verticalscreenlive;
    }

    @Override
    protected void initData() {
        // The preview and the layout itself forward taps to the same callback, so a tap anywhere
        // in the view reaches the listener.
        cameraLivingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVerticalScreenLiveListener.onClick();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVerticalScreenLiveListener.onClick();
            }
        });
    }

    /**
     * Builds the helper with a 960x540 preview and output that draw into cameraLivingView, and
     * turns beauty on. The connection listener only logs, except on disconnect.
     */
    public void initCameraHelpe() {
        //初始化视频采集窗体
        liveHelper = new LiveHelper.Builder()
                .setContext(getContext())
                .setPreviewSize(960, 540)
                .setOutputSize(960, 540)
                .setCameraLivingView(cameraLivingView)
                .build();
        liveHelper.setBeautyEnabled(true);
        liveHelper.setConnectListener(new RtmpSender.OnSenderListener() {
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
                // Only a disconnect while the app is backgrounded marks the stream for
                // republishing; a disconnect in the foreground is just logged.
                if(OSUtils.isAppInBackground(getContext())){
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
     * Stops the stream only when the helper is streaming or recording, and mutes video and audio
     * first. Clearing camareStreamName is how updateMediaPushStream later tells whether a stream
     * was active, so a caller that needs the old name must read it before calling this.
     */
    public void closeCameraLiveStream(){
        cameraLivingView.setVisibility(GONE);
        if (liveHelper.isStreaming() || liveHelper.isRecording()) {
            liveHelper.setVideoEnabled(false);
            liveHelper.setAudioEnabled(false);
            liveHelper.stopStream();
        }
        camareStreamName = null;
        rtmptAddress = null;
        liveHelper.reset();
    }

    /**
     * Turns audio and video back on after closeCameraLiveStream muted them. It then fetches a
     * fresh name and its address, so each start may publish to a different URL.
     */
    public void startCameraLiveStream(){
        cameraLivingView.setVisibility(VISIBLE);
        liveHelper.setAudioEnabled(true);
        liveHelper.setVideoEnabled(true);
        camareStreamName = onVerticalScreenLiveListener.getStreamName();
        rtmptAddress = onVerticalScreenLiveListener.getStreamLine(camareStreamName);
        liveHelper.setRtmpUrl(rtmptAddress);
        liveHelper.startStream();
        KLog.d("startCameraLiveStream " + rtmptAddress);

    }

    /**
     * Meant to be called when the host resumes. The flag is cleared before the restart, so one
     * background disconnect triggers exactly one republish.
     */
    public void onResume() {
        if(isNeedRePublish){
            isNeedRePublish = false;
            updateMediaPushStream();
        }
    }

    /**
     * Republishes only if a stream was active. With a non-null name, the stream is closed now and
     * started again 500 ms later on the main thread. With a null name, it is only closed.
     */
    public void updateMediaPushStream(){
        //因为camarestreamname值会被重置，所以需要临时保存当前的
        String streamName = camareStreamName;
        closeCameraLiveStream();
        if(streamName != null){
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCameraLiveStream();
                }
            },500);
        }
    }

    public String getCamareStreamName(){
        return camareStreamName;
    }
}
