/*
 * Adds to ReceivedReply only detail, the diary as a LoadableImage, which may be null when absent.
 */
package com.zenvinor.beauty.model;

/**
 * A reply to the user's diary comment, with the diary it is on.
 */
public class CommentReply extends ReceivedReply {
	private LoadableImage detail;

	public LoadableImage getDetail() {
		return detail;
	}

	public void setDetail(LoadableImage detail) {
		this.detail = detail;
	}
}
