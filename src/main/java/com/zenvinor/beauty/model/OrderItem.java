/*
 * Holds one list row as seven Strings with get/set pairs. It shares id, title, quantity,
 * team_price and image with OrderDetail under the same names.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An order or coupon of the user's lists.
 */
public class OrderItem implements Serializable {
	private String id;
	private String delivery;
	private String title;
	/**
	 * quantity and team_price are text. A line total, such as quantity 2 times team_price 150
	 * giving 300, exists only after the caller parses both, and null or non-numeric input fails at
	 * that step.
	 */
	private String quantity;
	private String team_price;
	private String express;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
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

	public String getExpress() {
		return express;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
