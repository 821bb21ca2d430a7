/*
 * Describes one diary in a list by its cover image, day, author thumb and alias, comment total,
 * owner uid and ncid, all as strings with bare accessors.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary of a diary list (diary/getDiaryNodeList).
 */
public class BeautyDiary implements Serializable {
	private String imgurl;
	private String day;
	private String thumb;
	private String alias;
	/**
	 * A count held as a string; show it as is, or parse it knowing that an absent key leaves null.
	 */
	private String total_comments;
	private String uid;
	private String ncid;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}
}
