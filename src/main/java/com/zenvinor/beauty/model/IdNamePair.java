/*
 * Holds one String name and nothing else. The getter returns it as set, or null before any call to
 * setName.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A city of the deal filters (tehui/getcate citys).
 */
public class IdNamePair implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
