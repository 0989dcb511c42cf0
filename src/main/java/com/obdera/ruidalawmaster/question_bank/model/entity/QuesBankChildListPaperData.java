/*
 * Models the exercise-progress answer. Here result is a list of chapters, not a single object, and
 * each ResultDTO carries the chapter's id, name, logo, correct rate and progress text for one row.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/exercise/progress: the chapters of a subject with the user's progress.
 */
public class QuesBankChildListPaperData {

	private Integer code;
	private String msg;
	/**
	 * A List, so an empty list means no chapters and null means the answer had no result array.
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
	 * A chapter; rate is the correct rate in percent, progress a text such as "12/40".
	 */
	public static class ResultDTO {

		private Integer id;	//章节id
		private String name;	//章节名称
		private String logo;	//图标
		/**
		 * Double, so a rate like 87.5 keeps its fraction. It is null when the chapter has no rate
		 * in the answer.
		 */
		private Double rate;	//正确率
		/**
		 * Text, not numbers. To get done and total, split on '/' and parse both parts: "12/40"
		 * gives 12 and 40. Any other shape fails to parse.
		 */
		private String progress;	//进度

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public Double getRate() {
			return rate;
		}

		public void setRate(Double rate) {
			this.rate = rate;
		}

		public String getProgress() {
			return progress;
		}

		public void setProgress(String progress) {
			this.progress = progress;
		}
	}
}
