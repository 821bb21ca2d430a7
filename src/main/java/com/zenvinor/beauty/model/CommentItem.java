/*
 * Holds one comment (author thumb and name, floor, text, time, picture, and reply, delete and zan
 * states, all as strings) plus the CommentItem it answers. It implements DataResult, and getMyId
 * returns the same id as getId.
 */
package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.DataResult;

import java.io.Serializable;

/**
 * A comment on a topic (comments/Gcomments); replay is the comment it answers.
 */
public class CommentItem implements Serializable, DataResult {
	private String id;
	private String thumb;
	private String uname;
	private String floor;
	private String comment;
	/**
	 * cTime with a lowercase c yields getcTime and setcTime, as in ChatMessage.
	 */
	private String cTime;
	/**
	 * is_reply, is_delete and isZan stay strings, and nothing here turns them into booleans, so
	 * callers compare the text.
	 */
	private String is_reply;
	/**
	 * Recursive: an answered comment can carry its own replay, so walking the chain should stop at
	 * null.
	 */
	private CommentItem replay;
	private String picture;
	private String is_delete;
	private String isZan;
	private String zanNum;

	public String getMyId() {
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getIs_reply() {
		return is_reply;
	}

	public void setIs_reply(String is_reply) {
		this.is_reply = is_reply;
	}

	public CommentItem getReplay() {
		return replay;
	}

	public void setReplay(CommentItem replay) {
		this.replay = replay;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public String getIsZan() {
		return isZan;
	}

	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	public String getZanNum() {
		return zanNum;
	}

	public void setZanNum(String zanNum) {
		this.zanNum = zanNum;
	}
}
