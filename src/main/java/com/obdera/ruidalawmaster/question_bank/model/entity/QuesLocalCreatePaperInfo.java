/*
 * Describes a paper-creation request built from a locally cached QuestionPaperRecord. The
 * constructor stores the record together with the inherited chapter ID, paper name and parameter
 * array. The overrides report type code 39 and an empty path, unlike the other create-paper
 * classes here, which return a /qz/paper/create route.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import com.obdera.ruidalawmaster.question_bank.database.QuestionPaperRecord;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesLocalCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	/**
	 * The local record this request is built from. It can be swapped later with setCacheBean, and
	 * no null check is made.
	 */
	private QuestionPaperRecord cacheBean;
	
	public QuestionPaperRecord getCacheBean() {
		return cacheBean;
	}
	
	public void setCacheBean(QuestionPaperRecord cacheBean) {
		this.cacheBean = cacheBean;
	}
	
	public QuesLocalCreatePaperInfo(QuestionPaperRecord cacheBean, int chapterID, String paperName, String[] createPaperParams) {
		this.cacheBean = cacheBean;
		this.chapterID = chapterID;
		this.paperName = paperName;
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		return 39;
	}

	@Override
	public String getCreatePaperUrl() {
		return "";
	}
}
