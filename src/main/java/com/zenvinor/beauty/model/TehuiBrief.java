/*
 * Holds a banner's picture, id, title, spcid and tehuiid. ProjectPost carries fields with the same
 * names for its ad entries.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A home banner entry (index/getBanner).
 */
public class TehuiBrief implements Serializable {
	private String picture;
	/**
	 * Banner id, separate from tehuiid; the two hold different values and must not be swapped.
	 */
	private String id;
	private String title;
	/**
	 * Stored as text; this class gives no meaning to empty or null.
	 */
	private String spcid;
	private String tehuiid;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpcid() {
		return spcid;
	}

	public void setSpcid(String spcid) {
		this.spcid = spcid;
	}

	public String getTehuiid() {
		return tehuiid;
	}

	public void setTehuiid(String tehuiid) {
		this.tehuiid = tehuiid;
	}
}
