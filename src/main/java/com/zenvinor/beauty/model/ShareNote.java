/*
 * Holds a found diary entry's id, image, author, day, author thumbnail and comment count, all as
 * strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary entry of the diary search (diary/getSearch).
 */
public class ShareNote implements Serializable {
	/**
	 * The entry's id, kept as text; compare it with equals.
	 */
	private String nid;
	private String imgurl;
	private String username;
	/**
	 * Kept as received; nothing here parses it as a date or day count.
	 */
	private String cday;
	private String thumb;
	/**
	 * A count held as text; parse it before arithmetic.
	 */
	private String total_comments;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCday() {
		return cday;
	}

	public void setCday(String cday) {
		this.cday = cday;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}
}
