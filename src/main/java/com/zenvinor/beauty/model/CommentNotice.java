/*
 * Adds to SentComment only detail, the diary as a LoadableImage, which may be null.
 */
package com.zenvinor.beauty.model;

/**
 * A diary comment the user sent, with the diary it is on.
 */
public class CommentNotice extends SentComment {
	private LoadableImage detail;

	public LoadableImage getDetail() {
		return detail;
	}

	public void setDetail(LoadableImage detail) {
		this.detail = detail;
	}
}
