/*
 * Models the error-book overview answer: an envelope with code and msg, and a ResultDTO with three
 * error counts, a per-subject list and a per-chapter list. Each chapter entry nests its knowledge
 * points. All nested types are static, so each can be created without an instance of its enclosing
 * class. Every number is a boxed Integer, so a value absent from the answer stays null.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/error/overview: error counts of today, this week and in all, the spread over the subjects and the chapters with their knowledge points.
 */
public class ObjectiveErrorBookData {

	/**
	 * Boxed, so it stays null when the answer carries no code; unboxing it then throws
	 * NullPointerException.
	 */
	private Integer code;
	private String msg;
	private ResultDTO result;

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

	public ResultDTO getResult() {
		return result;
	}

	public void setResult(ResultDTO result) {
		this.result = result;
	}

	public static class ResultDTO {

		/**
		 * The three counts arrive as separate values; none is computed from the lists below, so
		 * they need not equal the sum of the subject or chapter counts.
		 */
		private Integer dayCount;	//今日错题
		private Integer weekCount;	//本周错题
		private Integer totalCount;	//全部错题
		/**
		 * One entry per subject. The list is null when the answer has no such array, so check it
		 * before iterating.
		 */
		private List<CourseErrorCouDTO> courseErrorCou;
		/**
		 * One entry per chapter, each with its own point breakdown; null when absent, like the
		 * subject list.
		 */
		private List<ChapterAndPointsDTO> chapterAndPoints;

		public Integer getDayCount() {
			return dayCount;
		}

		public void setDayCount(Integer dayCount) {
			this.dayCount = dayCount;
		}

		public Integer getWeekCount() {
			return weekCount;
		}

		public void setWeekCount(Integer weekCount) {
			this.weekCount = weekCount;
		}

		public Integer getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(Integer totalCount) {
			this.totalCount = totalCount;
		}

		public List<CourseErrorCouDTO> getCourseErrorCou() {
			return courseErrorCou;
		}

		public void setCourseErrorCou(List<CourseErrorCouDTO> courseErrorCou) {
			this.courseErrorCou = courseErrorCou;
		}

		public List<ChapterAndPointsDTO> getChapterAndPoints() {
			return chapterAndPoints;
		}

		public void setChapterAndPoints(List<ChapterAndPointsDTO> chapterAndPoints) {
			this.chapterAndPoints = chapterAndPoints;
		}

		/**
		 * Errors in one subject.
		 */
		public static class CourseErrorCouDTO {

			/**
			 * Subject id as an Integer, unlike the String ids in ChapterPointBean.
			 */
			private Integer id;	//科目id
			private String name;	//科目名称
			private Integer count;	//错题数量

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

		/**
		 * Errors in one chapter; question holds the ids of the wrong questions joined by commas.
		 */
		public static class ChapterAndPointsDTO {

			private Integer id;	//章节id
			private String name;	//章节名称
			private Integer count;	//错题数量
			/**
			 * To get the ids, split on ',' and parse each part. For example "12,15,31" gives 12,
			 * 15 and 31. String.split on an empty string returns one empty element rather than
			 * none, so Integer.parseInt on that element throws NumberFormatException unless the
			 * empty case is checked first.
			 */
			private String question;	//题目id
			/**
			 * Knowledge points inside this chapter. Their counts are separate values and are not
			 * summed into the chapter count here.
			 */
			private List<PointListDTO> pointList;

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

			public List<PointListDTO> getPointList() {
				return pointList;
			}

			public void setPointList(List<PointListDTO> pointList) {
				this.pointList = pointList;
			}

			/**
			 * Errors in one knowledge point.
			 */
			public static class PointListDTO {

				private Integer id;	//知识点id
				private String name;	//知识点名称
				/**
				 * Errors under this point alone; null when absent, so unbox with care.
				 */
				private Integer count;	//错题数量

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
}
