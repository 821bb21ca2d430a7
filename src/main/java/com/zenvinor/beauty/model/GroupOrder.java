/*
 * Stores a placed order as eight String fields, each set on its own through a setter with no
 * checks between them.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A placed deal order (tehui/order/).
 */
public class GroupOrder implements Serializable {
	private String notice;
	private String title;
	private String origin;
	/**
	 * sn and pay_id are plain text. Nothing here ties them together or checks their format, so
	 * this class accepts an order with one of them set and the other null.
	 */
	private String sn;
	private String pay_id;
	private String team_id;
	private String quantity;
	private String state;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setState(String state) {
		this.state = state;
	}
}
