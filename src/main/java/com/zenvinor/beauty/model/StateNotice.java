/*
 * Pairs a state code with its notice text. Both are strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A reply's state code and notice text.
 */
public class StateNotice implements Serializable {
	/**
	 * Compare as text; no codes are defined in this class.
	 */
	private String state;
	private String notice;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
