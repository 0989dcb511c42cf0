/*
 * Overlays a network warning with three buttons: always allow, allow once and back. Each click is
 * forwarded to the registered listener, and the two allow buttons also record which choice was
 * made so callers can read it later from isAllowAways.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.xyandroidplayskd.R;

public class NetWorkWranView extends BaseRelativeLayout {
    private View backBtn, allowAwayBtn, allowOneBtn;
    private OnNetWorkWranViewListener onNetWorkWranViewListener;
    private boolean isAllowAways = false;

    public NetWorkWranView(Context context) {
        super(context);
    }

    public NetWorkWranView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkWranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnNetWorkWranViewListener(OnNetWorkWranViewListener onNetWorkWranViewListener) {
        this.onNetWorkWranViewListener = onNetWorkWranViewListener;
    }

    @Override
    protected void initView() {
        // Semi-transparent black: alpha 0xb3 out of 0xff, about 70% opaque, so the content
        // underneath stays faintly visible.
        setBackgroundColor(Color.parseColor("#b3000000"));
        backBtn = bindViewId(R.id.back_btn);
        allowAwayBtn = bindViewId(R.id.allowAways_btn);
        allowOneBtn = bindViewId(R.id.allowOne_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_networkwran_vod;
    }

    @Override
    protected void initData() {
        allowAwayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag changes only when a listener is registered, so a click with no listener
                // leaves the earlier choice in place.
                if (onNetWorkWranViewListener != null) {
                    isAllowAways = true;
                    onNetWorkWranViewListener.onAllowAwaysBtn();
                }
            }
        });
        allowOneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNetWorkWranViewListener != null) {
                    // Allowing once clears an earlier always choice.
                    isAllowAways = false;
                    onNetWorkWranViewListener.onAllowOneBtn();
                }
            }
        });
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNetWorkWranViewListener != null)
                    onNetWorkWranViewListener.onBackClick();
            }
        });
    }


    public interface OnNetWorkWranViewListener {
        void onAllowAwaysBtn();

        void onAllowOneBtn();

        void onBackClick();

    }

    /**
     * False until always-allow is tapped with a listener attached, and false again after
     * allow-once.
     */
    public boolean isAllowAways() {
        return isAllowAways;
    }

}
