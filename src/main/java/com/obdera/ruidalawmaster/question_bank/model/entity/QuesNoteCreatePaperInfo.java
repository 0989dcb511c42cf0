/*
 * Describes a paper-creation request for the note route: it stores the constructor's parameter
 * array unchanged and reports the fixed type code 48 and the path /qz/paper/create/note.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * 创建试卷信息类
 * */


public class QuesNoteCreatePaperInfo extends BaseCreatePaperInfo implements Serializable {
	
	@Override
	public String[] getCreatePaperParams() {
		return createPaperParams;
	}
	
	public QuesNoteCreatePaperInfo(String[] createPaperParams) {
		this.createPaperParams = createPaperParams;
	}
	
	@Override
	public int getCreatePaperType() {
		return 48;
	}
	
	@Override
	public String getCreatePaperUrl() {
		return "/qz/paper/create/note";
	}
	
	private int noteType;
	
}
