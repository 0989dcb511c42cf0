/*
 * Describes a paper-creation request for the intelligent route: it stores the constructor's
 * parameter array unchanged and reports the fixed type code 28 and the path
 * /qz/paper/create/intelligent.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesAICreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesAICreatePaperInfo(String[] createPaperParams) {
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		return 28;
	}

	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/intelligent";
	}
}
