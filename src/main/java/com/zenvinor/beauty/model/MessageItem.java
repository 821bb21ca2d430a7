/*
 * Holds one comment as ten String fields with accessors and also implements DataResult. Its
 * getMyId hands out cid, the same value that getCid returns.
 */
package com.zenvinor.beauty.model;

import com.zenvinor.beauty.diary.zan.DataResult;

import java.io.Serializable;

/**
 * A comment on a diary entry (diary/getCommentList).
 */
public class MessageItem implements Serializable, DataResult {
	private String cid;
	private String fromusername;
	private String fromuid;
	private String tousername;
	private String thumb;
	/**
	 * isreply is text, not a boolean, so callers compare its string value and must allow for null.
	 */
	private String isreply;
	private String content;
	private String created_at;
	/**
	 * isZan and zanNum are independent Strings. A caller that changes one must update the other
	 * itself, because no method here derives either from the other.
	 */
	private String isZan;
	private String zanNum;

	/**
	 * Returns cid itself, so it equals getCid at every moment and is null until setCid runs.
	 * Changing cid also changes the id seen through DataResult.
	 */
	public String getMyId() {
		return cid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFromusername() {
		return fromusername;
	}

	public void setFromusername(String fromusername) {
		this.fromusername = fromusername;
	}

	public String getFromuid() {
		return fromuid;
	}

	public void setFromuid(String fromuid) {
		this.fromuid = fromuid;
	}

	public String getTousername() {
		return tousername;
	}

	public void setTousername(String tousername) {
		this.tousername = tousername;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getIsreply() {
		return isreply;
	}

	public void setIsreply(String isreply) {
		this.isreply = isreply;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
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
