/*
 * Holds five String values of a clinic with get/set pairs. They are a subset of DoctorProfile2's
 * fields under the same names (userid, name, thumb, address, grade), without verify, tel or
 * casenum, so values copy across by matching names.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A clinic of the clinic name search (yiyuan/search).
 */
public class HospitalSummary implements Serializable {
	private String userid;
	private String name;
	private String thumb;
	private String address;
	private String grade;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
