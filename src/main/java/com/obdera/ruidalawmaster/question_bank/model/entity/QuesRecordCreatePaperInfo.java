/*
 * Describes a paper-creation request for the analysis route, reporting the fixed type code 14 and
 * the path /qz/paper/create/analysis. Both constructors store the inherited paper name and
 * parameter array, and the longer constructor also stores the inherited paperScoreID.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesRecordCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesRecordCreatePaperInfo(String paperName, String[] createPaperParams) {
		this.paperName = paperName;
		this.createPaperParams = createPaperParams;
	}

	/**
	 * Sets paperScoreID, which the two-argument constructor leaves at its inherited default.
	 */
	public QuesRecordCreatePaperInfo(String paperName, int questionNum, int difficulty, int userScore, int paperScore, int paperScoreID, String[] createPaperParams) {

		this.paperName = paperName;
		this.paperScoreID = paperScoreID;
		this.createPaperParams = createPaperParams;
	}

	@Override
	public int getCreatePaperType() {
		return 14;
	}
	
	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/analysis";
	}
}
