/*
 * Combines an answering panel (QuestionChooseView2) and a statistics panel (QuestionResultView2)
 * inside rootSelectView, shows one of them at a time, and lets the user collapse the strip to a
 * 34dp tab by tapping the controller. A question arrives through questionNotify, which resets both
 * panels and hands the data to the choose panel. The choose panel's submit callback is relayed to
 * OnQuestionViewListener and switches to the result panel, which questionResultSync fills. The
 * click handler, the animation listener and showChooseView share the isMinimize flag, and
 * isVertical picks the height on every resize. initView must run before any public method except
 * release and getQuestionId, because they use the views it looks up.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.List;

/**
 * 试题组合试图（答题、结果）
 */

public class QuestionView extends BaseLayout {

    private RelativeLayout rootSelectView;
    private QuestionChooseView2 questionChooseView;
    private QuestionResultView2 questionResultView;
    private RelativeLayout rv_choose_horizontal_controller;
    private ImageView iv_choose_horizontal_controller;
    private boolean isMinimize = false;//是否是最小化,true:是，false:不是
    private OnQuestionViewListener onQuestionViewListener;
    /**
     * Built in initListener and reused by the click handler and showChooseView, so those must only
     * run after initListener.
     */
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;
    private boolean isSubmit = false;
    private boolean isVertical = false;//是否是竖屏

    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnQuestionViewListener(OnQuestionViewListener onQuestionViewListener) {
        this.onQuestionViewListener = onQuestionViewListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_question;
    }

    @Override
    protected void initView() {
        // The child views are looked up first. Then the height is set to 120dp and the width is
        // expanded. The arrow is first turned to 90 degrees, but updateView turns it to 270
        // because isMinimize was just cleared.
        rootSelectView = (RelativeLayout) findViewById(R.id.rootSelectView);
        questionChooseView = (QuestionChooseView2) findViewById(R.id.chooseLayoutHorizontal);
        questionResultView = (QuestionResultView2) findViewById(R.id.questionResultView);
        rv_choose_horizontal_controller = (RelativeLayout) findViewById(R.id.rv_choose_horizontal_controller);
        iv_choose_horizontal_controller = (ImageView) findViewById(R.id.iv_choose_horizontal_controller);
        setViewHeight(DensityUtil.dp2px(getContext(), 120));
        rv_choose_horizontal_controller.setBackgroundResource(R.drawable.background_view_rounded_gray_left_half);
        iv_choose_horizontal_controller.setRotation(90);
        isMinimize = false;
        setWeightMini();
        initListener();
        updateView();
    }

    @Override
    protected void initData() {
    }

