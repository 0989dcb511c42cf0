/*
 * Models the answer to a question-analysis request as a status code, a message and a nested
 * ResultBean holding the user's attempt counts, both correct rates and the easyErrorOption text.
 * Every field is a boxed type, so a value left unset stays null rather than becoming zero.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

/**
 * Answer of /qz/question/analysis: statistics shown with the analysis of one question.
 */
public class HomeworkOtherInfo {

	/**
	 * Boxed Integer, so comparing it against an int unboxes it and throws NullPointerException
	 * when the code was never set.
	 */
	private Integer code;
	private String msg;
	private ResultBean result;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * Rates are percentages (0-100).
	 */
	public static class ResultBean {

		/**
		 * Free text as given in the answer; no option key format is enforced here.
		 */
		private String easyErrorOption;	//易错项
		/**
		 * The three counts are independent fields; nothing in this class derives one from the
		 * others, so right plus wrong matching the total is not guaranteed here.
		 */
		private Integer userAnswerNum;	//做过此题次数
		private Integer userRightNum;	//做对次数
		private Integer userWrongNum;	//做错次数
		/**
		 * Whole-number percentages cannot carry fractions; a value of 78 shows as 78 percent, and
		 * any rounding happens before the value reaches this object.
		 */
		private Integer userRightRate;	//我的正确率
		private Integer allRightRate;	//全部正确率

		public String getEasyErrorOption() {
			return easyErrorOption;
		}

		public void setEasyErrorOption(String easyErrorOption) {
			this.easyErrorOption = easyErrorOption;
		}

		public Integer getUserAnswerNum() {
			return userAnswerNum;
		}

		public void setUserAnswerNum(Integer userAnswerNum) {
			this.userAnswerNum = userAnswerNum;
		}

		public Integer getUserRightNum() {
			return userRightNum;
		}

		public void setUserRightNum(Integer userRightNum) {
			this.userRightNum = userRightNum;
		}

		public Integer getUserWrongNum() {
			return userWrongNum;
		}

		public void setUserWrongNum(Integer userWrongNum) {
			this.userWrongNum = userWrongNum;
		}

		public Integer getUserRightRate() {
			return userRightRate;
		}

		public void setUserRightRate(Integer userRightRate) {
			this.userRightRate = userRightRate;
		}

		public Integer getAllRightRate() {
			return allRightRate;
		}

		public void setAllRightRate(Integer allRightRate) {
			this.allRightRate = allRightRate;
		}
	}
}
