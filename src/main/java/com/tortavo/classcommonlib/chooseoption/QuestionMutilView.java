/*
 * Hosts a multi-question quiz panel that switches between a choice view and a result view inside
 * rootSelectView, with a side tab that collapses the panel to a 34 dp strip and expands it back.
 * Questions arrive either as a list through addQuestionNotifyList, paged with questionIndex, or
 * one at a time through questionNotify, which sets isSingleQuestion so a submit goes straight to
 * OnQuestionViewListener. In list mode every item click or page change copies the choice view's
 * selection into the bean at questionIndex. OnQuestionViewSubmitListener receives the whole list
 * only once every bean reports it is answered. Result beans are paged separately with
 * questionResultIndex. showChooseView and showResultView decide which child is visible, and
 * reSetData hides both.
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
import com.tortavo.classcommonlib.chooseoption.bean.MutQuestionResultBean;
import com.tortavo.classcommonlib.chooseoption.bean.MutiQuestionBean;
import com.tortavo.classcommonlib.utils.AnimatorUtils;
import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题view
 */

public class QuestionMutilView extends BaseLayout {

    private RelativeLayout rootSelectView;   //选择view界面 跟布局
    private QuestionMutilChooseView questionChooseView;  //选择view
    private QuestionResultView2 questionResultView;  //百分比view
    private ImageView iv_choose_horizontal_controller;
    private RelativeLayout rv_choose_horizontal_controller;
    /**
     * Shared by the tab click handler and showChooseView. It reads isMinimize only when the
     * animation ends, so callers must set isMinimize to the target state before starting the
     * animation.
     */
    private AnimatorUtils.OnAnimatorListener onAnimatorListener;
    /**
     * Replaced by reference in addQuestionNotifyList, so selections written back by
     * updateAnswerList land in the caller's beans, and this same list is what the submit listener
     * receives.
     */
    private List<MutiQuestionBean> questionBeanList = new ArrayList<>();
    /**
     * Result pages, also replaced by reference in addQuestionResultSyncList and walked with
     * questionResultIndex.
     */
    private List<MutQuestionResultBean> questionResultBeanList = new ArrayList<>();
    private OnQuestionViewListener onQuestionViewListener;
    private OnQuestionViewSubmitListener onQuestionViewSubmitListener;
    /**
     * Page of questionBeanList shown in the choice view. The page handlers clamp it to 0..size-1
     * for a non-empty list.
     */
    private int questionIndex = 0;
    private int questionResultIndex = 0;
    /**
     * Set true by questionNotify and false by addQuestionNotifyList; it decides which of the two
     * listeners a submit reaches.
     */
    private boolean isSingleQuestion = false;
    private boolean isMinimize = false; //是否是最小化状态
    private boolean isSubmit = false;

    /**
     * Read only by getViewHeight. setVertical ignores a value equal to this one, so a first
     * setVertical(false) changes nothing.
     */
    private boolean isVertical = false;     //是否纵向显示

    public QuestionMutilView(Context context) {
        super(context);
    }

    public QuestionMutilView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionMutilView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnQuestionViewSubmitListener(OnQuestionViewSubmitListener onQuestionViewSubmitListener) {
        this.onQuestionViewSubmitListener = onQuestionViewSubmitListener;
    }

    public void setOnQuestionViewListener(OnQuestionViewListener onQuestionViewListener) {
        this.onQuestionViewListener = onQuestionViewListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_question_mutil;
    }

    @Override
    protected void initData() {

    }

