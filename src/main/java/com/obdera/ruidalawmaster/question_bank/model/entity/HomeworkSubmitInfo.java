/*
 * Carries one hand-in: the paper's shared info plus one QuestionInfo per answered question. Both
 * parts are Serializable, so the whole submission can be serialized as a unit.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of a hand-in (/qz/paper/save, sent as userAnswerStr): the common info of the paper and the
 * answered questions with the user's answer and the seconds spent on each.
 */
public class HomeworkSubmitInfo implements Serializable {

	/**
	 * HomeworkCommonInfo must be Serializable as well, or serializing this object fails.
	 */
	private HomeworkCommonInfo commonInfo;
	private ArrayList<QuestionInfo> questionInfoList;

	public HomeworkCommonInfo getCommonInfo() {
		return commonInfo;
	}

	public void setCommonInfo(HomeworkCommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public ArrayList<QuestionInfo> getQuestionInfoList() {
		return questionInfoList;
	}

	public void setQuestionInfoList(ArrayList<QuestionInfo> questionInfoList) {
		this.questionInfoList = questionInfoList;
	}

	/**
	 * One answered question.
	 */
	public static class QuestionInfo implements Serializable {
		/**
		 * Primitive fields default to 0 and null, so a QuestionInfo that was never filled sends
		 * questionID 0 and spendTime 0 instead of omitting them.
		 */
		public int questionID;      //题目id
		public int spendTime;       //用时(秒)
		public String userAnswer;   //用户答案, e.g. "AC"
	}
}
