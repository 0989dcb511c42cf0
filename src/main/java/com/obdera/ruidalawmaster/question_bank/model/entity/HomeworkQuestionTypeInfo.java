/*
 * Groups the questions of one question type under its id and name. Serializing it also serializes
 * the list it holds.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of questions of one type in a paper (single choice, multiple choice ...).
 */
public class HomeworkQuestionTypeInfo implements Serializable {

	private String typeID;	//题型id
	private String typeName;	//题型名称
	/**
	 * Declared as ArrayList, which is Serializable, rather than List. Serializing this object
	 * writes every HomeworkQuestionInfo in it, so that type must also be Serializable or a
	 * NotSerializableException is thrown.
	 */
	private ArrayList<HomeworkQuestionInfo> questionList;	//题目列表

	public String getTypeID() {
		return typeID;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public ArrayList<HomeworkQuestionInfo> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(ArrayList<HomeworkQuestionInfo> questionList) {
		this.questionList = questionList;
	}
}
