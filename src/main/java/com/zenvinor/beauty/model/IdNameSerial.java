/*
 * Has the same single name field as IdNameItem and IdNamePair, but the three types are unrelated
 * and can't be used in place of each other.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A category of the deal filters (tehui/getcate cates).
 */
public class IdNameSerial implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
