/*
 * Holds one entry of a topic list: its id, the author's name and thumbnail, a time, the text, a
 * hot marker, a comment count, and lists of images and tags. Every setter stores the value as
 * given, lists included by reference, so changing a list you passed in also changes this object.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the topic list (topic/topicListWithOrder).
 */
public class PostItem implements Serializable {
	private String weibo_id;
	private String thumb;
	private String uname;
	private String ctime;
	private String content;
	/**
	 * A flag kept as a string rather than a boolean, so callers must compare its text. Its
	 * accepted values are not set here.
	 */
	private String ishot;
	/**
	 * A count held as text; parse it before use.
	 */
	private String comments;
	/**
	 * Uses PhotoPath entries, unlike PostDetail, which uses AlbumPhotoPath.
	 */
	private List<PhotoPath> images;
	private List<TagInfo> tagss;

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIshot() {
		return ishot;
	}

	public void setIshot(String ishot) {
		this.ishot = ishot;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public List<PhotoPath> getImages() {
		return images;
	}

	public void setImages(List<PhotoPath> images) {
		this.images = images;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}
}
