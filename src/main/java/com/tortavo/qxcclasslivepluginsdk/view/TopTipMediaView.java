/*
 * Mic prompt strip: initView hides the prompt text, sends its clicks to
 * OnTopTipMediaViewListener.onOpenMic and puts a closed-mic icon on its left; the host shows or
 * hides the prompt with isShowMicTipView.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classmedialib.BaseLinearLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 上麦提示
 */
public class TopTipMediaView extends BaseLinearLayout {

    private AppCompatTextView micTipTV;

    public void setOnTopTipMediaViewListener(OnTopTipMediaViewListener onTopTipMediaViewListener) {
        this.onTopTipMediaViewListener = onTopTipMediaViewListener;
    }

    private OnTopTipMediaViewListener onTopTipMediaViewListener;

    public TopTipMediaView(Context context) {
        super(context);
    }

    public TopTipMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopTipMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        this.micTipTV = (AppCompatTextView) bindViewId(R.id.mic_tip_view);
        this.micTipTV.setVisibility(GONE);
        this.micTipTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (onTopTipMediaViewListener != null)
                    onTopTipMediaViewListener.onOpenMic();
            }
        });
        final Drawable drawable = getResources().getDrawable(R.drawable.mic_close_icon);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are
        // fixed here: left 10 to right 57 and top 0 to bottom 65 gives a 47 by 65 pixel icon
        // offset 10 pixels from the left.
        drawable.setBounds(10, 0, 57, 65);
        this.micTipTV.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_topview_media;
    }

    public void isShowMicTipView(boolean isShow) {
        this.micTipTV.setVisibility( isShow ? VISIBLE : GONE);
    }


    public interface OnTopTipMediaViewListener {
        void onOpenMic();
    }
}
