package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A picture of an item topic.
 */
public class GalleryPhotoPath implements Serializable {
	private String savepath;

	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}
}
