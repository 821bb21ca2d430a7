/*
 * Keeps the full image bytes, a thumbnail and the download url side by side. None of them is
 * transient, so serializing the message also writes both byte arrays.
 */
package com.taldelor.api.bean;

/**
 * The image itself is uploaded; the message carries its url and a small thumbnail.
 */
public class TaldelorImageMessage extends TaldelorMessage {
	private static final long serialVersionUID = 1L;
	/**
	 * The arrays are stored and returned as the same objects, so a caller that changes them
	 * changes the message.
	 */
	private byte[] imageData;
	private byte[] thumbnailData;
	private String downloadUrl;

	public TaldelorImageMessage(String messageID, long createTime, TaldelorTargetable target, TaldelorUser sender) {
		super(messageID, createTime, target, sender);
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public byte[] getThumbnailData() {
		return thumbnailData;
	}

	public void setThumbnailData(byte[] thumbnailData) {
		this.thumbnailData = thumbnailData;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
