/*
 * Holds a topic's id, time, pictures and content, and nests further ArticleBlock items in split,
 * so one object can stand for a topic with its parts.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the grouped topic list, with its split topics.
 */
public class ArticleBlock implements Serializable {
	private String weibo_id;
	private String newtime;
	private String type_pic;
	private String pic;
	private String content;
	/**
	 * Recursive: each split entry has its own split, which may be null or empty, and code walking
	 * it should stop on either.
	 */
	private List<ArticleBlock> split;

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getType_pic() {
		return type_pic;
	}

	public void setType_pic(String type_pic) {
		this.type_pic = type_pic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<ArticleBlock> getSplit() {
		return split;
	}

	public void setSplit(List<ArticleBlock> split) {
		this.split = split;
	}
}
