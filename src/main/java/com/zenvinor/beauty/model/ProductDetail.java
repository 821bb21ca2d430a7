/*
 * Holds one item's id, name, description, two image paths (surl and burl), colors, three
 * rating-style values and a price. All are strings stored without change. Numeric-looking fields
 * must be parsed by whoever uses them.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item's detail (items/getItemInfo).
 */
public class ProductDetail implements Serializable {
	private String id;
	private String name;
	private String des;
	private String surl;
	private String burl;
	private String colors;
	/**
	 * Stored as text, like attention and safety, so sorting or comparing these values needs
	 * parsing first.
	 */
	private String satisfaction;
	private String attention;
	private String safety;
	/**
	 * Kept as text; parsing can fail on empty or non-numeric input.
	 */
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getSafety() {
		return safety;
	}

	public void setSafety(String safety) {
		this.safety = safety;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
