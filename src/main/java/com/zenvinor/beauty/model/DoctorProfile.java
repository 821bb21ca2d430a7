/*
 * Holds a doctor's detail as nine independent String fields with get/set pairs. No method reads
 * another field, so values can be set in any order and none depends on the rest. Because the class
 * is Serializable, the object can go through Java serialization as a whole.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A doctor's detail (doctor/uinfo/).
 */
public class DoctorProfile implements Serializable {
	private String username;
	private String thumb;
	private String position;
	private String grade;
	private String verify;
	private String suggested;
	private String skilled;
	/**
	 * casenum and tconsult are text like the rest. A count shown or compared as a number has to be
	 * parsed by the caller, which must handle null and non-numeric input.
	 */
	private String casenum;
	private String tconsult;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getSuggested() {
		return suggested;
	}

	public void setSuggested(String suggested) {
		this.suggested = suggested;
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

	public String getTconsult() {
		return tconsult;
	}

	public void setTconsult(String tconsult) {
		this.tconsult = tconsult;
	}
}
