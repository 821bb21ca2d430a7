package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A user's own profile as shown on the profile detail screen.
 */
public class UserProfile implements Serializable {
	private String thumb;
	private String jifen;
	private String totalCountDay;
	private String alias;
	private String sex;
	private String city;
	private String phone;
	private String username;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getTotalCountDay() {
		return totalCountDay;
	}

	public void setTotalCountDay(String totalCountDay) {
		this.totalCountDay = totalCountDay;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
