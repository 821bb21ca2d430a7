/*
 * Groups a topic's id, text, images and tags. Both lists are kept by reference: the setter stores
 * the caller's list and the getter hands back that same list.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the topic search (topic/topicSearch).
 */
public class PostDetail implements Serializable {
	private String weibo_id;
	private String content;
	/**
	 * Entries here are AlbumPhotoPath, not the PhotoPath used by PostItem, so the two image lists
	 * cannot be swapped.
	 */
	private List<AlbumPhotoPath> images;
	/**
	 * May be null if never set; iterate only after a null check.
	 */
	private List<TagInfo> tagss;

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<AlbumPhotoPath> getImages() {
		return images;
	}

	public void setImages(List<AlbumPhotoPath> images) {
		this.images = images;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}
}
