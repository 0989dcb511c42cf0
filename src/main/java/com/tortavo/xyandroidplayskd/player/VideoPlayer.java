package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replay player view: the live player with the replay extras (media key of the cached files,
 * the current speed, and re-binding to the activity that takes it over from the float window).
 */
public class VideoPlayer extends VideoForLivePlayer {

    private int encyrKey = -99999;
    private float speed = 1f;
    private Context hostContext;

    public VideoPlayer(Context context) {
        super(context);
        hostContext = context;
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
    }

    public void setContext(Context context) {
        this.hostContext = context;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setEncyrKey(int encyrKey) {
        this.encyrKey = encyrKey;
    }

    public int getEncyrKey() {
        return encyrKey;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        super.setSpeed(speed);
    }

    public float getSpeed() {
        return speed;
    }
}
