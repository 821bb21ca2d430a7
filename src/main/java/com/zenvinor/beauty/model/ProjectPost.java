package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.DataResult;

import java.io.Serializable;

/**
 * A diary entry or ad of the home feed (index/getHomeBody reality).
 */
public class ProjectPost implements Serializable, DataResult {
	private String nid;
	private String uid;
	private String username;
	private String thumb;
	private String created_at;
	private String content;
	private String imgurl;
	private String pointX;
	private String pointY;
	private PointItemInfo point;
	private String doctor;
	private String item_name;
	private String item_price;
	private String hospital;
	private String other;
	private String isZan;
	private String zanNum;
	private String total_comments;
	private String follow;
	private boolean ad;
	private String picture;
	private String id;
	private String title;
	private String spcid;
	private String tehuiid;

	public String getMyId() {
		return nid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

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

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getPointX() {
		return pointX;
	}

	public void setPointX(String pointX) {
		this.pointX = pointX;
	}

	public String getPointY() {
		return pointY;
	}

	public void setPointY(String pointY) {
		this.pointY = pointY;
	}

	public PointItemInfo getPoint() {
		return point;
	}

	public void setPoint(PointItemInfo point) {
		this.point = point;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_price() {
		return item_price;
	}

	public void setItem_price(String item_price) {
		this.item_price = item_price;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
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
