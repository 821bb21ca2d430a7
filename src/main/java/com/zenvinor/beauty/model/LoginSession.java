/*
 * Holds the signed-in account as seven String fields with plain accessors, none of them checked.
 * sessionid and uid sit beside profile values such as username and thumb. No serialVersionUID is
 * declared, so Java derives one from the class shape. Adding or renaming a field here then stops
 * copies serialized earlier from reading back.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The signed-in account from user/signin or user/reg; kept in preferences.
 */
public class LoginSession implements Serializable {
	private String sessionid;
	private String uid;
	private String username;
	private String zixun;
	private String phone;
	private String thumb;
	private String phonetime;

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getZixun() {
		return zixun;
	}

	public void setZixun(String zixun) {
		this.zixun = zixun;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPhonetime() {
		return phonetime;
	}

	public void setPhonetime(String phonetime) {
		this.phonetime = phonetime;
	}
}
