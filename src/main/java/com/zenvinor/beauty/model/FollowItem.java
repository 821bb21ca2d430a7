/*
 * Holds five String values of one item with get/set pairs and no validation.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item the user can follow.
 */
public class FollowItem implements Serializable {
	private String id;
	private String name;
	private String surl;
	private String colors;
	/**
	 * follow is text rather than a boolean, so toggling it means writing a new string through
	 * setFollow. Nothing here limits it to a fixed set of values.
	 */
	private String follow;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}
}
