/*
 * Carries one booking as strings: the doctor's name, position, thumb and grade beside the
 * booking's date, phone, alias, remark, age and state. Nothing is parsed or checked, so dates and
 * ages stay text and any field may be null.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A booked appointment with a doctor (customer/yuyueList).
 */
public class Appointment implements Serializable {
	private String doctorName;
	private String position;
	/**
	 * A string as received, with no date parsing here, so sorting or comparing by it needs a parse
	 * first.
	 */
	private String yuyueDate;
	private String phone;
	private String alias;
	private String remark;
	/**
	 * Age and grade are strings too, so numeric use needs a parse that can fail on empty or
	 * missing values.
	 */
	private String age;
	private String state;
	private String grade;
	private String thumb;
	private String id;

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getYuyueDate() {
		return yuyueDate;
	}

	public void setYuyueDate(String yuyueDate) {
		this.yuyueDate = yuyueDate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
