/*
 * Describes one tag placed on a photo: where it sits, plus what it points to. Every value is a
 * string assigned unchanged.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A photo's tag: position, item, price, doctor and clinic.
 */
public class PointItemInfo implements Serializable {
	/**
	 * The coordinates arrive as strings, so layout code must parse them. A null or non-numeric
	 * value is not caught here.
	 */
	private String points_x;
	private String points_y;
	private String items;
	/**
	 * The price is text, not a number, so formatting or summing it means parsing first, and that
	 * can fail on bad input.
	 */
	private String price;
	private String doctor;
	private String yiyuan;

	public String getPoints_x() {
		return points_x;
	}

	public void setPoints_x(String points_x) {
		this.points_x = points_x;
	}

	public String getPoints_y() {
		return points_y;
	}

	public void setPoints_y(String points_y) {
		this.points_y = points_y;
	}

	public String getItems() {
		return items;
	}

	public void setItems(String items) {
		this.items = items;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDoctor() {
		return doctor;
	}

	public void setDoctor(String doctor) {
		this.doctor = doctor;
	}

	public String getYiyuan() {
		return yiyuan;
	}

	public void setYiyuan(String yiyuan) {
		this.yiyuan = yiyuan;
	}
}
