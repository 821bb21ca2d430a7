/*
 * Holds one deal as fifteen String fields, each with a getter that returns the stored value and a
 * setter that replaces it. No field is derived from another and nothing is parsed, so a price, a
 * count or a flag arrives and leaves as text. No serialVersionUID is declared, so Java derives one
 * from the class shape. Adding or removing a field therefore changes that identity, and copies
 * serialized earlier no longer read back.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A deal of a deal list.
 */
public class GroupBuyDeal implements Serializable {
	private String id;
	private String newversion;
	private String title;
	private String summary;
	/**
	 * team_price and market_price are separate texts. A saving such as 199 minus 99 giving 100
	 * must be computed by the caller after parsing both, and either one may be null.
	 */
	private String team_price;
	private String market_price;
	private String now_number;
	private String p_store;
	private String delivery;
	/**
	 * order_num, case_num and now_number are counts kept as text, so empty or non-numeric values
	 * pass through unchanged.
	 */
	private String order_num;
	private String mechanism;
	private String reser_price;
	private String deposit;
	private String case_num;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNewversion() {
		return newversion;
	}

	public void setNewversion(String newversion) {
		this.newversion = newversion;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getNow_number() {
		return now_number;
	}

	public void setNow_number(String now_number) {
		this.now_number = now_number;
	}

	public String getP_store() {
		return p_store;
	}

	public void setP_store(String p_store) {
		this.p_store = p_store;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getMechanism() {
		return mechanism;
	}

	public void setMechanism(String mechanism) {
		this.mechanism = mechanism;
	}

	public String getReser_price() {
		return reser_price;
	}

	public void setReser_price(String reser_price) {
		this.reser_price = reser_price;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getCase_num() {
		return case_num;
	}

	public void setCase_num(String case_num) {
		this.case_num = case_num;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
