/*
 * Holds a tag string with one more string, named other, beside it.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A tag of a topic.
 */
public class TagInfo implements Serializable {
	private String tag;
	private String other;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
