/*
 * Carries one doctor's profile as nine plain string fields, each with a direct getter and setter.
 * The setters check nothing and convert nothing, so any field may be null or empty. Callers must
 * do their own parsing, even for values that look numeric.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A doctor of a deal (tehui physician).
 */
public class PhysicianInfo implements Serializable {
	private String username;
	private String states;
	private String position;
	private String company;
	private String skilled;
	/**
	 * A count held as text: parse it before any arithmetic, and handle null or non-numeric input,
	 * since nothing here does.
	 */
	private String casenum;
	private String grade;
	private String thumb;
	/**
	 * Identifier kept as a string, so comparing it with another id must use equals, not ==.
	 */
	private String user_id;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getSkilled() {
		return skilled;
	}

	public void setSkilled(String skilled) {
		this.skilled = skilled;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
