/*
 * Single-question panel that shows a choice view, forwards a submit to OnQuestionViewListener and
 * then switches itself to the result view. A side tab collapses rootSelectView to a 34 dp strip or
 * expands it to the screen width, flipping isMinimize before the animation starts.
 * onAnimatorListener hides or restores the choice view when the animation ends. questionNotify
 * loads a question with both children hidden, so showChooseView or showResultView must follow
 * before anything is visible. The panel height comes from getViewHeight: 300 dp when vertical, 120
 * dp otherwise.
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
 * There is no paging or answer list; each questionNotify replaces the previous question.
 */
public class QuestionPlayDataView extends BaseLayout {

    private RelativeLayout rootSelectView;   //选择view界面 跟布局
    private QuestionChooseView2 questionChooseView;  //选择view
    private QuestionResultPlayDataView questionResultView;  //百分比view
    private ImageView iv_choose_horizontal_controller;
    private RelativeLayout rv_choose_horizontal_controller;
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;
    private OnQuestionViewListener onQuestionViewListener;
    private boolean isMinimize = false; //是否是最小化状态
    private boolean isSubmit = false;

    private boolean isVertical = false; //是否纵向显示

    public void setOnQuestionViewListener(OnQuestionViewListener onQuestionViewListener) {
        this.onQuestionViewListener = onQuestionViewListener;
    }

    public QuestionPlayDataView(Context context) {
        super(context);
    }

