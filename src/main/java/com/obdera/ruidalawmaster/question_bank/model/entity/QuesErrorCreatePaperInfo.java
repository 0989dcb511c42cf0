package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesErrorCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	/**
	 * Returns the shared array from the base class.
	 */
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesErrorCreatePaperInfo(String[] createPaperParams) {
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		// Fixed type code that goes with the error path below.
		return 43;
	}

	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/error";
	}
}