    /**
     * Looks up the children and marks both as multi-question before any data arrives. The panel
     * starts expanded at full width with a 120 dp height. The arrow rotation of 90 set here is
     * then overwritten with 270 by updateView, because isMinimize is false. Listeners are wired
     * before any data call can reach the children.
     */
    @Override
    protected void initView() {
        rootSelectView = findViewById(R.id.rootSelectView);
        questionChooseView = findViewById(R.id.chooseLayoutHorizontal);
        questionResultView = findViewById(R.id.questionResultView);
        questionResultView.setMutilQuestion(true);

        rv_choose_horizontal_controller = findViewById(R.id.rv_choose_horizontal_controller);

        questionChooseView.setMutilQuestion(true);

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

        // In list mode the selection just made is saved into the current bean first, and the
        // submit is then held back until isAllAnswer holds. For example, with three questions and
        // only the first two answered, pressing submit only records the answer.
        questionChooseView.setOnQuestionChooseListener(new QuestionMutilChooseView.OnQuestionChooseListener() {
            @Override
            public void onSubmit(long questionId, int type, List<Long> selectList) {
                // Single-question mode skips the bean list entirely, so neither updateAnswerList
                // nor isAllAnswer runs.
                if (isSingleQuestion) {
                    if (onQuestionViewListener != null) {
                        onQuestionViewListener.onSubmit(questionId, type, selectList);
                    }
                    return;
                }
                updateAnswerList();
                if(!isAllAnswer()){
                    return;
                }
                if (onQuestionViewSubmitListener != null) {
                    onQuestionViewSubmitListener.onSubmit(questionBeanList);
                }

            }
        });

        onAnimatorListener = new AnimatorUtils.OnAnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Collapsed: the choice view is hidden only after the shrink finishes, so it stays
                // visible while the panel narrows.
                if (isMinimize) {
                    questionChooseView.setVisibility(GONE);
                    iv_choose_horizontal_controller.setRotation(90);
                } else {
                    //动画重置
                    iv_choose_horizontal_controller.setRotation(270);
                    // Expanded: the width is set back to MATCH_PARENT, the same value
                    // setWeightMini uses for the expanded state.
                    ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    rootSelectView.setLayoutParams(layoutParams);
                }

                // Both children are refreshed after every animation end, whichever direction it
                // ran.
                questionChooseView.refreshView();
                questionResultView.refreshView();
            }

