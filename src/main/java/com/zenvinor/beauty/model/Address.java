/*
 * Holds one address as plain strings, with a getter and setter per field and no checks, so any
 * value can be null when the response leaves a key out. Because it is Serializable, an instance
 * can be passed whole in an Intent or Bundle.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A delivery address (tehui/getAddress).
 */
public class Address implements Serializable {
	private String id;
	private String province;
	private String name;
	private String city;
	private String area;
	private String street;
	/**
	 * Kept as a string under the underscored key spelling; no code here reads it as a flag, so
	 * callers decide what its values mean.
	 */
	private String default_android;
	private String zipcode;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDefault_android() {
		return default_android;
	}

	public void setDefault_android(String default_android) {
		this.default_android = default_android;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
