/*
 * Extends BaseTopicPost with ImageInfo as its type argument, so its images are ImageInfo values.
 * It adds a title and a total count.
 */
package com.zenvinor.beauty.model;

/**
 * A topic of a user's topic list (topic/getMyTopicList).
 */
public class PostDetail2 extends BaseTopicPost<ImageInfo> {
	private String title;
	/**
	 * The count is a string; parse it before comparing or doing arithmetic with it.
	 */
	private String totalCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
