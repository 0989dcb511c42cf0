/*
 * Shows a chat/danmaku pill that expands or collapses by animating its root's width, with a tip
 * saying whether the user may chat. Tapping the icon toggles between the expanded 236 dp and
 * collapsed 42 dp widths and reports the new open state through onDanmuClick. Tapping the root
 * calls onChatClick only when chat is both open and enabled. updateOpenChat and updateEnableChat
 * change the two chat flags and refresh the tip text.
 */
package com.tortavo.qxcclasslivepluginsdk.view.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

public class ChatDanMuBtn extends BaseRelativeLayout {

    private OnChatDanMuBtnListener onChatDanMuBtnListener;
    private AppCompatImageView danmuIv;
    private RelativeLayout mainRoot;
    private AppCompatTextView chatTipTextView;

    /**
     * isOpen tracks the pill's expanded state; the other two flags gate chatting and pick the tip
     * text.
     */
    private boolean isOpen = true;
    private boolean isOpenChat = true;
    private boolean isEnableChat = true;

    public void setOnChatDanMuBtnListener(OnChatDanMuBtnListener onChatDanMuBtnListener) {
        this.onChatDanMuBtnListener = onChatDanMuBtnListener;
    }

    public ChatDanMuBtn(Context context) {
        super(context);

    }

    public ChatDanMuBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatDanMuBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        mainRoot = (RelativeLayout)bindViewId(R.id.chatdamu_root);
        danmuIv = (AppCompatImageView)bindViewId(R.id.danmu_iv);
        chatTipTextView = (AppCompatTextView)bindViewId(R.id.chattip_tv);
        mainRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        danmuIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        mainRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChatDanMuBtnListener != null) {
                    if(isChatEnable()){//开启聊天
                        onChatDanMuBtnListener.onChatClick();
                    }
                }
            }
        });
        // Resets both chat flags to allowed and writes the matching tip, so a fresh button invites
        // the user to chat until told otherwise.
        isOpenChat = true;
        isEnableChat = true;
        updateChatTip();
    }

    /**
     * Starts collapsing when open, hiding the tip at once, or expanding when closed, then flips
     * isOpen before the animation runs, so the end listener and onDanmuClick both see the new
     * state.
     */
    private void toggle(){
        if(isOpen){
            chatTipTextView.setVisibility(GONE);
            startPropertyAnimation(mainRoot, DensityUtil.dp2px(getContext(),236),DensityUtil.dp2px(getContext(),42));
        }else{
            startPropertyAnimation(mainRoot, DensityUtil.dp2px(getContext(),42),DensityUtil.dp2px(getContext(),236));
        }
        isOpen = !isOpen;
        if(onChatDanMuBtnListener != null){
            onChatDanMuBtnListener.onDanmuClick(isOpen);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chatdanmubtn_ruida;
    }

    @Override
    protected void initData() {

    }

    private void startPropertyAnimation(final View target, final int startValue, final int endValue)
    {
        final IntEvaluator intEvaluator = new IntEvaluator();
        // Drives values 1 to 100 over 500 ms and maps each to a width; e.g. value 50 gives
        // fraction 0.5, halfway from 236 dp to 42 dp, about 139 dp in pixels. The first frame uses
        // 0.01, not 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) ((int)animation.getAnimatedValue()) / 100f;
                int currentInt = (int)intEvaluator.evaluate(fraction,startValue, endValue);
                // Changing the layout params width alone does not resize the view; requestLayout
                // makes each frame's width take effect.
                target.getLayoutParams().width = currentInt;
                target.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The icon swap and the tip's return wait for the animation to end, so the text
                // does not appear while the pill is still narrow.
                if(isOpen){//展开
                    danmuIv.setImageResource(R.drawable.danmu_open_btn_ruida);
                    chatTipTextView.setVisibility(VISIBLE);
                }else{//缩回
                    danmuIv.setImageResource(R.drawable.danmu_close_btn_ruida);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Chatting needs both flags: the teacher must have chat open and this user must not be muted.
     */
    private boolean isChatEnable(){
        return isEnableChat && isOpenChat;
    }

    public void updateOpenChat(boolean isOpenChat){
        this.isOpenChat = isOpenChat;
        updateChatTip();
    }

    public void updateEnableChat(boolean isEnableChat){
        this.isEnableChat = isEnableChat;
        updateChatTip();
    }

    /**
     * Being muted outranks the teacher closing chat: with isEnableChat false the mute message
     * shows whatever isOpenChat is.
     */
    private void updateChatTip(){
        if(!isEnableChat){
            chatTipTextView.setText("您已被禁言");
        }else{
            if(!isOpenChat){
                chatTipTextView.setText("老师已关闭聊天");
            }else{
                chatTipTextView.setText("点击开始聊天");
            }
        }

    }


    public interface OnChatDanMuBtnListener {
        void onDanmuClick(boolean isOpen);
        void onChatClick();
    }
}
