/*
 * Holds a delivery option's id, name and fee. All three are strings stored unchanged.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A delivery option: id, name and fee (relate_data).
 */
public class RelatedItem implements Serializable {
	private String id;
	private String name;
	/**
	 * The fee is held as text; parse it before adding it to a total.
	 */
	private String relate_data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelate_data() {
		return relate_data;
	}

	public void setRelate_data(String relate_data) {
		this.relate_data = relate_data;
	}
}
