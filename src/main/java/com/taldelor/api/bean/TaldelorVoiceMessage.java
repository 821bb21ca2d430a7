/*
 * Holds the recorded bytes and, once set, their download url. Only the url and the duration
 * survive serialization.
 */
package com.taldelor.api.bean;

import java.io.ByteArrayOutputStream;

/**
 * A recorded voice clip: the AMR data until it is uploaded, then its url. Duration in ms.
 */
public class TaldelorVoiceMessage extends TaldelorMessage {
	private static final long serialVersionUID = 1L;
	private String downloadUrl;
	/**
	 * Set only through setDuration; nothing here derives it from voiceData.
	 */
	private long duration;
	/**
	 * Transient, so a deserialized message has null voice data, and code reading it after a round
	 * trip must check for that.
	 */
	private transient ByteArrayOutputStream voiceData;

	public TaldelorVoiceMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		super(messageID, createTime, target, sender);
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public ByteArrayOutputStream getVoiceData() {
		return voiceData;
	}

	public void setVoiceData(ByteArrayOutputStream voiceData) {
		this.voiceData = voiceData;
	}
}
