/*
 * Holds a name and surl as Strings with accessors. The same two names appear in FollowItem, which
 * adds id, colors and follow.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item the user follows (items/getMyFollow).
 */
public class ImageItem implements Serializable {
	private String name;
	private String surl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}
}
