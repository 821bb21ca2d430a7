/*
 * Extends CommunityPost with a date, a tag point, like and comment counters and a follow state. It
 * also holds a second group of fields (picture, id, title, spcid, tehuiid) with the same names as
 * TehuiBrief, plus a boolean that marks the entry as an ad. It implements DataResult, and its id
 * for that role comes from the inherited nid.
 */
package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.DataResult;

/**
 * A diary entry or ad of the home feed (index/getHomeBody reality): the fields of CommunityPost
 * with the date, like state, tag point and the ad's fields.
 */
public class ProjectPost extends CommunityPost implements DataResult {
	private String created_at;
	/**
	 * Null unless a point was set, so check it before reading its coordinates.
	 */
	private PointItemInfo point;
	/**
	 * Kept as a string rather than a boolean, so like state must be read by comparing text.
	 */
	private String isZan;
	private String zanNum;
	private String total_comments;
	private String follow;
	/**
	 * A primitive boolean, so it starts as false; an entry counts as an ad only once setAd(true)
	 * is called.
	 */
	private boolean ad;
	private String picture;
	/**
	 * This id is separate from the inherited nid that getMyId returns; the two must not be
	 * confused.
	 */
	private String id;
	private String title;
	private String spcid;
	private String tehuiid;

	/**
	 * Returns the inherited nid, not the id field, so two entries that share a nid report the same
	 * id here.
	 */
	public String getMyId() {
		return getNid();
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public PointItemInfo getPoint() {
		return point;
	}

	public void setPoint(PointItemInfo point) {
		this.point = point;
	}

	public String getIsZan() {
		return isZan;
	}

	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}

	public String getTotal_comments() {
		return total_comments;
	}

	public void setTotal_comments(String total_comments) {
		this.total_comments = total_comments;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public boolean isAd() {
		return ad;
	}

	public void setAd(boolean ad) {
		this.ad = ad;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpcid() {
		return spcid;
	}

	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}

	public String getTehuiid() {
		return tehuiid;
	}

	public void setTehuiid(String tehuiid) {
		this.tehuiid = tehuiid;
	}
}
