/*
 * Shows a banner with a chat message that mentions the user. setData fills in the sender name, the
 * text and a role label, then show() places the view centred horizontally, at a height chosen by
 * orientation, and slides it in from the left. close(), wired to the close button, slides it back
 * out and then hides it, and a tap on the root is passed to the listener. Placement needs the view
 * to have a fixed pixel width inside a RelativeLayout parent.
 */
package com.tortavo.classcommonlib.chatmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.DragUtilsX;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

/**
 * 显示@我的聊天消息
 */
public class AtChatShowView extends BaseRelativeLayout {
    private ChatShowBean chatShowBean;
    private Handler handler;
    private AppCompatTextView nameTv;
    private View rootView;
    private AppCompatTextView messTv;
    private TextView textView;

    private View closeBtn;
    private DragUtilsX dragUtils;


    /**
     * 获取消息信息
     */
    public ChatShowBean getChatShowBean() {
        return chatShowBean;
    }

    private OnAtChatShowViewListener onAtChatShowViewListener;

    public void setOnAtChatShowViewListener(OnAtChatShowViewListener l) {
        this.onAtChatShowViewListener = l;
    }

    public interface OnAtChatShowViewListener {
        void onClick();
    }

    public AtChatShowView(Context context) {
        super(context);
    }

    public AtChatShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtChatShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Handler bound to the looper of the thread running initView; close() uses it to hide the
        // view after its slide-out ends.
        handler = new Handler(Looper.myLooper());
        nameTv = findViewById(R.id.name_tv);
        messTv = findViewById(R.id.message_tv);
        textView = findViewById(R.id.usertype_tv);
        closeBtn = findViewById(R.id.close_btn);
        rootView = findViewById(R.id.atuser_root_View);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAtChatShowViewListener != null) {
                    onAtChatShowViewListener.onClick();
                }
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_atchatshow_view;
    }


    public void setData(ChatShowBean chatShowBean) {
        this.chatShowBean = chatShowBean;
        // With no message text the fields keep their old content and visibility is left as it was,
        // but the banner still animates in through show().
        if (chatShowBean.getSs() != null) {

            this.setVisibility(VISIBLE);
            messTv.setText(chatShowBean.getSs());
            nameTv.setText(chatShowBean.getName());
            messTv.setTextColor(Color.parseColor("#666666"));
            TextView textView = this.findViewById(R.id.usertype_tv);
            String type = "";
            // Type 1 labels the sender as teacher and type 2 as teaching assistant. Any other type
            // gets an empty label, and the label view is hidden.
            if (chatShowBean.getType() == 1) {
                type = "老师";
            } else if (chatShowBean.getType() == 2) {
                type = "助教";
            }
            TextView t = (TextView) this.findViewById(R.id.usertype_tv);
            t.setText(type);
            if (!TextUtils.equals("", type)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        show();
    }

    public void updateView() {
        int top = getViewTop();
        // The cast requires the parent to be a RelativeLayout. The width must be a fixed pixel
        // size for the centring maths to hold.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.topMargin = top;

        // Centres the banner: with a 1080-pixel screen and a 600-pixel width, the left margin is
        // (1080 - 600) / 2 = 240.
        layoutParams.leftMargin = (DensityUtil.getScreenWidth(getContext()) - layoutParams.width) / 2;
        this.setLayoutParams(layoutParams);
    }


    /**
     * 显示消息内容
     */
    private void show() {
        // Layout is set before animating, so the start offset below uses the same left margin.
        updateView();
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        int startLeft = (DensityUtil.getScreenWidth(getContext()) - layoutParams.width) / 2;
        // Starts at x = -width - left, which puts the right edge at the screen's left edge. In the
        // 1080/600 example the view moves from -840 to 0 over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE,
                -layoutParams.width - startLeft, Animation.ABSOLUTE, 0
                , Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setDuration(300);
        // Keeps the view at its slid-in position after the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(animation);
    }

    /**
     * 关闭消息页面
     */
    public void close() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        int startLeft = (DensityUtil.getScreenWidth(getContext()) - layoutParams.width) / 2;
        // Mirror of show(): slides from 0 to -width - left, off the left edge.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, -layoutParams.width - startLeft
                , Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // There is no fillAfter here, so without hiding the view would snap back. Setting
                // GONE is posted so it runs after the animation callback returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AtChatShowView.this.setVisibility(GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(animation);
    }

    /**
     * 判断是不是竖屏
     */
    private boolean isVerscreen() {
        int width = DimenUtil.getScreenWidth();
        int height = DimenUtil.getScreenHeight();
        // A square screen counts as portrait.
        if (width <= height) {

            return true;
        } else {

            return false;
        }
    }

    private int getViewTop() {

        int width = DimenUtil.getScreenWidth();
        int height = DimenUtil.getScreenHeight();

        if (isVerscreen()) {

            // Portrait places the banner three quarters of the screen width down, for example 810
            // pixels on a 1080-wide screen; landscape uses a fixed 50 dp.
            return (int) (width * 0.75);
        } else {

            return DensityUtil.dp2px(getContext(), 50);
        }
    }
}
