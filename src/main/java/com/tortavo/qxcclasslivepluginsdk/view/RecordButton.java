/*
 * A record button made of two stacked images, one idle and one animated. setSelected shows exactly
 * one of them and keeps the chosen state in its own field.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class RecordButton extends BaseRelativeLayout {
    private boolean selected = false;
    private AppCompatImageView recordBtn1;
    private AppCompatImageView recordBtn2;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        recordBtn1 = (AppCompatImageView) bindViewId(R.id.record1_btn);
        recordBtn2 = (AppCompatImageView) bindViewId(R.id.record2_btn);
        // The second image's animation is started once here; setSelected never starts or stops it
        // and only swaps which image is visible.
        AnimationDrawable animationDrawable = (AnimationDrawable) recordBtn2.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_record_button;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            // INVISIBLE keeps each image's layout space, so swapping the images does not move the
            // button's contents.
            recordBtn1.setVisibility(INVISIBLE);
            recordBtn2.setVisibility(VISIBLE);
        } else {
            recordBtn1.setVisibility(VISIBLE);
            recordBtn2.setVisibility(INVISIBLE);
        }
        // super.setSelected is not called, so isSelected reports this field rather than the View's
        // own selected state.
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
