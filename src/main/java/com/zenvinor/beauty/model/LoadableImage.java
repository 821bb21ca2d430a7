/*
 * Holds nid and imgurl as Strings. FeedItem nests an instance in its detail field, and PhotoItem
 * uses the same name nid for its own id.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary photo (diary/getDiaryBackgroundList).
 */
public class LoadableImage implements Serializable {
	private String nid;
	private String imgurl;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
