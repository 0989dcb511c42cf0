/*
 * Shows two buttons from view_wbmanager, one for opening document management and one for switching
 * to the whiteboard, and forwards each click to OnManagerViewListener with no arguments. Every
 * constructor runs init, which inflates the layout, binds both buttons and wires their clicks.
 * Clicks call the listener directly, so one must be set before the buttons can be tapped.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.ui.AnimationView;
import com.tortavo.qxcclasslivepluginsdk.R;

public class WBManagerView extends AnimationView {

    private OnManagerViewListener onManagerViewListener;
    private AppCompatButton docManagerButton,switchToWbButton;
    private boolean chatEnable = true;

    public void setOnManagerViewListener(OnManagerViewListener onManagerViewListener) {
        this.onManagerViewListener = onManagerViewListener;
    }

    public WBManagerView(Context context) {
        super(context);
        init(context);
    }


    public WBManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WBManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view before looking up the buttons, since findViewById
     * searches only the view's own children.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_wbmanager,this);
        docManagerButton = (AppCompatButton)findViewById(R.id.doc_manager_btn);
        switchToWbButton = (AppCompatButton)findViewById(R.id.switch_to_wb_btn);
        initEvent();
    }

    private void initEvent(){
        docManagerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onManagerViewListener.onDocManagerButtonClick();
            }
        });

        switchToWbButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onManagerViewListener.onSwitchToWbButtonClick();
            }
        });
    }


    /**
     * Receives the two button taps; neither callback carries any data.
     */
    public interface OnManagerViewListener{
        void onDocManagerButtonClick();
        void onSwitchToWbButtonClick();
    }
}
