/*
 * Models the basic-counts answer: an envelope with code and msg, and a Result holding three boxed
 * counts for errors, collections and notes.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

/**
 * Answer of /qz/exercise/basic: how many errors, collections and notes the user has in a subject.
 */
public class QuesBasicData {

	private Integer code;
	private String msg;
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
		 * All three counts are boxed Integers. A count missing from the answer stays null, and
		 * assigning it to an int throws NullPointerException, so default it to 0 first.
		 */
		private Integer error;	//错题数量
		private Integer collect;	//收藏数量
		private Integer note;	//笔记数量

		public Integer getError() {
			return error;
		}

		public void setError(Integer error) {
			this.error = error;
		}

		public Integer getCollect() {
			return collect;
		}

		public void setCollect(Integer collect) {
			this.collect = collect;
		}

		public Integer getNote() {
			return note;
		}

		public void setNote(Integer note) {
			this.note = note;
		}
	}
}
