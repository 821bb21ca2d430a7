/*
 * Pairs a found name with a company string through plain accessors; either may be null when the
 * response leaves it out.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A clinic, doctor or item name found by the tag search (jsearch).
 */
public class CompanyInfo implements Serializable {
	private String name;
	private String company;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
