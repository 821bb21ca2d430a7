/*
 * Holds a picked province, city and district as strings, plus two further item fields.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A province/city/district picked in a region picker.
 */
public class RegionInfo implements Serializable {
	/**
	 * Each level is set on its own, so a partial pick (a province with no city) is a state this
	 * class allows.
	 */
	private String province;
	private String city;
	private String district;
	/**
	 * Stored as given; this class links it to no other field.
	 */
	private String itemS;
	private String itemF;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getItemS() {
		return itemS;
	}

	public void setItemS(String itemS) {
		this.itemS = itemS;
	}

	public String getItemF() {
		return itemF;
	}
}
