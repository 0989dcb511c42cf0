/*
 * Holds a server response envelope: a numeric code, a message and a list of objective-paper record
 * rows. Each row carries paper identity, scores, time and difficulty, plus three client-side
 * fields: a cached QuestionPaperRecord, an isLocal int and a showTime display flag. All access
 * goes through plain getters and setters with no checks, so nulls pass through unchanged.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;

import java.util.List;

public class ObjectiveRecordData {

	private Integer code;
	private String msg;
	/**
	 * May be null when the response has no rows. The getter returns this same list instance, so
	 * callers who edit it change this object's data.
	 */
	private List<ResultDTO> result;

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

	public List<ResultDTO> getResult() {
		return result;
	}

	public void setResult(List<ResultDTO> result) {
		this.result = result;
	}

	/**
	 * One record row. Scores, time and difficulty are kept as Strings, so any arithmetic or date
	 * handling needs parsing by the caller. quesTotal and row are Integer and can be null;
	 * unboxing a null one into an int throws NullPointerException.
	 */
	public static class ResultDTO {

		private Integer quesRecordID;
		private String userID;
		private String totalScore;
		private String objectiveName;
		private String paperName;
		private String paperViewID;
		private String lastScore;
		private String createTime;
		private String hard;
		private Integer quesTotal;
		private Integer row;

		private String isSeeAnaly;
		/**
		 * Set separately from isLocal; nothing in this class keeps the two consistent, so a caller
		 * can set one without the other.
		 */
		private QuestionPaperRecord localCacheBean;
		/**
		 * A primitive int, so it reads 0 until setIsLocal is called, while localCacheBean reads
		 * null until it is set.
		 */
		private int isLocal;


		/**
		 * Starts false and changes only through setShowTime; no other method here reads or derives
		 * it.
		 */
		private boolean showTime = false;

		public String getIsSeeAnaly() {
			return isSeeAnaly;
		}

		public void setIsSeeAnaly(String isSeeAnaly) {
			this.isSeeAnaly = isSeeAnaly;
		}
		public QuestionPaperRecord getLocalCacheBean() {
			return localCacheBean;
		}

		public void setLocalCacheBean(QuestionPaperRecord localCacheBean) {
			this.localCacheBean = localCacheBean;
		}
		public int getIsLocal() {
			return isLocal;
		}

		public void setIsLocal(int isLocal) {
			this.isLocal = isLocal;
		}
		public boolean isShowTime() {
			return showTime;
		}

		public void setShowTime(boolean showTime) {
			this.showTime = showTime;
		}

		public Integer getQuesRecordID() {
			return quesRecordID;
		}

		public void setQuesRecordID(Integer quesRecordID) {
			this.quesRecordID = quesRecordID;
		}

		public String getLastScore() {
			return lastScore;
		}

		public void setLastScore(String lastScore) {
			this.lastScore = lastScore;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getPaperName() {
			return paperName;
		}

		public void setPaperName(String paperName) {
			this.paperName = paperName;
		}

		public Integer getQuesTotal() {
			return quesTotal;
		}

		public void setQuesTotal(Integer quesTotal) {
			this.quesTotal = quesTotal;
		}

		public Integer getRow() {
			return row;
		}

		public void setRow(Integer row) {
			this.row = row;
		}

		public String getHard() {
			return hard;
		}

		public void setHard(String hard) {
			this.hard = hard;
		}

		public String getUserID() {
			return userID;
		}

		public void setUserID(String userID) {
			this.userID = userID;
		}

		public String getTotalScore() {
			return totalScore;
		}

		public void setTotalScore(String totalScore) {
			this.totalScore = totalScore;
		}

		public String getObjectiveName() {
			return objectiveName;
		}

		public void setObjectiveName(String objectiveName) {
			this.objectiveName = objectiveName;
		}

		public String getPaperViewID() {
			return paperViewID;
		}

		public void setPaperViewID(String paperViewID) {
			this.paperViewID = paperViewID;
		}
	}
}
