/*
 * Carries one diary entry as sixteen String fields with accessors and implements DataResult, where
 * getMyId returns nid. The fields cover ids (nid, uid, ncid), content and two picture texts, a
 * point pair, and texts such as doctor, item_name, item_price and hospital. The isZan, zanNum and
 * total_comments values are stored exactly as given, like every other field.
 */
package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.DataResult;

import java.io.Serializable;

/**
 * A diary entry of a day (diary/getDiaryList). PhotoPost adds its author and date.
 */
public class PhotoItem implements Serializable, DataResult {
	private String nid;
	private String uid;
	private String ncid;
	private String content;
	private String imgurl;
	/**
	 * imgurl and sImgUrl are separate picture texts. Neither is derived from the other, so setting
	 * one leaves the other unchanged.
	 */
	private String sImgUrl;
	/**
	 * pointX and pointY are kept as text, so using them as a position needs parsing, for example
	 * "0.5" to 0.5f. This class fixes neither their range nor their unit.
	 */
	private String pointX;
	private String pointY;
	private String doctor;
	private String item_name;
	private String item_price;
	private String hospital;
	private String other;
	private String isZan;
	private String zanNum;
	private String total_comments;

	/**
	 * Returns nid itself, so the DataResult id always equals getNid and is null until setNid runs.
	 */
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

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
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

	/**
	 * The lower-case s in getsImgUrl keeps the bean property name sImgUrl. A getter named
	 * getSImgUrl would be read as SImgUrl.
	 */
	public String getsImgUrl() {
		return sImgUrl;
	}

	public void setsImgUrl(String sImgUrl) {
		this.sImgUrl = sImgUrl;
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
}
