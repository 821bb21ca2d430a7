package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A picture of a searched topic.
 */
public class AlbumPhotoPath implements Serializable {
	private String savepath;

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
}
