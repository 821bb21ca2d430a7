/*
 * Keeps a single String name with a getter and setter. It starts null and accepts any value.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A sort option of the deal filters (tehui/getcate sort).
 */
public class IdNameItem implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
