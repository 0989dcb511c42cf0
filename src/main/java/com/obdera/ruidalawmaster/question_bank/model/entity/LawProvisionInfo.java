/*
 * Holds one cited provision as its raw text plus separate name and content parts. Nothing here
 * splits or joins them, so whoever fills the object must keep the three fields consistent.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * One law provision cited by a question, taken from "name#info".
 */
public class LawProvisionInfo implements Serializable {

	private String proData;	//原始文本
	private String proName;	//法条名称
	private String proInfo;	//法条内容

	public String getProData() {
		return proData;
	}

	public void setProData(String proData) {
		this.proData = proData;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProInfo() {
		return proInfo;
	}

	public void setProInfo(String proInfo) {
		this.proInfo = proInfo;
	}
}
