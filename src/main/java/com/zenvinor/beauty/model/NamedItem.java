/*
 * Keeps a single String name with accessors. The value starts null and is stored as given.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A hot item of the question items (items/getQuestionItems hot).
 */
public class NamedItem implements Serializable {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