    private void initListener() {
        questionChooseView.setOnQuestionChooseListener(new QuestionChooseView2.OnQuestionChooseListener() {
            @Override
            public void onSubmit(long questionId, int duration, List<Long> answerMultiple) {//点击提交
                // Only when a listener is set is the submission relayed, marked and followed by
                // the result panel; with no listener the choose panel stays on screen.
                if (onQuestionViewListener != null) {
                    onQuestionViewListener.onSubmit(questionId, duration, answerMultiple);
                    isSubmit = true;
                    showResultView();//答题成功，显示结果
                }
            }
        });
        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {//点击最小化按钮，动画结束
                // The choose panel is hidden only after the collapse animation ends. On expanding,
                // the width is reset to MATCH_PARENT, so the strip ends at MATCH_PARENT rather
                // than at the fixed screen-width end value passed to the animation.
                if (isMinimize) {
                    questionChooseView.setVisibility(View.GONE);
                    iv_choose_horizontal_controller.setRotation(90);//旋转90度
                } else {
                    iv_choose_horizontal_controller.setRotation(270);
                    ViewGroup.LayoutParams params = rootSelectView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rootSelectView.setLayoutParams(params);
                }
                // Both panels redraw after every animation end, whichever direction it ran.
                questionChooseView.refreshView();
                questionResultView.refreshView();
            }

            @Override
            public void onAnimationRepeat() {
                questionChooseView.refreshView();
            }
        };
        View.OnClickListener minimizeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isMinimize is toggled before the animation starts, so onAnimationEnd reads the
                // new state. From false, the strip animates from screen width down to 34dp; from
                // true, it animates from 34dp back to screen width.
                if (!isMinimize) {
                    isMinimize = true;
                    AnimatorUtils.startPropertyAnimation(rootSelectView
                            , DensityUtil.getScreenWidth(getContext())
                            , getPx(34)
                            , onAnimatorListener);
                } else {
                    isMinimize = false;
                    // On expanding, the choose panel returns only if the result panel is not
                    // showing, so a submitted question keeps its statistics in view.
                    if (questionResultView.getVisibility() != View.VISIBLE) {
                        questionChooseView.setVisibility(View.VISIBLE);
                    }
                    AnimatorUtils.startPropertyAnimation(rootSelectView
                            , getPx(34)
                            , DensityUtil.getScreenWidth(getContext())
                            , onAnimatorListener);
                }
            }
        };
        rv_choose_horizontal_controller.setOnClickListener(minimizeClickListener);
    }


    /**
     * 设置界面高度（像素）
     */
    public void setViewHeight(int height) {
        // Writes into rootSelectView's existing layout params, so the view must already have
        // params. The choose panel is refreshed to fit the new height.
        ViewGroup.LayoutParams params = rootSelectView.getLayoutParams();
        params.height = height;
        rootSelectView.setLayoutParams(params);
        questionChooseView.refreshView();
    }

    /**
     * 设置右边小箭头按钮
     */
    public void setWeightMini() {
        // Sets the width for the current isMinimize state without animation: 34dp when collapsed,
        // MATCH_PARENT otherwise. These are the same end states the animations reach.
        ViewGroup.LayoutParams params = rootSelectView.getLayoutParams();
        if (isMinimize) {
            params.width = DensityUtil.dp2px(getContext(), 34);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        rootSelectView.setLayoutParams(params);
    }

    private int getPx(int dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    private void updateView() {
        if (isMinimize) {
            iv_choose_horizontal_controller.setRotation(90);//旋转90度
        } else {
            iv_choose_horizontal_controller.setRotation(270);
        }
    }

    /**
     * 设置单选题或多选题，（）外部数据
     */
    public void questionNotify(
            long questionId,//题目Id
            int duration,//持续时间
            int msgType,//题目类型
            int questionCount//答题选项数量
    ) {
        // Both panels are cleared and hidden before the new question loads. Within this class,
        // showChooseView or expanding the strip makes the choose panel visible again.
        reSetData();//重置
        questionChooseView.questionNotify(questionId, duration, msgType, questionCount);
        isSubmit = false;
    }

    /**
     * 结束答题，显示统计结果
     */
    public void questionResultSync(int questionCount, List<ResultItemBean> answerCount, String rightPercent, int duration, int totalResult) {
        // Only fills the result panel; showResultView is what makes it visible.
        questionResultView.questionResultSync(questionCount, answerCount, rightPercent, duration, totalResult);
    }

    /**
     * 重置选项状态
     */
    public void reSetData() {
        questionChooseView.reSet();
        questionResultView.reSet();
        questionChooseView.setVisibility(View.GONE);
        questionResultView.setVisibility(View.GONE);
    }

    /**
     * 显示选项
     */
    public void showChooseView() {
        setVisibility(View.VISIBLE);
        // The height is reapplied from isVertical each time a panel is shown, so an orientation
        // change made while hidden still takes effect.
        setViewHeight(getViewHeight());
        questionChooseView.setVisibility(View.VISIBLE);
        questionResultView.setVisibility(View.GONE);
        // A collapsed strip is expanded with the same animation a tap uses, so the new question is
        // not left behind the 34dp tab.
        if (isMinimize) {
            isMinimize = false;
            questionChooseView.setVisibility(View.VISIBLE);
            AnimatorUtils.startPropertyAnimation(rootSelectView
                    , getPx(34)
                    , DensityUtil.getScreenWidth(getContext())
                    , onAnimatorListener);
        }
    }

    /**
     * 显示结果
     */
    public void showResultView() {
        setVisibility(View.VISIBLE);
        setViewHeight(getViewHeight());
        questionChooseView.setVisibility(View.GONE);
        questionResultView.setVisibility(View.VISIBLE);
    }

    /**
     * 竖屏
     */
    public void setVertical(boolean mIsVertical) {
        // A call with the same orientation returns early and skips the resize and the panel
        // updates.
        if (isVertical == mIsVertical) {
            return;
        }
        isVertical = mIsVertical;
        updateViewSize();
        questionChooseView.setVertial(isVertical);
        questionResultView.setVertial(isVertical);
    }

    private void updateViewSize() {
        setViewHeight(getViewHeight());
    }

    private int getViewHeight() {
        // Portrait gets 300dp and landscape 120dp, the same 120dp that initView starts with.
        if (isVertical) {
            return DensityUtil.dp2px(getContext(), 300);
        } else {
            return DensityUtil.dp2px(getContext(), 120);
        }
    }

    /**
     * 释放
     */
    public void release() {
        // The null checks cover a call made before initView has looked up the panels.
        if (questionChooseView != null) {
            questionChooseView.cleanData();
        }
        if (questionResultView != null) {
            questionResultView.cleanData();
        }
    }


    /**
     * 获取当前题目Id
     */
    public long getQuestionId() {
        if (questionChooseView != null) {
            return questionChooseView.getQuestionId();
        }
        // -1 signals that no choose panel is available to report an id.
        return -1;
    }

    public interface OnQuestionViewListener {
        void onSubmit(long questionId, int duration, List<Long> answerMultiple);
    }
}
