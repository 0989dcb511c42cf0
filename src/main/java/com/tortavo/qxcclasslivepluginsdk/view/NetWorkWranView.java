/*
 * Shows a partly transparent dark overlay with three buttons (allow always, allow once and back)
 * and reports each press to a single listener. It also records whether the last allow choice was
 * the always option, which isAllowAways returns.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class NetWorkWranView extends BaseRelativeLayout {
    private View allowAwayBtn;
    private View allowOneBtn;
    private View backBtn;
    private OnNetWorkWranViewListener onNetWorkWranViewListener;
    /**
     * True after the allow-always button and false after allow-once; the back button leaves it
     * unchanged.
     */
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

    public interface OnNetWorkWranViewListener {
        void onAllowAwaysBtn();

        void onAllowOneBtn();

        void onBackClick();
    }

    public void setOnNetWorkWranViewListener(OnNetWorkWranViewListener onNetWorkWranViewListener) {
        this.onNetWorkWranViewListener = onNetWorkWranViewListener;
    }

    @Override
    protected void initView() {
        // The ARGB string gives a partly transparent black backdrop behind the buttons.
        setBackgroundColor(Color.parseColor("#b3000000"));
        backBtn = bindViewId(R.id.back_btn);
        allowAwayBtn = bindViewId(R.id.allowAways_btn);
        allowOneBtn = bindViewId(R.id.allowOne_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_networkwran;
    }

    @Override
    protected void initData() {
        allowAwayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag changes only when a listener is set, so presses before
                // setOnNetWorkWranViewListener neither update isAllowAways nor notify anyone.
                if (onNetWorkWranViewListener != null) {
                    isAllowAways=true;
                    onNetWorkWranViewListener.onAllowAwaysBtn();
                }
            }
        });
        allowOneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNetWorkWranViewListener != null) {
                    isAllowAways=false;
                    onNetWorkWranViewListener.onAllowOneBtn();
                }
            }
        });
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNetWorkWranViewListener != null) {
                    onNetWorkWranViewListener.onBackClick();
                }
            }
        });
    }

    public boolean isAllowAways() {
        return isAllowAways;
    }
}
