package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A diary comment the user sent, with the diary it is on.
 */
public class CommentNotice implements Serializable {
	private LoadableImage detail;
	private String myname;
	private String created_at;
	private String mycomment;
	private String yourname;
	private String content;
	private String mythumb;
	private String pic;

	public LoadableImage getDetail() {
		return detail;
	}

	public void setDetail(LoadableImage detail) {
		this.detail = detail;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getMycomment() {
		return mycomment;
	}

	public void setMycomment(String mycomment) {
		this.mycomment = mycomment;
	}

	public String getYourname() {
		return yourname;
	}

	public void setYourname(String yourname) {
		this.yourname = yourname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMythumb() {
		return mythumb;
	}

	public void setMythumb(String mythumb) {
		this.mythumb = mythumb;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
