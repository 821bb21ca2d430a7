/*
 * Wraps the single fuid string of a stored reply, with one getter and one setter.
 */
package com.zenvinor.beauty.model;

import java.io.Serializable;

/**
 * The stored reply of doctor/talk.
 */
public class PrivateMessage implements Serializable {
	private String fuid;

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}
}
