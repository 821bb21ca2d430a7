/*
 * Gathers a topic's author, time, title and url with its tag, doctor and image lists, and
 * implements ZanItem alongside its isZan and zanNum fields. There are only plain getters and
 * setters, and any list may be null when the response has none.
 */
package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.ZanItem;

import java.io.Serializable;
import java.util.List;

/**
 * A topic's detail (topic/view data).
 */
public class ArticleDetail implements Serializable, ZanItem {
	private String weibo_id;
	private String uid;
	private String uname;
	private String thumb;
	private String ctime;
	private String title;
	private String url;
	/**
	 * The doubled s matches the key spelling, and the getter and setter keep it, so renaming them
	 * changes which key a bean-based parser binds.
	 */
	private List<TagInfo> tagss;
	private List<DoctorInfo> doctor;
	private List<ImageInfo> images;
	/**
	 * isZan and zanNum are strings, not a boolean and an int, so code that toggles or counts must
	 * convert them itself.
	 */
	private String isZan;
	private String zanNum;

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}

	public List<DoctorInfo> getDoctor() {
		return doctor;
	}

	public void setDoctor(List<DoctorInfo> doctor) {
		this.doctor = doctor;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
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
}