            @Override
            public void onAnimationRepeat() {

                questionChooseView.refreshView();
            }
        };

        // isMinimize flips before the animation starts, so onAnimationEnd acts on the target
        // state. Collapsing animates rootSelectView from the screen width to 34 dp; expanding runs
        // the reverse.
        View.OnClickListener controllerClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMinimize) { // 最大状态
                    isMinimize = true;
                    AnimatorUtils.startPropertyAnimation(rootSelectView, DensityUtil.getScreenWidth(QuestionMutilView.this.getContext()),
                            getPx(34), onAnimatorListener);
                } else {
                    isMinimize = false;
                    // On expand the choice view returns only if the result view is not showing, so
                    // expanding while results are visible keeps the choice view hidden.
                    if (questionResultView.getVisibility() != VISIBLE) {
                        questionChooseView.setVisibility(VISIBLE);
                    }
                    AnimatorUtils.startPropertyAnimation(rootSelectView, getPx(34),
                            DensityUtil.getScreenWidth(QuestionMutilView.this.getContext()), onAnimatorListener);
                }
            }
        };
        //主布局控制按钮点击
        rv_choose_horizontal_controller.setOnClickListener(controllerClickListener);

        questionChooseView.setOnQuestionPageListener(new QuestionMutilChooseView.OnQuestionPageListener() {
            @Override
            public void onNextPage() {
                // Steps forward and clamps at the last page without re-rendering. For example,
                // with 3 questions at index 2, the index goes to 3 and is pulled back to 2. With
                // an empty list the index ends at -1, which the range checks in
                // setQuestionNofityByIndex and updateAnswerList skip.
                questionIndex++;
                if (questionBeanList.size() <= questionIndex) {
                    questionIndex = questionBeanList.size() - 1;
                    return;
                }
                // After the new page is rendered, updateQuestionBtnStatus writes the choice view's
                // current selection into the bean at the new index.
                setQuestionNofityByIndex();
            }

            @Override
            public void onPrePage() {
                // Clamped at 0 without re-rendering, so pressing previous on the first page does
                // nothing.
                questionIndex--;
                if (questionIndex < 0) {
                    questionIndex = 0;
                    return;
                }
                setQuestionNofityByIndex();
            }

            // Each option click stores the selection into the current bean and recomputes the
            // buttons. This is how answers reach the beans before the user pages away or submits.
            @Override
            public void onItemClick() {
                updateQuestionBtnStatus();
            }
        });


        // Same clamping scheme as the question pager, applied to questionResultIndex and
        // questionResultBeanList.
        questionResultView.setOnQuestionPageListener(new QuestionResultView2.OnQuestionPageListener() {
            @Override
            public void onNextPage() {
                questionResultIndex++;
                if (questionResultBeanList.size() <= questionResultIndex) {
                    questionResultIndex = questionResultBeanList.size() - 1;
                    return;
                }
                setQuestionResultByIndex();
            }

            @Override
            public void onPrePage() {
                questionResultIndex--;
                if (questionResultIndex < 0) {
                    questionResultIndex = 0;
                    return;
                }
                setQuestionResultByIndex();
            }
        });
    }

    /**
     * Changes only the height of rootSelectView. The choice view is refreshed afterwards; the
     * result view is not.
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootSelectView.getLayoutParams();
        layoutParams.height = height;
        rootSelectView.setLayoutParams(layoutParams);
        questionChooseView.refreshView();
    }


    /**
     * Applies the width directly, without animation, from isMinimize: a 34 dp strip or
     * MATCH_PARENT.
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
     * The arrow rotation encodes the state: 90 when collapsed and 270 when expanded, matching
     * onAnimationEnd.
     */
    private void updateView() {
        if (isMinimize) {
            iv_choose_horizontal_controller.setRotation(90);
        } else {
            iv_choose_horizontal_controller.setRotation(270);
        }
    }


    /**
     * Starts list mode. reSetData hides both children, the caller's list is adopted as-is, and
     * page 0 is rendered. The choice view stays hidden until showChooseView is called.
     */
    public void addQuestionNotifyList(List<MutiQuestionBean> questionBeanList) {
        reSetData();
        this.questionBeanList = questionBeanList;
        questionIndex = 0;
        isSingleQuestion = false;
        isSubmit = false;
        setQuestionNofityByIndex();
    }

    /**
     * For an empty list or an out-of-range index nothing is rendered, and the button update that
     * follows also does nothing. Each bean's stored answers are passed along with its question
     * data.
     */
    public void setQuestionNofityByIndex() {
        if (questionBeanList.size() > 0 && questionIndex < questionBeanList.size()) {
            MutiQuestionBean questionBean = questionBeanList.get(questionIndex);
            questionChooseView.questionNotify(questionBean.getQuestionId(), questionBean.getMsgType(),
                    questionBean.getItemNum(), questionBean.getMultiple(), questionBean.getAnswerMultiple());
        }
        updateQuestionBtnStatus();
    }

    /**
     * Renders the result page at questionResultIndex when it is in range, then recalculates the
     * result page buttons.
     */
    public void setQuestionResultByIndex() {
        if (questionResultBeanList.size() > 0 && questionResultIndex < questionResultBeanList.size()) {
            MutQuestionResultBean questionBean = questionResultBeanList.get(questionResultIndex);
            questionResultView.questionResultSync(questionBean.getMsgType(), questionBean.getAnswerCount(),
                    questionBean.getRightPercent(), questionBean.getTotalResult(), questionBean.getShowNum());
        }
        //  更新上一个,或则下一个按钮
        updateQuestionResultBtnStatus();
    }

    /**
     * The first flag is true at the first page and the second at the last page. For example, with
     * 3 questions, index 0 gives (true, false), index 1 gives (false, false) and index 2 gives
     * (false, true); a single question gives (true, true). The third flag is isAllAnswer, computed
     * after the current selection is saved.
     */
    private void updateQuestionBtnStatus() {
        updateAnswerList();
        if (questionBeanList.size() > 0 && questionIndex < questionBeanList.size()) {
            if (questionBeanList.size() <= 1) {
                questionChooseView.setPageBtnStatus(true, true, isAllAnswer(), questionBeanList.size(), questionIndex);
            } else if (questionIndex == 0) {
                questionChooseView.setPageBtnStatus(true, false, isAllAnswer(), questionBeanList.size(), questionIndex);
            } else if (questionIndex == questionBeanList.size() - 1) {
                questionChooseView.setPageBtnStatus(false, true, isAllAnswer(), questionBeanList.size(), questionIndex);
            } else {
                questionChooseView.setPageBtnStatus(false, false, isAllAnswer(), questionBeanList.size(), questionIndex);
            }
        }
    }

    /**
     * Same first/last flag scheme as updateQuestionBtnStatus, without the answered flag.
     */
    private void updateQuestionResultBtnStatus() {
        if (questionResultBeanList.size() > 0 && questionResultIndex < questionResultBeanList.size()) {
            if (questionResultBeanList.size() <= 1) {
                questionResultView.setPageBtnStatus(true, true, questionResultBeanList.size(), questionResultIndex);
            } else if (questionResultIndex == 0) {
                questionResultView.setPageBtnStatus(true, false, questionResultBeanList.size(), questionResultIndex);
            } else if (questionResultIndex == questionResultBeanList.size() - 1) {
                questionResultView.setPageBtnStatus(false, true, questionResultBeanList.size(), questionResultIndex);
            } else {
                questionResultView.setPageBtnStatus(false, false, questionResultBeanList.size(), questionResultIndex);
            }
        }
    }

    /**
     * Single-question path: it sends the question straight to the choose view and clears
     * questionBeanList.
     */
    public void questionNotify(long questionId, int msgType, int itemNum, int mutilple) {
        // reSetData hides both children and resets questionIndex before the new question is handed
        // over, so showChooseView is needed to display it.
        reSetData();
        questionBeanList = new ArrayList<>();
        isSingleQuestion = true;
        questionChooseView.questionNotify(questionId, msgType, itemNum, mutilple);
        isSubmit = false;
    }


    /**
     * Forwards one result directly to the result view without touching questionResultBeanList or
     * its index.
     */
    public void questionResultSync(int msgType, List<ResultItemBean> answerCount, String rightPercent,
                                   int totalResult, int showNum) {
        questionResultView.questionResultSync(msgType, answerCount, rightPercent,
                totalResult, showNum);
    }

    /**
     * The list is assigned before reSetData, but reSetData only resets questionIndex.
     * questionResultIndex is reset here so the new list opens on its first page.
     */
    public void addQuestionResultSyncList(List<MutQuestionResultBean> questionResultBeanList) {
        this.questionResultBeanList = questionResultBeanList;
        questionResultIndex = 0;
        reSetData();
        // reSetData has just hidden the result view, so this page renders while hidden until
        // showResultView is called.
        setQuestionResultByIndex();
    }

    /**
     * Resets and hides both children but leaves isMinimize, both lists and questionResultIndex
     * unchanged.
     */
    public void reSetData() {
        questionIndex = 0;
        questionChooseView.reSet();
        questionResultView.reSet();
        questionChooseView.setVisibility(GONE);
        questionResultView.setVisibility(GONE);
    }


    /**
     * The height is re-synced from getViewHeight on every show, replacing the 120 dp set in
     * initView. A collapsed panel is expanded with the same animation as the tab, with isMinimize
     * cleared first.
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
                    DensityUtil.getScreenWidth(QuestionMutilView.this.getContext()), onAnimatorListener);
        }
    }

    /**
     * Unlike showChooseView, this does not expand a collapsed panel; the result view appears
     * within whatever width rootSelectView currently has.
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

        // Repeated values return early, so the height and the children are updated only on an
        // actual change.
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
     * 300 dp when vertical and 180 dp otherwise, converted to pixels with DensityUtil.
     */
    private int getViewHeight() {
        if (isVertical) {
            return DensityUtil.dp2px(getContext(), 300);
        }
        return DensityUtil.dp2px(getContext(), 180);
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
     * Returns -1 when there is no choice view; otherwise returns whatever question id the choice
     * view holds.
     */
    public long getQuestionId() {
        return questionChooseView != null ? questionChooseView.getQuestionId() : -1;
    }


    private void updateAnswerList() {
        // 题目列表为空时没有可更新的答案
        if (questionIndex < 0 || questionIndex >= questionBeanList.size()) {
            return;
        }
        MutiQuestionBean mutiQuestionBean = questionBeanList.get(questionIndex);
        mutiQuestionBean.setAnswerMultiple(questionChooseView.getSelectList());

    }

    /**
     * Returns true for an empty list, since no bean fails the check.
     */
    private boolean isAllAnswer() {
        for (MutiQuestionBean bean : questionBeanList) {
            if (!bean.isAnswer()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Receives the full list, with answers written in, only when every bean is answered.
     */
    public interface OnQuestionViewSubmitListener {

         void onSubmit( List<MutiQuestionBean> questionBeanList);
    }

    /**
     * Reached only in single-question mode.
     */
    public interface OnQuestionViewListener {

        void onSubmit(long questionId, int type, List<Long> selectList);
    }
}
