/*
 * Holds one order's detail as ten String fields, each with a getter that returns the stored value
 * and a setter that replaces it. Nothing is derived here, so totals or dates must be worked out by
 * the caller.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The detail of one order (tehui/getUserOrderDetailInfo).
 */
public class OrderDetail implements Serializable {
	/**
	 * tid and id are separate texts that this class never links, and either may be null on its
	 * own.
	 */
	private String tid;
	private String image;
	private String title;
	private String quantity;
	private String team_price;
	private String summary;
	private String id;
	/**
	 * create_time and pay_time are kept as text in whatever form they were set. Comparing or
	 * formatting them needs parsing outside this class.
	 */
	private String create_time;
	private String pay_time;
	private String card;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}
}
