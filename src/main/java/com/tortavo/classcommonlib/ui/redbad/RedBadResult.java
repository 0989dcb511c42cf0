/*
 * Panel that shows a running draw: the winner quota, the current winner count with a progress
 * ring, and the winner list. The stop button asks for confirmation and then reports the resultId
 * last passed to setData. A controller strip toggles the panel between screen width and 34dp by
 * animating rootView; isMinimize flips at click time, and the arrow's rotation is set when the
 * animation ends. stop() hides the panel and resets the counts, list and progress.
 */
package com.tortavo.classcommonlib.ui.redbad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmBuilder;
import com.tortavo.classcommonlib.ui.confirmdialogview.ConfirmDialog;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.List;

public class RedBadResult extends BaseLayout {
    private ViewGroup rootView;
    private CircleResultView totalResultCV, lotteryResultCV;
    private RedBadUserList redBadUserList;
    private AppCompatButton stopBtn;
    private OnRedBadResultListener onRedBadResultListener;
    /**
     * Stays 0 until setData is called, and that is what stopClick reports if stop is confirmed
     * before any data arrives.
     */
    private long resultId;
    private ImageView iv_choose_horizontal_controller;
    private ViewGroup rv_choose_horizontal_controller;
    private boolean isMinimize = false;
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;

    public RedBadResult(Context context) {
        super(context);
    }

    public RedBadResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBadResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRedBadResultListener(OnRedBadResultListener onRedBadResultListener) {
        this.onRedBadResultListener = onRedBadResultListener;
    }

    @Override
    protected void initView() {
        // rootView must be bound before setViewHeight below, which reads and rewrites its layout
        // params.
        rootView=(ViewGroup)bindViewId(R.id.root_view);
        totalResultCV = (CircleResultView) bindViewId(R.id.total_num_cv);
        lotteryResultCV = (CircleResultView) bindViewId(R.id.lottery_num_cv);
        redBadUserList = (RedBadUserList) bindViewId(R.id.redbadUserList);
        stopBtn = (AppCompatButton) bindViewId(R.id.stop_btn);
        totalResultCV.setTitle("中奖设置名额");
        lotteryResultCV.setTitle("当前中间人数");
        totalResultCV.setCount(0);
        lotteryResultCV.setCount(0);
        rv_choose_horizontal_controller = (ViewGroup) findViewById(R.id.rv_choose_controller);
        iv_choose_horizontal_controller = (ImageView) findViewById(R.id.iv_choose_controller);
        // Fixes the panel height at 120dp.
        setViewHeight(DensityUtil.dp2px(getContext(), 120));
        iv_choose_horizontal_controller.setRotation(90);
        rv_choose_horizontal_controller.setBackgroundResource(R.drawable.background_view_rounded_gray_left_half);
        isMinimize = false;
        initEvent();
    }

    private void initEvent() {
        stopBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping needs confirmation. ConfirmDialog dismisses itself on either button; the
                // right one then reports resultId.
                final ConfirmBuilder confirmBuilder = new ConfirmBuilder()
                        .setConfirmTitle("是否停止抽奖?")
                        .setLeftViewText("取消")
                        .setRightViewText("确定");
                final ConfirmDialog confimDialog = new ConfirmDialog(getContext(), confirmBuilder);
                confimDialog.setOnConfirmSelectListener(new ConfirmDialog.OnConfirmSelectListener() {
                    @Override
                    public void onLeftClick() {
                        confimDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        if (onRedBadResultListener != null) {
                            // resultId is read when the button is tapped, so it is the value from
                            // the latest setData.
                            onRedBadResultListener.stopClick(resultId);
                        }
                    }
                });
                confimDialog.show();
            }
        });
        final OnClickListener controllerClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new animation from a fixed start value; collapsing runs from
                // screen width to 34dp, expanding runs the other way.
                if (!isMinimize) {
                    isMinimize = true;
                    AnimatorUtils.startPropertyAnimation(rootView, DensityUtil.getScreenWidth(getContext()), getPx(34), onAnimatorListener);
                } else {
                    isMinimize = false;
                    AnimatorUtils.startPropertyAnimation(rootView, getPx(34), DensityUtil.getScreenWidth(getContext()), onAnimatorListener);
                }
            }
        };
        // The click listener reads the onAnimatorListener field only when tapped, so assigning it
        // on the next line still takes effect.
        rv_choose_horizontal_controller.setOnClickListener(controllerClickListener);
        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // The arrow shows 90 degrees while minimized and 270 while expanded, following
                // isMinimize at the moment the animation ends.
                if (isMinimize) {
                    iv_choose_horizontal_controller.setRotation(90);
                } else {
                    iv_choose_horizontal_controller.setRotation(270);
                }
            }

            @Override
            public void onAnimationRepeat() {

            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_redbadresult;
    }

    public interface OnRedBadResultListener {
        void stopClick(long resultId);
    }


    public void setData(long resultId, int all, int lottedSize, List<LotteryUserBean> userBeans) {
        totalResultCV.setCount(all);
        lotteryResultCV.setCount(lottedSize);
        redBadUserList.setData(userBeans);
        // Percentage of the quota already won; for example 3 of 10 gives 0.3 * 100 = 30. With all
        // = 0 the float division yields NaN or Infinity, which is passed on unchanged.
        lotteryResultCV.setProgress(((float) lottedSize * 1.0f / ((float) all * 1.0f)) * 100.0f);
        this.resultId = resultId;
    }

    public void setViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Sets the width directly to 34dp or MATCH_PARENT from the current isMinimize, without
     * animating.
     */
    public void setWeightMini() {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        if (isMinimize) {
            layoutParams.width = DensityUtil.dp2px(getContext(), 34);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        rootView.setLayoutParams(layoutParams);
    }

    private int getPx(int dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    /**
     * Applies the same rotation rule as onAnimationEnd, without running an animation.
     */
    private void updateView() {
        if (isMinimize) {
            iv_choose_horizontal_controller.setRotation(90);
        } else {
            iv_choose_horizontal_controller.setRotation(270);
        }
    }

    public void stop() {
        setVisibility(GONE);
        showToast("抽奖已停止");
        totalResultCV.setCount(0);
        lotteryResultCV.setCount(0);
        // A null list makes RedBadUserList show an empty list.
        redBadUserList.setData(null);
        // Only the winner ring carries progress here, so only it is reset.
        lotteryResultCV.setProgress(0);
    }
}
