/*
 * Holds three String values of one activity row with get/set pairs and no checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An activity row of the one-yuan deals list.
 */
public class HuiOneItem implements Serializable {
	private String huiOneName;
	/**
	 * huiOneOverTime and huiOneJoinnum are text, so a time or a count must be parsed by the
	 * caller, which must allow for null.
	 */
	private String huiOneOverTime;
	private String huiOneJoinnum;

	public String getHuiOneName() {
		return huiOneName;
	}

	public void setHuiOneName(String huiOneName) {
		this.huiOneName = huiOneName;
	}

	public String getHuiOneOverTime() {
		return huiOneOverTime;
	}

	public void setHuiOneOverTime(String huiOneOverTime) {
		this.huiOneOverTime = huiOneOverTime;
	}

	public String getHuiOneJoinnum() {
		return huiOneJoinnum;
	}

	public void setHuiOneJoinnum(String huiOneJoinnum) {
		this.huiOneJoinnum = huiOneJoinnum;
	}
}
