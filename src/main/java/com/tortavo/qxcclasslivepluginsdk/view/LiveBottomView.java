/*
 * Live-mode bottom bar holding a chat entry text. A tap reports onChatClick only while chat is
 * enabled. setChatEnable switches the text between an input prompt and a muted notice, and stores
 * the flag that the click handler checks.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * 直播模式下的底部矿建
 */

public class LiveBottomView extends BaseRelativeLayout {

    private TextView chatBoxTv;
    /**
     * Starts enabled. The click handler reads this flag on every tap, so a change takes effect on
     * the next tap.
     */
    private boolean chatEnable = true;

    public void setOnLiveBottomViewListener(OnLiveBottomViewListener onLiveBottomViewListener) {
        this.onLiveBottomViewListener = onLiveBottomViewListener;
    }

    private OnLiveBottomViewListener onLiveBottomViewListener;
    public LiveBottomView(Context context) {
        super(context);
    }

    public LiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        chatBoxTv = (TextView) bindViewId(R.id.chat_box_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_view;
    }

    @Override
    protected void initData() {
        chatBoxTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With chat disabled or no listener set, a tap does nothing.
                if(chatEnable && onLiveBottomViewListener != null){
                    onLiveBottomViewListener.onChatClick();
                }
            }
        });
    }


    public void setChatEnable(boolean chatEnable) {
        // Uses chatBoxTv, which initView binds, so setChatEnable needs initView to have run first.
        chatBoxTv.setText(chatEnable? "说点什么..." : "已被禁言");
        this.chatEnable = chatEnable;
    }
    public interface OnLiveBottomViewListener{
        void onChatClick();
    }
}
