/*
 * Models the real-question-year answer as an envelope whose result is a plain list of year
 * strings. The nested Year pairs one year with a selected flag for a screen that lets the user
 * pick years.
 */
package com.obdera.ruidalawmaster.question_bank.model.entity;

import java.util.List;

/**
 * Answer of /qz/getRealQuestionYear: the years that have real exam questions, e.g. ["2023","2022"].
 */
public class RealQuestionYears {

	private Integer code;
	private String msg;
	/**
	 * Years stay Strings rather than numbers, matching Year.year, so one Year can be built per
	 * entry without parsing.
	 */
	private List<String> result;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<String> getResult() {
		return result;
	}

	public void setResult(List<String> result) {
		this.result = result;
	}

	/**
	 * A year on the range screen and whether it is chosen.
	 */
	public static class Year {

		private String year;
		/**
		 * A primitive boolean, so a new Year starts unselected (false).
		 */
		private boolean selected;

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
