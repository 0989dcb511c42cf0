/*
 * Thickness option tile: an image showing the stroke width over a background image that is visible
 * only while the tile is selected. ColorShowPop sets the image and toggles selection through
 * select.
 */
package com.tortavo.classcommonlib.menu.color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

public class ThickNessButton extends BaseRelativeLayout {
    private AppCompatImageView bgImageView;
    private AppCompatImageView thicknessImageView;

    private boolean isSelected = false;

    public ThickNessButton(Context context) {
        super(context);
    }

    public ThickNessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThickNessButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs initView to have bound thicknessImageView first.
     */
    public void setThicknessImg(int res){
        thicknessImageView.setImageResource(res);
    }

    @Override
    protected void initView() {
        bgImageView = (AppCompatImageView) bindViewId(R.id.bg_thickness);
        thicknessImageView = (AppCompatImageView) bindViewId(R.id.thickness_btn);
        updateView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_thickness_button;
    }

    public void select(boolean select){
        isSelected = select;
        updateView();
    }

    private void updateView(){
        if(isSelected){
            bgImageView.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the background's space in the layout, so the tile
            // does not change size when its selection toggles.
            bgImageView.setVisibility(INVISIBLE);
        }
    }
}
