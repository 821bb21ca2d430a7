package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A customer service account (diary/getCustomerService).
 */
public class UserSummary implements Serializable {
	private String uid;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
