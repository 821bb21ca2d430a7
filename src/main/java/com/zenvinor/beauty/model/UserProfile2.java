package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A user's diary home header (diary/getMyNoteCategoryUserInfo).
 */
public class UserProfile2 implements Serializable {
	private String username;
	private String followerCount;
	private String funCount;
	private String thumb;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFollowerCount() {
		return followerCount;
	}

	public void setFollowerCount(String followerCount) {
		this.followerCount = followerCount;
	}

	public String getFunCount() {
		return funCount;
	}

	public void setFunCount(String funCount) {
		this.funCount = funCount;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
