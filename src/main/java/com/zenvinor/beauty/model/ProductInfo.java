package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A deal linked from a topic (topic/view tehui, extras).
 */
public class ProductInfo implements Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
