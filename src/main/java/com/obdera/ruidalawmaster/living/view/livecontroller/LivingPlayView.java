/*
 * A FrameLayout that stacks one content view under a full-size LivePlayController, first taking
 * each view out of any parent it already has. On an orientation change it alters only its own
 * height: its parent's full height in landscape, 9/16 of the screen width in portrait.
 */
package com.obdera.ruidalawmaster.living.view.livecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The live picture area: the main content (the picture or the document) with the play controls
 * over it; 16:9 of the width in portrait, the whole screen in landscape.
 */
public class LivingPlayView extends FrameLayout {

    private LivePlayController playController;

    public LivingPlayView(Context context) {
        this(context, null);
    }

    public LivingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the main content in (under the controls). */
    public void addContent(View content) {
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        // Index 0 puts the content below every child already present, so a controller that was set
        // earlier stays on top.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayController(LivePlayController controller) {
        this.playController = controller;
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LivePlayController getPlayController() {
        return playController;
    }

    public void toLandscape() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Nothing changes while the view has no layout params yet.
        if (params != null) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    public void toPortrait() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Integer arithmetic rounds down: a screen 1080 pixels wide gives 1080 * 9 / 16 = 607,
            // and one 720 pixels wide gives 405.
            params.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;
            setLayoutParams(params);
        }
    }
}
