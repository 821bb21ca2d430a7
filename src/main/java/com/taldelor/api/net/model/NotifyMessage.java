/*
 * A message whose payload is raw notify bytes, kept for the caller to decode by the leading
 * NotifyType byte; everything else comes from the base message.
 */
package com.taldelor.api.net.model;

import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorUser;

/**
 * A group invite, application or answer sent as an EMT_NOTIFY message; the data is its notify
 * payload (NotifyType byte first).
 */
public class NotifyMessage extends TaldelorMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setData; the array is stored as given.
	 */
	private byte[] data;

	public NotifyMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		super(messageID, createTime, target, sender);
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getNotifyData() {
		return data;
	}
}
