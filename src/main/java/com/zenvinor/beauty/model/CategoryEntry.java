/*
 * Pairs a tag name with its itemlevel, both strings, so any level comparison must parse itemlevel
 * first.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item tag: name and level.
 */
public class CategoryEntry implements Serializable {
	private String name;
	private String itemlevel;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getItemlevel() {
		return itemlevel;
	}

	public void setItemlevel(String itemlevel) {
		this.itemlevel = itemlevel;
	}
}
