/*
 * Keeps one diary entry as strings: nid and uid, author name and thumb, content and image url, a
 * point as pointX and pointY, and the doctor, item name, item price, hospital and other text. Only
 * accessors exist, with no parsing or checks.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary entry shown as a card.
 */
public class CommunityPost implements Serializable {
	private String nid;
	private String uid;
	private String username;
	private String thumb;
	private String content;
	private String imgurl;
	/**
	 * The coordinates are strings, so code that places anything by them must parse them; Float or
	 * Integer parsing throws on null or empty text.
	 */
	private String pointX;
	private String pointY;
	private String doctor;
	private String item_name;
	/**
	 * A price held as text, so any sum or comparison needs a parse first.
	 */
	private String item_price;
	private String hospital;
	private String other;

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
}
