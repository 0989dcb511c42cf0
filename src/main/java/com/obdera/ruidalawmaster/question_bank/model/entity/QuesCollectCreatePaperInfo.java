/*
 * Describes a paper-creation request for the collect route: it stores the constructor's parameter
 * array unchanged and reports the fixed type code 46 and the path /qz/paper/create/collect.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesCollectCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesCollectCreatePaperInfo(String[] createPaperParams) {
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		return 46;
	}
	
	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/collect";
	}
}
