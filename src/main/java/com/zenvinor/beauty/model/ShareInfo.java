/*
 * Holds one topic's id, a url, text and a list of tags for display in a feed.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the home feed (index/getHomeBody piazza).
 */
public class ShareInfo implements Serializable {
	private String weibo_id;
	/**
	 * A single url, unlike the image lists of PostItem and PostDetail; null if none was set.
	 */
	private String url;
	private String content;
	private List<TagInfo> tagss;

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<TagInfo> getTagss() {
		return tagss;
	}

	public void setTagss(List<TagInfo> tagss) {
		this.tagss = tagss;
	}
}
