/*
 * Stores a user's uid, username, thumb and follow state as Strings with plain accessors. None is
 * checked, and each is null until set.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A user who liked a diary entry, with the follow state.
 */
public class FollowUser implements Serializable {
	private String uid;
	private String username;
	private String thumb;
	/**
	 * As in FollowItem, this flag is a String, so callers compare text instead of testing a
	 * boolean.
	 */
	private String follow;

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

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}
}
