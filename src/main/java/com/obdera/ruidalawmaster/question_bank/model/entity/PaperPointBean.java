/*
 * Holds the id and name of one knowledge point as Strings with plain accessors. It is Serializable
 * so it can be written out together with the objects that hold it.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * A knowledge point a question belongs to.
 */
public class PaperPointBean implements Serializable {

	private String pointID;	//知识点id
	private String pointName;	//知识点名称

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
