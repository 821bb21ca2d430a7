/*
 * Holds a linked deal's id, title, price and image location as strings set directly by their
 * setters.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A deal linked from a topic (topic/view tehui, extras).
 */
public class ProductInfo implements Serializable {
	private String id;
	private String title;
	/**
	 * A price held as text; parse it before arithmetic, and treat null as possible.
	 */
	private String team_price;
	private String imgurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
