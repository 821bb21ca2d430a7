/*
 * Pairs a saved picture path with its caption text. Both are plain Strings stored as given, and
 * either one can be null.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A topic picture and its caption.
 */
public class ImageInfo implements Serializable {
	private String savepath;
	private String info;

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
