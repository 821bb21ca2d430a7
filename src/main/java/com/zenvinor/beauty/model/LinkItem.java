/*
 * Holds a name and a url as two Strings. The url is stored as given and is neither checked nor
 * opened here.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * A face (emoji) pack: name and download url (info/faces).
 */
public class LinkItem implements Serializable {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
