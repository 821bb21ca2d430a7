/*
 * A serializable record of one device picture, so a list of them can travel as an Intent extra.
 */
package com.zenvinor.beauty.fragment.chat.imagelib;

import java.io.Serializable;

/**
 * One picture on the device, as the picker lists and returns it. The item with no path is the
 * blank entry at the head of each album.
 */
public class ImageItem implements Serializable {

	/**
	 * Name of the album folder the picture belongs to.
	 */
	public String folderName;
	public long size;
	public String name;
	public String path;
	/**
	 * Whether the picture is checked in the picker. The activity gathers all checked items across
	 * albums from this flag.
	 */
	public boolean selected;

	/**
	 * Needed to build items with no values, such as an album's blank head entry.
	 */
	public ImageItem() {
	}

	public ImageItem(String folderName, long size, String name, String path, boolean selected) {
		this.folderName = folderName;
		this.size = size;
		this.name = name;
		this.path = path;
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ImageItem [folderName=" + folderName + ", size=" + size + ", name=" + name
				+ ", path=" + path + ", selected=" + selected + "]";
	}
}
