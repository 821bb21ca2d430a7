/*
 * The content is one string, null until setText, because the constructor takes only the fields all
 * messages share.
 */
package com.taldelor.api.bean;

public class TaldelorTextMessage extends TaldelorMessage {
	private static final long serialVersionUID = 1L;
	private String text;

	public TaldelorTextMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		super(messageID, createTime, target, sender);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
