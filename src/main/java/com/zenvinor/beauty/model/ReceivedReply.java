/*
 * Abstract base for a reply record, so it is only ever created through a subclass. It holds both
 * parties' names, a date, the earlier comment, the reply text, one party's thumbnail and a
 * picture. Subclasses add the target of the reply.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A reply to one of the user's comments, as the message centre lists it; CommentReply and
 * InteractionMessage add what it is on.
 */
public abstract class ReceivedReply implements Serializable {
	/**
	 * "your" fields and "my" fields name the two sides of the exchange; keep them paired with one
	 * another when filling them.
	 */
	private String yourname;
	private String created_at;
	/**
	 * Stored apart from content, so the earlier comment and the new reply text can be shown side
	 * by side.
	 */
	private String yourcomment;
	private String myname;
	private String content;
	private String yourthumb;
	/**
	 * Null when the message carries no picture; check it before loading.
	 */
	private String pic;

	public String getYourname() {
		return yourname;
	}

	public void setYourname(String yourname) {
		this.yourname = yourname;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getYourcomment() {
		return yourcomment;
	}

	public void setYourcomment(String yourcomment) {
		this.yourcomment = yourcomment;
	}

	public String getMyname() {
		return myname;
	}

	public void setMyname(String myname) {
		this.myname = myname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getYourthumb() {
		return yourthumb;
	}

	public void setYourthumb(String yourthumb) {
		this.yourthumb = yourthumb;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
