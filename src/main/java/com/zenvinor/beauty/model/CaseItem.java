/*
 * Stores a case's author name, comment total, image and thumb urls, ncid and uid as strings, with
 * plain accessors and no checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary case shown on a deal's detail (note).
 */
public class CaseItem implements Serializable {
	private String myname;
	private String total_comments;
	/**
	 * The _url suffix follows the key names; these fields hold the values as given, and nothing
	 * here builds or checks a url.
	 */
	private String imgurl_url;
	private String thumb_url;
	private String ncid;
	private String uid;

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getImgurl_url() {
		return imgurl_url;
	}

	public void setImgurl_url(String imgurl_url) {
		this.imgurl_url = imgurl_url;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
