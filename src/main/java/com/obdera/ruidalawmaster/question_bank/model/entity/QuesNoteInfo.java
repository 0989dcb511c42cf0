/*
 * Models the note list answer: an envelope around a Result that wraps a single list of Note
 * entries. Each entry links a note to its question and carries the point name, the content and the
 * update time as text.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/note/overview and /qz/note/search: one page of the user's notes.
 */
public class QuesNoteInfo {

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

	/**
	 * One page of notes, newest first.
	 */
	public static class Result {

		/**
		 * Holds the notes of one page; an empty list is a page with no notes.
		 */
		private List<Note> note;

		public List<Note> getNote() {
			return note;
		}

		public void setNote(List<Note> note) {
			this.note = note;
		}

		/**
		 * A note written on one question; updateTime is "yyyy-MM-dd HH:mm:ss".
		 */
		public static class Note {

			/**
			 * noteID names the note itself and questionID the question it was written on, so
			 * several notes can point to one question.
			 */
			private Integer noteID;
			private Integer questionID;
			private String pointName;	//知识点名称
			private String noteContent;	//笔记内容
			/**
			 * Kept as text. Because the pattern puts the largest unit first at fixed width,
			 * comparing two values as Strings orders them the same way as comparing the times they
			 * stand for.
			 */
			private String updateTime;	//更新时间

			public Integer getNoteID() {
				return noteID;
			}

			public void setNoteID(Integer noteID) {
				this.noteID = noteID;
			}

			public Integer getQuestionID() {
				return questionID;
			}

			public void setQuestionID(Integer questionID) {
				this.questionID = questionID;
			}

			public String getPointName() {
				return pointName;
			}

			public void setPointName(String pointName) {
				this.pointName = pointName;
			}

			public String getNoteContent() {
				return noteContent;
			}

			public void setNoteContent(String noteContent) {
				this.noteContent = noteContent;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}
		}
	}
}
