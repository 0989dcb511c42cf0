/*
 * Holds one option of a question as a key and its text. It is Serializable so it can be written
 * out with the question that owns it.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.io.Serializable;

/**
 * One option of a question, e.g. key "A".
 */
public class QuestionOption implements Serializable {

	/**
	 * Plain String, so multi-answer strings like "AC" are matched against these keys character by
	 * character.
	 */
	private String optionKey;	//选项A,B,C,D
	private String optionValue;	//选项值

	public String getOptionKey() {
		return optionKey;
	}

	public void setOptionKey(String optionKey) {
		this.optionKey = optionKey;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}
}
