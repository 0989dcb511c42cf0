/*
 * Models the hand-in answer: an envelope with code and msg, and a Result with the score, the
 * seconds spent and the number of right answers.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

/**
 * Answer of /qz/paper/save: the score of the handed-in paper.
 */
public class SubmitHomeworkInfo {

	private Integer code;
	private String msg;
	/**
	 * Null when the answer carries no result, for example on an error code.
	 */
	private Result result;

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

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public static class Result {

		/**
		 * Primitive ints, unlike the boxed fields elsewhere in this package, so a value missing
		 * from the answer reads as 0 and cannot be told apart from a real 0 score.
		 */
		private int userScore;	//得分
		private int spendTime;	//用时(秒)
		private int rightCount;	//答对题数

		public int getUserScore() {
			return userScore;
		}

		public void setUserScore(int userScore) {
			this.userScore = userScore;
		}

		public int getSpendTime() {
			return spendTime;
		}

		public void setSpendTime(int spendTime) {
			this.spendTime = spendTime;
		}

		public int getRightCount() {
			return rightCount;
		}

		public void setRightCount(int rightCount) {
			this.rightCount = rightCount;
		}
	}
}
