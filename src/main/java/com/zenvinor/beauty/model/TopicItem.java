/*
 * Holds a category's id, a title and a name, all strings set directly.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary category to pick (diary/getMyNoteCategory).
 */
public class TopicItem implements Serializable {
	/**
	 * The id to send back when this category is picked; kept as text.
	 */
	private String ncid;
	private String title;
	private String name;

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
