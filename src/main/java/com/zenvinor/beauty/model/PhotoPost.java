/*
 * Adds the author's name, a thumbnail and a creation time to the inherited PhotoItem fields.
 * Because it is a subclass, an instance can go anywhere a PhotoItem is expected.
 */
package com.zenvinor.beauty.model;

/**
 * A diary entry with its photo, tag point and like state: the fields of PhotoItem with the
 * author and the date.
 */
public class PhotoPost extends PhotoItem {
	private String username;
	private String thumb;
	/**
	 * Kept exactly as received; nothing here parses or checks the date format, so a null or
	 * malformed value passes through.
	 */
	private String created_at;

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

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
}
