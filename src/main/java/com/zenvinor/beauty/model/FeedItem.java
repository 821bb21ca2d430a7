/*
 * Pairs the notice's own text fields with a nested LoadableImage held in detail, and stores and
 * returns every value as given. LoadableImage is Serializable too, so serializing a FeedItem
 * writes the nested image object along with the strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A like notice of the message centre.
 */
public class FeedItem implements Serializable {
	private String type;
	private String contentid;
	/**
	 * detail holds a reference, not a copy, because getDetail returns the stored object. A change
	 * made through getDetail().setImgurl(...) is seen by every holder of this FeedItem. detail may
	 * also be null, so callers should check it before reading imgurl.
	 */
	private LoadableImage detail;
	private String username;
	private String created_at;
	private String content;
	private String pic;
	private String myname;
	private String thumb;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public LoadableImage getDetail() {
		return detail;
	}

	public void setDetail(LoadableImage detail) {
		this.detail = detail;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