    public QuestionPlayDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPlayDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_questionplaydata;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rootSelectView = findViewById(R.id.rootSelectView);
        questionChooseView = findViewById(R.id.chooseLayoutHorizontal);
        questionResultView = findViewById(R.id.questionResultView);
        rv_choose_horizontal_controller = findViewById(R.id.rv_choose_horizontal_controller);
        iv_choose_horizontal_controller = findViewById(R.id.iv_choose_horizontal_controller);
        setViewHeight(DensityUtil.dp2px(getContext(), 120));
        rv_choose_horizontal_controller.setBackgroundResource(R.drawable.background_view_rounded_gray_left_half);
        //开始动画缩小重置
        iv_choose_horizontal_controller.setRotation(90);
        isMinimize = false;
        setWeightMini();
        initListener();
        updateView();
    }

    private void initListener() {

        // The submit is forwarded and the result view shown only when a listener is set; without
        // one, a submit changes nothing in this panel.
        questionChooseView.setOnQuestionChooseListener(new QuestionChooseView2.OnQuestionChooseListener() {
            @Override
            public void onSubmit(long questionId, int type, List<Long> selectList) {
                if (onQuestionViewListener != null) {
                    onQuestionViewListener.onSubmit(questionId, type, selectList);
                    isSubmit = true;
                    showResultView();
                }

            }
        });

        // When the animation ends, a collapsed panel hides the choice view and turns the arrow to
        // 90. An expanded panel restores MATCH_PARENT width and turns the arrow to 270. Both
        // children are then refreshed.
        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (isMinimize) {
                    questionChooseView.setVisibility(GONE);
                    iv_choose_horizontal_controller.setRotation(90);
                } else {
                    //动画重置
                    iv_choose_horizontal_controller.setRotation(270);
                    ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rootSelectView.setLayoutParams(layoutParams);
                }

                questionChooseView.refreshView();
                questionResultView.refreshView();
            }

            @Override
            public void onAnimationRepeat() {

                questionChooseView.refreshView();
            }
        };
        // isMinimize flips before the animation starts, so onAnimationEnd acts on the target
        // state. Expanding brings the choice view back only when the result view is not visible.
        View.OnClickListener controllerClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMinimize) { // 最大状态
                    isMinimize = true;
                    AnimatorUtils.startPropertyAnimation(rootSelectView, DensityUtil.getScreenWidth(QuestionPlayDataView.this.getContext()),
                            getPx(34), onAnimatorListener);
                } else {
                    isMinimize = false;
                    if (questionResultView.getVisibility() != VISIBLE) {
                        questionChooseView.setVisibility(VISIBLE);
                    }
                    AnimatorUtils.startPropertyAnimation(rootSelectView, getPx(34),
                            DensityUtil.getScreenWidth(QuestionPlayDataView.this.getContext()), onAnimatorListener);
                }
            }
        };
        //主布局控制按钮点击
        rv_choose_horizontal_controller.setOnClickListener(controllerClickListener);

    }

    /**
     * Changes only the height of rootSelectView, then refreshes the choice view.
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
        layoutParams.height = height;
        rootSelectView.setLayoutParams(layoutParams);
        questionChooseView.refreshView();
    }


    /**
     * Applies the width without animation: 34 dp when collapsed, MATCH_PARENT otherwise.
     */
    public void setWeightMini() {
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


    /**
     * The arrow is at 90 when collapsed and 270 when expanded, matching onAnimationEnd.
     */
    private void updateView() {
        if (isMinimize) {
            iv_choose_horizontal_controller.setRotation(90);
        } else {
            iv_choose_horizontal_controller.setRotation(270);
        }
    }

    /**
     * 通知该题目的信息
     * @param questionId
     * @param msgType
     * @param itemNum
     * @param multiple
     */
    public void questionNotify(long questionId, int msgType, int itemNum, int multiple) {
        // Both children are reset and hidden before the new question loads, and isSubmit is
        // cleared afterwards.
        reSetData();
        questionChooseView.questionNotify(questionId, msgType, itemNum, multiple);
        isSubmit = false;
    }


    /**
     * Passes the result straight to the result view without changing which child is visible.
     */
    public void questionResultSync(int msgType, List<ResultItemBean> answerCount, String rightPercent,
                                   int totalResult, int showNum) {
        questionResultView.questionResultSync(msgType, answerCount, rightPercent,
                totalResult, showNum);
    }



    /**
     * Leaves isMinimize alone, so a collapsed panel stays collapsed.
     */
    public void reSetData() {
        questionChooseView.reSet();
        questionResultView.reSet();
        questionChooseView.setVisibility(GONE);
        questionResultView.setVisibility(GONE);
    }


    /**
     * Re-syncs the height and shows the choice view. If the panel is collapsed, it clears
     * isMinimize and expands it with the tab's animation.
     */
    public void showChooseView() {
        setVisibility(VISIBLE);
        //同步view高度
        setViewHeight(getViewHeight());
        questionChooseView.setVisibility(VISIBLE);
        questionResultView.setVisibility(GONE);
        if (isMinimize) {
            isMinimize = false;
            questionChooseView.setVisibility(VISIBLE);
            AnimatorUtils.startPropertyAnimation(rootSelectView, getPx(34),
                    DensityUtil.getScreenWidth(QuestionPlayDataView.this.getContext()), onAnimatorListener);
        }
    }

    /**
     * Also called right after a submit. It does not expand a collapsed panel.
     */
    public void showResultView() {
        setVisibility(VISIBLE);
        //同步view高度
        setViewHeight(getViewHeight());
        questionChooseView.setVisibility(GONE);
        questionResultView.setVisibility(VISIBLE);
    }

    /**
     * 是否为竖屏
     *
     * @param vertical
     */
    public void setVertical(boolean vertical) {

        // A repeated value returns early without resizing or updating the children.
        if (isVertical == vertical) {
            return;
        }
        isVertical = vertical;

        updateViewSize();
        questionChooseView.setVertial(vertical);
        questionResultView.setVertial(vertical);
    }

    private void updateViewSize() {
        setViewHeight(getViewHeight());
    }

    /**
     * For example, 300 dp when vertical and 120 dp otherwise. The 120 dp is the same height
     * initView starts with, so in horizontal layout the show calls leave the height unchanged.
     */
    private int getViewHeight() {
        if (isVertical) {
            return DensityUtil.dp2px(getContext(), 300);
        }
        return DensityUtil.dp2px(getContext(), 120);
    }

    /**
     * Null-checked, so it can be called even if the children were never looked up.
     */
    public void release() {
        if (questionChooseView != null) {
            questionChooseView.cleanData();
        }
        if (questionResultView != null) {
            questionResultView.cleanData();
        }
    }


    /**
     * Returns -1 without a choice view; otherwise returns the choice view's question id.
     */
    public long getQuestionId() {
        return questionChooseView != null ? questionChooseView.getQuestionId() : -1;
    }


    /**
     * Called once per submit with the question id, type and selection list from the choice view.
     */
    public interface OnQuestionViewListener {

        void onSubmit(long questionId, int type, List<Long> selectList);
    }
}
