/*
 * Holds four int counters and one string for the current user, each with its own getter and
 * setter.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * Unread counters and points of the current user (user/getSettingInfo).
 */
public class UnreadStats implements Serializable {
	/**
	 * Primitive ints start at 0, so an unset counter reads as nothing unread rather than as null.
	 */
	private int messageNotReadCount;
	private int zixunNotReadCount;
	private int commnetTotal;
	private int zanNotReadTotal;
	/**
	 * Unlike the counters, this is a string and can be null; parse it before any arithmetic.
	 */
	private String jifen;

	public int getMessageNotReadCount() {
		return messageNotReadCount;
	}

	public void setMessageNotReadCount(int messageNotReadCount) {
		this.messageNotReadCount = messageNotReadCount;
	}

	public int getZixunNotReadCount() {
		return zixunNotReadCount;
	}

	public void setZixunNotReadCount(int zixunNotReadCount) {
		this.zixunNotReadCount = zixunNotReadCount;
	}

	public int getCommnetTotal() {
		return commnetTotal;
	}

	public void setCommnetTotal(int commnetTotal) {
		this.commnetTotal = commnetTotal;
	}

	public int getZanNotReadTotal() {
		return zanNotReadTotal;
	}

	public void setZanNotReadTotal(int zanNotReadTotal) {
		this.zanNotReadTotal = zanNotReadTotal;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
}
