/*
 * Holds an item tag's name, image path and colors, plus a selection flag that the screen toggles.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item tag that can be selected.
 */
public class SelectableColor implements Serializable {
	private String id;
	private String name;
	private String surl;
	private String colors;
	/**
	 * A primitive boolean, so every tag starts unselected until setbSelected(true) is called.
	 */
	private boolean bSelected;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public boolean isbSelected() {
		return bSelected;
	}

	public void setbSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}
}
