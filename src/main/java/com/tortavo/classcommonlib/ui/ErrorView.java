/*
 * A view for an empty or failed state, with a refresh button that forwards clicks to an optional
 * listener. It supplies view_error as its layout and overrides the initView and initData steps of
 * its base class.
 */
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

/**
 * 统一空数据状态View
 */
public class ErrorView extends BaseRelativeLayout {

    private AppCompatTextView refreshBtn;

    private OnErrorViewListener onErrorViewListener;
    public void setOnErrorViewListener(OnErrorViewListener onErrorViewListener) {
        this.onErrorViewListener = onErrorViewListener;
    }

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // initEvent, called from initData, uses refreshBtn, so this lookup has to have run first.
        refreshBtn = (AppCompatTextView) findViewById(R.id.refresh_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_error;
    }

    @Override
    protected void initData() {
        initEvent();
    }

    private void initEvent() {
        refreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, the click is ignored.
                if(onErrorViewListener !=null){
                    onErrorViewListener.onRefreshClickEvent();
                }
            }
        });
    }

    public interface OnErrorViewListener{
        void onRefreshClickEvent();
    }
}
