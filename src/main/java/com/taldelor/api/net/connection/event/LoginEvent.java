/*
 * Carried as a Packet through the connection's event path, and its code can't change after
 * construction.
 */
package com.taldelor.api.net.connection.event;

import com.taldelor.api.net.Packet;

/**
 * The result of a login: code 0 is success, another code is the server's error code or 304 when
 * the server could not be reached.
 */
public class LoginEvent extends Packet {
	private int code;

	public LoginEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
