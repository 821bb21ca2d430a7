/*
 * Pairs a heading string with its list of choice strings.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A sort heading with its choices.
 */
public class SortFilter implements Serializable {
	private String sort;
	/**
	 * Stored by reference, so editing the caller's list changes these choices too.
	 */
	private List<String> list;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
