/*
 * Abstract base for a comment record, created only through subclasses such as ThumbNotice. It
 * mirrors ReceivedReply with the sides swapped: here the "my" fields describe the sender. All
 * values are strings stored unchanged.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A comment the user sent, as the message centre lists it; CommentNotice and ThumbNotice add
 * what it is on.
 */
public abstract class SentComment implements Serializable {
	private String myname;
	private String created_at;
	/**
	 * Kept apart from content, so the user's own comment and the other text can be shown together.
	 */
	private String mycomment;
	private String yourname;
	private String content;
	/**
	 * The thumbnail belongs to the "my" side, the reverse of ReceivedReply, which stores
	 * yourthumb.
	 */
	private String mythumb;
	private String pic;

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
