/*
 * Runs a draw panel as a small state machine kept in progress. start() shows the start panel and
 * close button. A tap on the start image reports the id to the listener once. result() records the
 * outcome and plays a frame animation for 800 ms, then shows the error or success image. The close
 * button, or stop() with the matching id, hides everything. Every state change goes through
 * setProgress, which ignores repeats and calls updateView; updateView hides all panels before
 * showing the ones for the new state.
 */
package com.tortavo.classcommonlib.ui.redbad;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.GlideUtils;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

/**
 * 抽奖view
 */

public class RedBadView extends BaseLayout {

    /**
     * Hides every panel; it is the starting state and the state that close and stop() return to.
     */
    public static final int PROGRESS_NULL = -1;
    public static final int PROGRESS_START = 0;//点击按钮状态
    public static final int PROGRESS_OPENGING = 1;//动画状态
    public static final int PROGRESS_RESULT_ERROR = 2;//抽奖失败结果
    public static final int PROGRESS_RESULT_SUCCESS = 3;//抽奖成功结果

    private ViewGroup redbadStartOpenRL;//开始红包界面
    private ViewGroup redbadOpenResultRL;//抽奖结果
    private ViewGroup redbadOpeningRL;//抽奖动画
    private AppCompatImageView redbadStartOpenIV;
    private AppCompatImageView redbadOpenResultIV;
    private AppCompatImageView redbadOpeningIV;
    private AppCompatImageView closeIv;

    /**
     * Compared in setProgress, so asking for the current state again redraws nothing.
     */
    private int progress = PROGRESS_NULL;
    private AnimationDrawable animationDrawable;
    private OnRedBadViewListener onRedBadViewListener;
    /**
     * Blocks repeated taps on the start image; only start() sets it back to true, so each start()
     * allows one report to the listener.
     */
    private boolean isCanClick = true;
    /**
     * Set only in result(); a result code other than 0 or 1 leaves the value from the previous
     * call.
     */
    private boolean isSuccess = false;
    /**
     * Id given to the last start(); passed to the listener and checked in stop() so a stop for
     * another id is ignored.
     */
    private long redBadId;

    public RedBadView(Context context) {
        super(context);
    }

    public RedBadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRedBadViewListener(OnRedBadViewListener onRedBadViewListener) {
        this.onRedBadViewListener = onRedBadViewListener;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        redbadStartOpenRL = bindViewId(R.id.redbad_startopen_rl);
        redbadOpenResultRL = bindViewId(R.id.redbad_open_rsult_rl);
        redbadOpeningRL = bindViewId(R.id.redbad_opening_rl);
        redbadStartOpenIV = bindViewId(R.id.redbad_startopen_iv);
        redbadOpenResultIV = bindViewId(R.id.redbad_open_result_iv);
        redbadOpeningIV = bindViewId(R.id.redbad_open_openging_iv);
        closeIv = bindViewId(R.id.close_redbad);

        // All panels start invisible and progress is PROGRESS_NULL, so nothing shows until start()
        // is called.
        hidenAll();
        initEvent();
        ImageUtils.loadImage565(redbadStartOpenIV, R.drawable.redbad_startopen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_redbad;
    }

    private void initEvent() {
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides every panel; the click guard is left as it is until the next start().
                setProgress(PROGRESS_NULL);
            }
        });
        redbadStartOpenIV.setOnClickListener(new OnClickListener() {//开始抽奖
            @Override
            public void onClick(View v) {
                if (!isCanClick) {
                    return;
                }
                // Cleared before the listener check, so a second tap does nothing until start()
                // even when no listener is set.
                isCanClick = false;
                if (onRedBadViewListener != null) {
                    onRedBadViewListener.onRedBadOpenClick(redBadId);
                }
            }
        });
    }

    private void showRedBadOpening() {
        setProgress(PROGRESS_OPENGING);

        // The frame animation is set as the image background once and reused; the cast needs
        // redbad_anim to be an animation-list drawable.
        if (animationDrawable == null) {
            redbadOpeningIV.setBackgroundResource(R.drawable.redbad_anim);
            animationDrawable = (AnimationDrawable) redbadOpeningIV.getBackground();
        }

        animationDrawable.start();

        // After 800 ms on this view's handler, the animation stops and showResult picks the panel
        // from isSuccess.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                showResult();
            }
        }, 800);
    }

    private void showResult() {
        if (!isSuccess) {
            setProgress(PROGRESS_RESULT_ERROR);
        } else {
            setProgress(PROGRESS_RESULT_SUCCESS);
        }
    }

    private void setProgress(int progress) {
        // Setting the same state returns early; for example, close while already PROGRESS_NULL
        // does nothing.
        if (this.progress == progress) return;
        this.progress = progress;
        updateView();
    }

    private void updateView() {
        // Hiding first leaves only the panels of the new state visible; PROGRESS_NULL or any
        // unknown value matches no branch, so all stay hidden.
        hidenAll();
        if (progress == PROGRESS_START) {//开始
            redbadStartOpenRL.setVisibility(VISIBLE);
            closeIv.setVisibility(VISIBLE);
        } else if (progress == PROGRESS_OPENGING) {//抽奖中
            redbadOpeningRL.setVisibility(VISIBLE);
        } else if (progress == PROGRESS_RESULT_ERROR) {//结果－失败
            // Glide loads the result image each time this state is entered, into the image shared
            // with the success state.
            Glide.with(mContext).load(R.drawable.redbad_open_error).apply(GlideUtils.OPTIONS).into(redbadOpenResultIV);
            redbadOpenResultRL.setVisibility(VISIBLE);
            closeIv.setVisibility(VISIBLE);
        } else if (progress == PROGRESS_RESULT_SUCCESS) {//结果－成功
            Glide.with(mContext).load(R.drawable.redbad_open_success).apply(GlideUtils.OPTIONS).into(redbadOpenResultIV);
            redbadOpenResultRL.setVisibility(VISIBLE);
            closeIv.setVisibility(VISIBLE);
        }
    }

    private void hidenAll() {
        // INVISIBLE keeps each panel's layout space, unlike GONE.
        redbadStartOpenRL.setVisibility(INVISIBLE);
        redbadOpenResultRL.setVisibility(INVISIBLE);
        redbadOpeningRL.setVisibility(INVISIBLE);
        closeIv.setVisibility(INVISIBLE);
    }


    //服务器有红包显示开始
    public void start(long redBadId) {
        // The id and click guard are updated even when the state is already PROGRESS_START and
        // setProgress skips the redraw.
        this.redBadId = redBadId;
        isCanClick = true;
        setProgress(PROGRESS_START);
    }

    //服务器点击结束
    public void stop(long redBadId) {
        // Only a stop for the id currently shown shows the toast and hides the panel.
        if (this.redBadId == redBadId) {
            showToast("抽奖已停止");
            setProgress(PROGRESS_NULL);

        }
    }

    //抽奖结果
    public void result(int result) {
        // 0 means failure and 1 means success; the animation and result panel follow whatever
        // value isSuccess holds.
        if (result == 0) {
            isSuccess = false;
        } else if (result == 1) {
            isSuccess = true;
        }

        showRedBadOpening();
    }


    //点击监听
    public interface OnRedBadViewListener {
        /**
         * Called with the id from the last start() on the first tap after it.
         */
        void onRedBadOpenClick(long redbadId);
    }

}
