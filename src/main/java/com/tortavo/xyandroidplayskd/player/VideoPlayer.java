/*
 * Extends the live player with replay state: a speed that is remembered and applied again when a
 * source is opened from idle, the encyrKey value, and a host context that can be swapped.
 * switchPlaySource opens a fresh source itself when the player is idle and otherwise leaves the
 * work to the parent. setController binds a controller while keeping it where its host layout
 * placed it.
 */
package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tortavo.xyandroidplayskd.controller.AbsVideoPlayerController;

/**
 * Replay player view: the live player with the replay extras (media key of the cached files,
 * the current speed, and re-binding to the activity that takes it over from the float window).
 */
public class VideoPlayer extends VideoForLivePlayer {

    /**
     * Stays -99999 until setEncyrKey is called; this class only stores it.
     */
    private int encyrKey = -99999;
    private float speed = 1f;
    /**
     * Starts as the constructing context; setContext replaces it so that getHostContext can point
     * at another host.
     */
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
        // Stored before it is passed on, so switchPlaySource can apply it again after a new setUp.
        this.speed = speed;
        super.setSpeed(speed);
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * The replay screen opens its first source (and every source after a release) through here: while nothing is
     * open yet, the source is started as a new one, which makes the picture's surface first (video) and opens the
     * player once the surface is there; an open player only changes its source.
     */
    @Override
    public void switchPlaySource(String url, long skipTo) {
        if (isIdle()) {
            setUp(url, null);
            start(skipTo);
            // Applied again after start, so a source opened from idle plays at the speed last set,
            // e.g. 1.5 stays 1.5 across a release.
            setSpeed(speed);
            return;
        }
        super.switchPlaySource(url, skipTo);
    }

    /**
     * Binds the controller without keeping it in the player's own container: the hosts (live room media view, replay
     * screen, float window) place the controller in their own layouts, before or after binding it.
     */
    @Override
    public void setController(AbsVideoPlayerController controller) {
        // The parent, layout params and child index are read before binding, because the
        // controller is detached from whatever parent it has after super.setController.
        ViewGroup host = controller.getParent() instanceof ViewGroup ? (ViewGroup) controller.getParent() : null;
        ViewGroup.LayoutParams params = controller.getLayoutParams();
        int index = host == null ? -1 : host.indexOfChild(controller);
        if (host != null) {
            host.removeView(controller);
        }
        super.setController(controller);
        // Any parent that the binding gave the controller is dropped, so a controller that had no
        // host ends up with no parent.
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        if (host != null) {
            // Put back at the same index with the same params, so its place and order among the
            // host's children do not change.
            host.addView(controller, index, params);
        }
    }
}
