/*
 * Holds a diary category's id, image, title and two counts, all as strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary category of a user with its counts (diary/getMyNoteCategory).
 */
public class UserDiaryStats implements Serializable {
	private String ncid;
	private String imgurl;
	private String title;
	/**
	 * Both counts are text; parse them before comparing or adding, and handle null.
	 */
	private String diaryCount;
	private String totalCount;

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDiaryCount() {
		return diaryCount;
	}

	public void setDiaryCount(String diaryCount) {
		this.diaryCount = diaryCount;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
