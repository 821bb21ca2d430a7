/*
 * Mirrors one stored category row as the strings id, pid, name, surl and burl with bare accessors;
 * any meaning of pid, surl or burl comes from the code that fills the row.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * An item category row of the local database.
 */
public class CategoryItem2 implements Serializable {
	private String id;
	private String pid;
	private String name;
	private String surl;
	private String burl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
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

	public String getBurl() {
		return burl;
	}

	public void setBurl(String burl) {
		this.burl = burl;
	}
}
