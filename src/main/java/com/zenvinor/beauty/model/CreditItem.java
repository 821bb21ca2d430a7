/*
 * Pairs a voucher id with its credit, both kept as strings, so adding up credits needs a parse
 * first.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A redeemed voucher and its credit (tehui/voucher).
 */
public class CreditItem implements Serializable {
	private String id;
	private String credit;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}
}
