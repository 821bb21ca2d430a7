/*
 * Carries six String values of a related deal through get/set pairs, with no checks and no
 * defaults.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A related deal shown on a deal's detail (product_data).
 */
public class GroupBuyItem implements Serializable {
	private String title;
	private String team_price;
	private String market_price;
	private String now_number;
	/**
	 * The picture is held as imgurl here, while GroupBuyDeal and HuiDetail call it image. Code
	 * that copies between these types must map the field by hand.
	 */
	private String imgurl;
	private String id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
