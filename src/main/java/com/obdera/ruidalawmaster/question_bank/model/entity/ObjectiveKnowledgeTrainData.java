/*
 * Models the knowledge-training answer for one chapter: an envelope with code and msg, and a
 * Result with chapter-level counts, two averaged percentages and a list of PointList entries.
 * Counts are boxed Integers and percentages are Doubles, so each can be null when the answer
 * leaves it out. The point list repeats total and practised counts per knowledge point, so a
 * caller can show per-point progress next to the chapter totals.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/getKnowledgeByChapter and /qz/getFxKnowledgeByChapter: the user's statistics of one chapter and its knowledge points.
 */
public class ObjectiveKnowledgeTrainData {

	private Integer code;
	private String msg;
	/**
	 * Holds the chapter statistics. It stays null when the answer carries none, so check it before
	 * reading the counts.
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

	/**
	 * Counts of the chapter; mastery and rate are percentages (0-100).
	 */
	public static class Result {

		/**
		 * The total, practised, wrong and not-done counts are separate values. This class computes
		 * none of them from the others.
		 */
		private Integer qzChapterCount;	//章节题目总数
		private Integer userQzChapterCount;	//已练习题数
		private Integer userErrorQzCount;	//错题数
		private Integer userNotDoneCount;	//未做题数
		/**
		 * These two counts are kept apart from the chapter total above; nothing here requires them
		 * to add up to it.
		 */
		private Integer fxQuestionCount;	//真题数量
		private Integer ffxQuestionCount;	//模拟题数量
		/**
		 * Double, unlike the Integer rates in HomeworkOtherInfo, so it can carry fractions such as
		 * 66.7. Format it before display, or Double.toString may print many digits.
		 */
		private Double chapterMastery;	//章节平均掌握度
		private Double chapterRate;	//章节平均正确率
		/**
		 * Null when the answer has no point array; empty when the chapter has no points.
		 */
		private List<PointList> pointList;

		public Integer getQzChapterCount() {
			return qzChapterCount;
		}

		public void setQzChapterCount(Integer qzChapterCount) {
			this.qzChapterCount = qzChapterCount;
		}

		public Integer getUserQzChapterCount() {
			return userQzChapterCount;
		}

		public void setUserQzChapterCount(Integer userQzChapterCount) {
			this.userQzChapterCount = userQzChapterCount;
		}

		public Integer getUserErrorQzCount() {
			return userErrorQzCount;
		}

		public void setUserErrorQzCount(Integer userErrorQzCount) {
			this.userErrorQzCount = userErrorQzCount;
		}

		public Integer getUserNotDoneCount() {
			return userNotDoneCount;
		}

		public void setUserNotDoneCount(Integer userNotDoneCount) {
			this.userNotDoneCount = userNotDoneCount;
		}

		public Integer getFxQuestionCount() {
			return fxQuestionCount;
		}

		public void setFxQuestionCount(Integer fxQuestionCount) {
			this.fxQuestionCount = fxQuestionCount;
		}

		public Integer getFfxQuestionCount() {
			return ffxQuestionCount;
		}

		public void setFfxQuestionCount(Integer ffxQuestionCount) {
			this.ffxQuestionCount = ffxQuestionCount;
		}

		public Double getChapterMastery() {
			return chapterMastery;
		}

		public void setChapterMastery(Double chapterMastery) {
			this.chapterMastery = chapterMastery;
		}

		public Double getChapterRate() {
			return chapterRate;
		}

		public void setChapterRate(Double chapterRate) {
			this.chapterRate = chapterRate;
		}

		public List<PointList> getPointList() {
			return pointList;
		}

		public void setPointList(List<PointList> pointList) {
			this.pointList = pointList;
		}

		/**
		 * A knowledge point of the chapter.
		 */
		public static class PointList {

			private Integer id;	//知识点id
			private String name;	//知识点名称
			/**
			 * Together with userQzPointCount this gives per-point progress, e.g. 3 of 12. Dividing
			 * them as ints truncates 3/12 to 0, and throws ArithmeticException when this count is
			 * 0. Unboxing either value while it is null throws NullPointerException.
			 */
			private Integer qzPointCount;	//题目总数
			private Integer userQzPointCount;	//已练习题数
			/**
			 * A percentage for this point, like chapterMastery for the whole chapter. It is not
			 * derived from the two counts above.
			 */
			private Double pointMastery;	//掌握度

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

			public Integer getQzPointCount() {
				return qzPointCount;
			}

			public void setQzPointCount(Integer qzPointCount) {
				this.qzPointCount = qzPointCount;
			}

			public Integer getUserQzPointCount() {
				return userQzPointCount;
			}

			public void setUserQzPointCount(Integer userQzPointCount) {
				this.userQzPointCount = userQzPointCount;
			}

			public Double getPointMastery() {
				return pointMastery;
			}

			public void setPointMastery(Double pointMastery) {
				this.pointMastery = pointMastery;
			}
		}
	}
}
