package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of topic/topicList with pictures of type I. A subclass names I, so that fastjson
 * fills the images with that class.
 */
public abstract class BaseTopicPost<I> implements Serializable {
	private String weibo_id;
	private String thumb;
	private String showname;
	private String ctime;
	private String comments;
	private String content;
	/**
	 * Typed List<I>; because the class is abstract, a parser can only build it through a concrete
	 * subclass that fixes I, which gives the pictures their real type.
	 */
	private List<I> images;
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

	public String getShowname() {
		return showname;
	}

	public void setShowname(String showname) {
		this.showname = showname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<I> getImages() {
		return images;
	}

	public void setImages(List<I> images) {
		this.images = images;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}
}
