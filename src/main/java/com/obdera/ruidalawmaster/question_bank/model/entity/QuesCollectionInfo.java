/*
 * Models the collection overview answer: an envelope whose result is a list of chapters. Each
 * chapter carries its collected-question count, the joined question ids and a list of Point
 * entries with their own counts. The shape matches QuesNoteChapterInfo field for field, but the
 * two are separate types, so a change to one answer's format has to be made in its own class.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/collect/overview: chapters holding collected questions, each with its knowledge points.
 */
public class QuesCollectionInfo {

	private Integer code;
	private String msg;
	/**
	 * Null when the answer has no result array; empty when nothing is collected.
	 */
	private List<Result> result;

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

	public List<Result> getResult() {
		return result;
	}

	public void setResult(List<Result> result) {
		this.result = result;
	}

	/**
	 * A chapter; count is the number of collected questions in it, question the ids of those questions joined by commas.
	 */
	public static class Result {

		private Integer id;	//章节id
		private String name;	//章节名称
		private Integer count;	//题目数量
		/**
		 * To get the ids, split on ',' and parse each part: "4,9" gives 4 and 9. Splitting an
		 * empty string yields one empty element, so check for empty before parsing.
		 */
		private String question;	//题目id
		/**
		 * Named point here, whereas the error-book chapter list calls its equivalent pointList, so
		 * code handling both cannot share one accessor.
		 */
		private List<Point> point;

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

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}

		public String getQuestion() {
			return question;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public List<Point> getPoint() {
			return point;
		}

		public void setPoint(List<Point> point) {
			this.point = point;
		}

		/**
		 * A knowledge point of the chapter.
		 */
		public static class Point {

			private Integer id;	//知识点id
			private String name;	//知识点名称
			/**
			 * Collected questions under this point only. It is a separate value from the chapter
			 * count and is not summed into it here.
			 */
			private Integer count;	//题目数量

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

			public Integer getCount() {
				return count;
			}

			public void setCount(Integer count) {
				this.count = count;
			}
		}
	}
}
