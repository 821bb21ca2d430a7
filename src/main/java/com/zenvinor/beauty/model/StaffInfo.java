/*
 * Holds one doctor's id, name, thumbnail location, position, department and grade as strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A doctor of the doctor name search (doctor/search).
 */
public class StaffInfo implements Serializable {
	private String user_id;
	private String username;
	/**
	 * Named thumbUrl here, unlike the thumb field of PhysicianInfo, so code moving data between
	 * the two must map the names by hand.
	 */
	private String thumbUrl;
	private String position;
	private String department;
	/**
	 * Text with no fixed scale checked here; compare it as a string, or parse it first.
	 */
	private String grade;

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

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
}
