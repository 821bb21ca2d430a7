/*
 * Adds one String contentid to what ReceivedReply provides, with a plain getter and setter.
 */
package com.zenvinor.beauty.model;

/**
 * A reply to the user's topic comment.
 */
public class InteractionMessage extends ReceivedReply {
	private String contentid;

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}
}
