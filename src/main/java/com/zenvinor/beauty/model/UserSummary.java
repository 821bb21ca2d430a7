package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A customer service account (diary/getCustomerService).
 */
public class UserSummary implements Serializable {
	private String uid;
	private String username;
	private String thumb;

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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
