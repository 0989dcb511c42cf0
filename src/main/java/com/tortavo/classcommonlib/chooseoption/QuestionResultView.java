/*
 * Shows answer statistics on a fixed set of circle views already present in checkbox_result_ll,
 * without an adapter. questionResultSync stores the data, and updateView fills in the totals and
 * labels the first children with letters. It then routes each item's counts to the child at its
 * one-based question index and makes that child visible. reSet hides and zeroes every child, so
 * only options that receive data are shown.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

import java.util.List;

public class QuestionResultView extends BaseLayout {

    private LinearLayout linearLayout;
    private TextView submitNumLabel;
    private TextView submitNumTv, rightNumTv;
    private int msgType;
    private List<ResultItemBean> answerCount;
    private String rightPercent;
    private int totalResult;
    private int showNum;

    public QuestionResultView(Context context) {
        super(context);
    }

    public QuestionResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        linearLayout = bindViewId(R.id.checkbox_result_ll);
        submitNumLabel = bindViewId(R.id.submit_num_label);
        submitNumTv = bindViewId(R.id.submit_num_value);
        rightNumTv = bindViewId(R.id.right_num_value);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_questionresult;
    }

    @Override
    protected void initData() {
        reSet();
    }

    /**
     * 展示统计数据
     *
     * @param msgType          选项的种类类型
     * @param answerCount      作答统计数据
     * @param rightPercent     正确率
     * @param totalResult      总人数
     * @param showNum          是否显示人数，1为显示
     */
    public void questionResultSync(int msgType, List<ResultItemBean> answerCount, String rightPercent, int totalResult, int showNum) {
        this.msgType = msgType;
        this.answerCount = answerCount;
        this.rightPercent = rightPercent;
        this.totalResult = totalResult;
        this.showNum = showNum;
        updateView();
    }

    private void updateView() {
        // A showNum of 1 shows the participant count and its label; any other value hides both.
        submitNumTv.setVisibility(showNum == 1 ? VISIBLE : GONE);
        submitNumLabel.setVisibility(showNum == 1 ? VISIBLE : GONE);
        submitNumTv.setText(totalResult + "");
        // rightPercent is shown as given with a percent sign appended, so "80" becomes "80%".
        rightNumTv.setText(rightPercent + "%");
        List<String> letters = QuestionData.msgTypeMap.get(msgType);
        // Letters go to children by list position, independent of the question index used in the
        // next loop.
        for (int i = 0; i < answerCount.size(); i++) {
            CircleChooseView mChildCircleChooseView = (CircleChooseView) linearLayout.getChildAt(i);
            mChildCircleChooseView.setLetter(letters.get(i));
        }

        for (int i = 0; i < answerCount.size(); i++) {
            // questionIndex is one-based, so index 3 targets child 2. An index past the last child
            // yields null and is skipped, as does 0, because getChildAt returns null for -1.
            CircleChooseView mChildCircleChooseView = getCircleChooseViewByIndex(answerCount.get(i).getQuestionIndex()-1);
            if (mChildCircleChooseView == null) continue;
            mChildCircleChooseView.setPercent(answerCount.get(i).getSelectPercent());
            mChildCircleChooseView.setPersonNum(answerCount.get(i).getQuestionCount());
            // The percent string is parsed for the arc, so a non-numeric value throws
            // NumberFormatException.
            mChildCircleChooseView.setProgress(Float.parseFloat(answerCount.get(i).getSelectPercent()));
            mChildCircleChooseView.setShowNum(showNum);
            mChildCircleChooseView.setVisibility(VISIBLE);
        }
    }


    /**
     * Only the upper bound is checked here; getChildAt itself returns null for negative indexes.
     */
    private CircleChooseView getCircleChooseViewByIndex(int i) {
        if (i >= linearLayout.getChildCount()) {
            return null;
        }
        CircleChooseView mBottomCircleChooseView = (CircleChooseView) linearLayout.getChildAt(i);
        return mBottomCircleChooseView;
    }


    /**
     * Every child is hidden and reset to zero values and a white circle, so updateView shows only
     * the options it fills.
     */
    public void reSet() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            CircleChooseView mChildCircleChooseView = (CircleChooseView) linearLayout.getChildAt(i);
            mChildCircleChooseView.setVisibility(GONE);
            mChildCircleChooseView.setLetter("");
            mChildCircleChooseView.setProgress(0);
            mChildCircleChooseView.setPersonNum(0);
            mChildCircleChooseView.setPercent("0.0");
            mChildCircleChooseView.setCircleColor("#ffffff");
        }
    }
}
