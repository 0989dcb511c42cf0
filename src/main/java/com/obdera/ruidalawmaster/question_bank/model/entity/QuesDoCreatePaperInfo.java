/*
 * Describes a paper-creation request for the point route. The constructor fills the inherited
 * paper name, chapter ID and parameter array, and the overrides report the fixed type code 29 and
 * the path /qz/paper/create/point.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesDoCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesDoCreatePaperInfo(String paperName, int chapterID, String[] createPaperParams) {
		this.chapterID = chapterID;
		this.paperName = paperName;
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		return 29;
	}

	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/point";
	}
}
