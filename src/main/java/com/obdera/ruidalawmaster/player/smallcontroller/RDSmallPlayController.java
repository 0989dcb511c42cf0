package com.obdera.ruidalawmaster.player.smallcontroller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 小屏播放器的控制器：界面全部由添加的控制组件(标题、竖屏控制条、手势、准备、完成、错误)提供
 */
public class RDSmallPlayController extends GestureVideoController {

    public RDSmallPlayController(@NonNull Context context) {
        super(context);
    }

    public RDSmallPlayController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RDSmallPlayController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 开始播放一个新地址：解除锁定，显示控制层，到时自动隐藏
     */
    public void onPlayStart() {
        if (isLocked()) {
            setLocked(false);
        }
        show();
        startFadeOut();
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED || playState == VideoView.STATE_ERROR) {
            // 完成、出错界面自己占满画面，控制层不再自动显示
            hide();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            return true;
        }
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null && !activity.isFinishing()) {
                return stopFullScreen();
            }
        }
        return super.onBackPressed();
    }
}
