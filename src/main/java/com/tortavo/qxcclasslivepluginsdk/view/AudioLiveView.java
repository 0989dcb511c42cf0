/*
 * Draggable layout that inflates an audio-live indicator and starts its frame animation as soon as
 * it is built. Every constructor chains to the three-argument one, so inflation and the animation
 * start happen once per instance.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class AudioLiveView extends DragRelativeLayout {
    
    public AudioLiveView( Context context) {
        this(context, null);
    }
    
    public AudioLiveView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AudioLiveView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init( context);
    }
    
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_audillive, this);
        startAnimal();
    }
    
    private void startAnimal(){
        View animView = findViewById(R.id.audiolive_iv);
        // The cast requires the background of audiolive_iv to be an AnimationDrawable. Any other
        // background throws ClassCastException during construction.
        AnimationDrawable drawable = (AnimationDrawable) animView.getBackground();
        drawable.start();
    
    }
    
}
