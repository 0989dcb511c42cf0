/*
 * A draggable layout that inflates the audio-only layout into itself and, when it is built, starts
 * the frame animation set as its image's background.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class OnlyAudioLiveView extends DragRelativeLayout {
    /**
     * The shorter constructors chain to the three-argument one, so init and the animation start
     * run once for each instance.
     */
    public OnlyAudioLiveView(Context context) {
        this(context, null);
    }

    public OnlyAudioLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyAudioLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_onlyaudiolive, this);
        startAnimal();
    }

    private void startAnimal() {
        View imageView = findViewById(R.id.audiolive_iv);
        // The cast needs the image's background in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();

    }
}
