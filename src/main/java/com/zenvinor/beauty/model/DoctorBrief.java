/*
 * Lists one doctor's user_id, username, thumbUrl, suggested, verify, grade, position, company,
 * department and casenum as strings, with only getters and setters and no checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A doctor of a clinic (yiyuan/getDoctorHospital).
 */
public class DoctorBrief implements Serializable {
	/**
	 * Key spellings are mixed, user_id with an underscore beside camelCase thumbUrl, and each
	 * accessor follows its field, so renaming one shifts which key a bean-based parser binds.
	 */
	private String user_id;
	private String username;
	private String thumbUrl;
	private String suggested;
	private String verify;
	private String grade;
	private String position;
	private String company;
	private String department;
	/**
	 * casenum is a string, so counting or sorting by it needs a parse that allows for null or
	 * empty text.
	 */
	private String casenum;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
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

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}
}
