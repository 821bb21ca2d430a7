/*
 * Describes one clinic with eight String fields. Each getter returns the stored value and each
 * setter replaces it without checks, so null and empty strings are kept exactly as given.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A clinic of the clinic search (yiyuan/search).
 */
public class DoctorProfile2 implements Serializable {
	/**
	 * userid identifies the entry in this type, while DoctorInfo uses uid for its id. Code that
	 * moves values between the two types must map the names by hand.
	 */
	private String userid;
	private String name;
	private String thumb;
	private String verify;
	private String grade;
	private String address;
	private String tel;
	private String casenum;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}
}
