/*
 * Adds a content id to SentComment, naming what the comment is on.
 */
package com.zenvinor.beauty.model;

/**
 * A topic comment the user sent.
 */
public class ThumbNotice extends SentComment {
	private String contentid;

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
}
