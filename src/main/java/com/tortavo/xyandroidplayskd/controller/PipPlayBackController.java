/*
 * A compact picture-in-picture control overlay for playback: it inflates its own layout into
 * itself, wires five buttons to a single listener, and lets the host toggle the overlay and swap
 * the play icon. Clicks travel outward only through OnPipPlayBackControllerListener; the
 * AbsVideoPlayerController hooks are left empty, so progress, gestures and state changes from the
 * player draw nothing here.
 */
package com.tortavo.xyandroidplayskd.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.xyandroidplayskd.R;

public class PipPlayBackController extends AbsVideoPlayerController {

    private Context mContext;
    private AppCompatImageView fullscreenBtn,closeBtn,playBtn,kuaijinBtn,kuaituiBtn;
    private ViewGroup bgView;
    /**
     * Receiver for all button clicks; while it is null each click is dropped silently.
     */
    private OnPipPlayBackControllerListener onPipPlayBackControllerListener;

    public void setOnPipPlayBackControllerListener(OnPipPlayBackControllerListener onPipPlayBackControllerListener) {
        this.onPipPlayBackControllerListener = onPipPlayBackControllerListener;
    }

    /**
     * Order matters: init must inflate the layout and look up the buttons before initEvent calls
     * setOnClickListener on them, or those fields would still be null.
     */
    public PipPlayBackController(Context context) {
        super(context);
        mContext = context;
        init();
        initEvent();
    }

    private void init(){
        // Inflating into this with attachToRoot set to true makes the views children of the
        // controller, so the findViewById calls in initView find them.
        LayoutInflater.from(mContext).inflate(R.layout.custom_pip_controller_backplayer, this, true);
        initView();
    }

    private void initView(){
        fullscreenBtn = findViewById(R.id.fullscreen_btn);
        bgView = findViewById(R.id.controller_bg);
        closeBtn = findViewById(R.id.close_btn);
        playBtn = findViewById(R.id.play_btn);
        kuaijinBtn = findViewById(R.id.kuaijin_btn);
        kuaituiBtn = findViewById(R.id.kuaitui_btn);

    }

    private void initEvent(){

        // Each handler reads the listener at click time, so a listener set after construction
        // still receives later clicks.
        fullscreenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPipPlayBackControllerListener != null){
                    onPipPlayBackControllerListener.onFullScreenClick();
                }
            }
        });

        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPipPlayBackControllerListener != null){
                    onPipPlayBackControllerListener.onCloseClick();
                }
            }
        });

        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPipPlayBackControllerListener != null){
                    onPipPlayBackControllerListener.onPlayClick();
                }
            }
        });
        // Rewind and fast-forward both pass a fixed step of 15, and the unit is left to the
        // listener.
        kuaituiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPipPlayBackControllerListener != null){
                    onPipPlayBackControllerListener.onKuaiTui(15);
                }
            }
        });
        kuaijinBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPipPlayBackControllerListener != null){
                    onPipPlayBackControllerListener.onKuaiJin(15);
                }
            }
        });
    }

    /**
     * Shows or hides the background overlay: a visible panel becomes GONE, and a GONE or INVISIBLE
     * one becomes VISIBLE.
     */
    public void toucClick(){
        bgView.setVisibility(bgView.getVisibility() == VISIBLE?GONE:VISIBLE);
    }

    /**
     * The icon shows the action a press would take: pause while playing, start while stopped; the
     * playing state itself is not changed here.
     */
    public void updatePlayBtn(boolean isPlay){
        if (isPlay){
            playBtn.setImageResource(R.drawable.ic_player_pause);
        }else{
            playBtn.setImageResource(R.drawable.ic_player_start);
        }
    }
    @Override
    public void reset() {

    }

    @Override
    public void setLength(long l) {

    }

    @Override
    public void setLength(String s) {

    }

    @Override
    public void setImage(int i) {

    }

    /**
     * Returns null because this controller holds no image view.
     */
    @Override
    public ImageView imageView() {
        return null;
    }

    @Override
    public void setCenterPlayer(boolean b, int i) {

    }

    @Override
    public void setTitle(String s) {

    }

    /**
     * Always 0, since no duration is stored here.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setHideTime(long l) {

    }

    @Override
    protected void updateNetSpeedProgress() {

    }

    @Override
    public void showComplete() {

    }

    @Override
    public void setTvAndAudioVisibility(boolean b, boolean b1) {

    }

    @Override
    public void setTopVisibility(boolean b) {

    }

    /**
     * Never locked: always reports false.
     */
    @Override
    public boolean getLock() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void showChangePosition(long l, int i) {

    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void showChangeBrightness(int i) {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    @Override
    protected void showChangeVolume(int i) {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void updateProgress() {

    }

    /**
     * Player state and mode changes are ignored, so the play icon changes only through
     * updatePlayBtn.
     */
    @Override
    public void onPlayStateChanged(int i) {

    }

    @Override
    public void onPlayModeChanged(int i) {

    }

    @Override
    public void setLoadingType(int i) {

    }

    @Override
    public void setTopPadding(float v) {

    }


    /**
     * Callbacks for the overlay buttons; onKuaiTui and onKuaiJin receive the step size passed by
     * the clicked button.
     */
    public interface OnPipPlayBackControllerListener{
        void onFullScreenClick();
        void onCloseClick();
        void onPlayClick();
        void onKuaiTui(int d);
        void onKuaiJin(int d);
    }
}
