/*
 * Carries eight text values about one doctor through plain getter and setter pairs. Nothing is
 * parsed, checked or defaulted, so each field stays null until its setter runs. Implementing
 * Serializable lets the whole object be written out and read back with Java serialization.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A doctor linked from a topic (topic/view doctor).
 */
public class DoctorInfo implements Serializable {
	/**
	 * Every field is a String, including grade and verify, so callers that treat them as numbers
	 * or flags must parse them and must cope with null.
	 */
	private String uid;
	private String uname;
	private String company;
	private String content;
	private String cdate;
	private String thumb;
	private String verify;
	private String grade;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCdate() {
		return cdate;
	}

	public void setCdate(String cdate) {
		this.cdate = cdate;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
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
}
