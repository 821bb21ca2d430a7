/*
 * The username is fixed at construction and is the user's identity. Nickname, icon, sex, user id
 * and extra info change through setters. CustomerService extends this class, so what holds here
 * holds there.
 */
package com.taldelor.api.bean;

import java.io.Serializable;

/**
 * A chat user, equal to another by username.
 */
public class TaldelorUser implements TaldelorTargetable, Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	private String nickName;
	private String userIcon;
	/**
	 * Defaults to NOT_SET, so getSex returns null only after setSex(null).
	 */
	private TaldelorSex sex = TaldelorSex.NOT_SET;
	private long userID;
	private String extraInfo;

	public TaldelorUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public TaldelorSex getSex() {
		return sex;
	}

	public void setSex(TaldelorSex sex) {
		this.sex = sex;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * equals and hashCode both go through String.valueOf, so they agree, and a null username does
	 * not throw.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof TaldelorUser && String.valueOf(username).equals(String.valueOf(((TaldelorUser) o).username));
	}

	@Override
	public int hashCode() {
		return String.valueOf(username).hashCode();
	}

	/**
	 * Returns the raw username, which may be null.
	 */
	@Override
	public String toString() {
		return username;
	}
}
