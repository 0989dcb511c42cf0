/*
 * Builds the per-option result rows of a choice question. The constructor fixes the question id,
 * the option count and the list of correct option numbers. createResultItemList then makes one
 * ResultItemBean per option, numbered from 1, marking whether it is correct and whether it was
 * chosen. rightResultList must be non-null, since its size becomes totalResult.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import com.tortavo.classcommonlib.chooseoption.ResultItemBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionResult {

    private long questionId;
    private String rightPercent;
    private int totalResult;
    private int showUserNum;

    private List<Integer> rightResultList;
    private int itemNum;

    public QuestionResult(long questionId, int itemNum, int showUserNum, List<Integer> rightResultList) {
        this.questionId = questionId;
        rightPercent = "0.0";
        totalResult = rightResultList.size();
        this.showUserNum = showUserNum;
        this.rightResultList = rightResultList;
        this.itemNum = itemNum;


    }


    public int isRightResult(int value, List<Integer> rightResultList) {
        for (int index = 0; index < rightResultList.size(); index++) {
            if (rightResultList.get(index) == value) {
                return 1;
            }
        }

        return 0;
    }


    public long getQuestionId() {
        return questionId;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public int getShowUserNum() {
        return showUserNum;
    }

    /**
     * Each flag and count is 0 or 1, not a tally. For example, itemNum 4, correct [2] and chosen
     * [2, 3] make option 2 correct and chosen, option 3 chosen only, and options 1 and 4 neither.
     * Every row's percent is the string "0.0".
     */
    public List<ResultItemBean> createResultItemList(List<Long> resultList) {
        List<ResultItemBean> resultItemBeanList = new ArrayList<>();
        for (int index = 1; index < itemNum + 1; index++) {
            ResultItemBean resultItemBean = new ResultItemBean();
            resultItemBean.setIsResult(isRightResult(index, rightResultList));
            resultItemBean.setQuestionCount(getSelectCount(resultList, index));
            resultItemBean.setQuestionIndex(index);
            resultItemBean.setSelectPercent(Float.parseFloat("0.00") + "");
            resultItemBeanList.add(resultItemBean);
        }

        return resultItemBeanList;
    }


    public int getSelectCount(List<Long> resultList, int index) {
        for (int count = 0; count < resultList.size(); count++) {
            if (resultList.get(count) == index) {
                return 1;
            }

        }
        return 0;
    }
}
