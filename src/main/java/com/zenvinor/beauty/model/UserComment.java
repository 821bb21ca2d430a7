/*
 * Holds the id, name and thumbnail of the doctor who answers. All three are strings set directly.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The doctor who answers a consultation (doctorV2/getAns data).
 */
public class UserComment implements Serializable {
	/**
	 * Kept as a string, so compare it with equals.
	 */
	private String uid;
	private String uname;
	private String thumb;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
