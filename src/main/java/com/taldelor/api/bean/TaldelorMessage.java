/*
 * Sender, target and message id are fixed at construction; create time, record id and extra data
 * have setters. Subclasses add the content and pass the four shared values up.
 */
package com.taldelor.api.bean;

import java.io.Serializable;

/**
 * Base of every chat message: who sent it to which target, when, and its ids. The record id is the
 * server's position of the message ("n" + index or "o" + id), used to page the history.
 */
public class TaldelorMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String messageID;
	private long createTime;
	private TaldelorTargetable target;
	private TaldelorUser sender;
	/**
	 * Null until setRecordID is called; history paging reads it back through getRecordID.
	 */
	private String recordID;
	/**
	 * Opaque bytes kept with the message, stored and returned as the same array.
	 */
	private byte[] extraData;

	public TaldelorMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		this.messageID = messageID;
		this.createTime = createTime;
		this.target = target;
		this.sender = sender;
	}

	public TaldelorUser getSender() {
		return sender;
	}

	public TaldelorTargetable getTarget() {
		return target;
	}

	public String getMessageID() {
		return messageID;
	}

	public String getRecordID() {
		return recordID;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public byte[] getExtraData() {
		return extraData;
	}

	public void setExtraData(byte[] extraData) {
		this.extraData = extraData;
	}
}
