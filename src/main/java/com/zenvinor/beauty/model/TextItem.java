/*
 * Wraps one string and returns it from toString, so the tab shows exactly that text.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A tab title; toString gives the text that the tab shows.
 */
public class TextItem implements Serializable {
	private String text;

	public TextItem(String text) {
		this.text = text;
	}

	/**
	 * Returns the field directly, so a null text gives null.
	 */
	public String toString() {
		return text;
	}
}
