/*
 * Gathers a clinic's profile as strings (alias, thumb, verify, grade, casenum, rconsult, ryuyue,
 * doctorNum, project and description text, hours, phone, address, created and utags) plus a list
 * of album image strings. Only getters and setters exist, and any value may be null when the
 * response omits it.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A clinic's detail (yiyuan/infos).
 */
public class ClinicDetail implements Serializable {
	private String alias;
	private String thumb;
	private String verify;
	private String grade;
	/**
	 * casenum, rconsult, ryuyue and doctorNum are strings even where they look numeric, so parse
	 * them before any arithmetic and allow for null or empty text.
	 */
	private String casenum;
	private String rconsult;
	private String ryuyue;
	private String projectIntroduction;
	/**
	 * A list of plain strings under the key's own spelling, ablum, which the field and accessors
	 * use as is; it may be null.
	 */
	private List<String> ablum;
	/**
	 * Spelled descrition to match the key; changing the spelling in the accessors would change
	 * what a bean-based parser binds.
	 */
	private String descrition;
	private String shophours;
	private String tel;
	private String address;
	private String created;
	private String doctorNum;
	private String utags;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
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

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	public String getRconsult() {
		return rconsult;
	}

	public void setRconsult(String rconsult) {
		this.rconsult = rconsult;
	}

	public String getRyuyue() {
		return ryuyue;
	}

	public void setRyuyue(String ryuyue) {
		this.ryuyue = ryuyue;
	}

	public String getProjectIntroduction() {
		return projectIntroduction;
	}

	public void setProjectIntroduction(String projectIntroduction) {
		this.projectIntroduction = projectIntroduction;
	}

	public List<String> getAblum() {
		return ablum;
	}

	public void setAblum(List<String> ablum) {
		this.ablum = ablum;
	}

	public String getDescrition() {
		return descrition;
	}

	public void setDescrition(String descrition) {
		this.descrition = descrition;
	}

	public String getShophours() {
		return shophours;
	}

	public void setShophours(String shophours) {
		this.shophours = shophours;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getDoctorNum() {
		return doctorNum;
	}

	public void setDoctorNum(String doctorNum) {
		this.doctorNum = doctorNum;
	}

	public String getUtags() {
		return utags;
	}

	public void setUtags(String utags) {
		this.utags = utags;
	}
}
