/*
 * The content is raw bytes with no encoding chosen here. richText is null until setRichText, and
 * the same array is stored and returned.
 */
package com.taldelor.api.bean;

public class TaldelorRichTextMessage extends TaldelorMessage {
	private static final long serialVersionUID = 1L;
	private byte[] richText;

	public TaldelorRichTextMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		super(messageID, createTime, target, sender);
	}

	public byte[] getRichText() {
		return richText;
	}

	public void setRichText(byte[] richText) {
		this.richText = richText;
	}
}
