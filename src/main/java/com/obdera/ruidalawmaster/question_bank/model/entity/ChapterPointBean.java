/*
 * Holds the chapter and knowledge point of a question as four String fields with plain accessors.
 * It is Serializable, so Java serialization can carry it along with the objects that reference it.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * The chapter and knowledge point of a question.
 */
public class ChapterPointBean implements Serializable {

	/**
	 * Ids are Strings here, while the chapter and point answers in this package use Integer ids,
	 * so matching one against the other needs a conversion.
	 */
	private String chapterID;	//章节id
	private String chapterName;	//章节名称
	private String pointID;	//知识点id
	private String pointName;	//知识点名称

	public String getChapterID() {
		return chapterID;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getPointID() {
		return pointID;
	}

	public void setPointID(String pointID) {
		this.pointID = pointID;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
}
