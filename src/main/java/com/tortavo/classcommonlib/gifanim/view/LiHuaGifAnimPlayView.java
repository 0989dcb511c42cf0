/*
 * Plays the fireworks scene with the base path playback, only dimming the whole view once its data
 * is loaded.
 */
package com.tortavo.classcommonlib.gifanim.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 播放礼花动画
 */
public class LiHuaGifAnimPlayView extends GifAnimPlayView {

    public LiHuaGifAnimPlayView(Context context) {
        super(context);
    }

    public LiHuaGifAnimPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiHuaGifAnimPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadDataFinished() {
        super.loadDataFinished();

        //透明黑
        setBackgroundColor(Color.parseColor("#cc000000"));
    }

}
