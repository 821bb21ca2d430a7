/*
 * Keeps a category's title, description, image url, alias and thumb as strings, with no logic
 * beyond plain accessors.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary category's detail (diary/getNoteCategoryDetail).
 */
public class ArticleInfo implements Serializable {
	private String title;
	private String desc;
	private String imgurl;
	/**
	 * Named is, with accessors getIs and setIs, to match the key; nothing here gives its values a
	 * meaning.
	 */
	private String is;
	private String alias;
	private String thumb;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getIs() {
		return is;
	}

	public void setIs(String is) {
		this.is = is;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
