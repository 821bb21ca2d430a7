/*
 * Names a group and holds its CategoryChild list, which can be null when the response has no
 * children, so callers should check before iterating.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * An item group with its items (items/allItems).
 */
public class CategoryItem implements Serializable {
	private String name;
	private List<CategoryChild> child;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CategoryChild> getChild() {
		return child;
	}

	public void setChild(List<CategoryChild> child) {
		this.child = child;
	}
}
