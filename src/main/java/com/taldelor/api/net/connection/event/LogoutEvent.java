/*
 * A Packet like LoginEvent and CloseEvent; its code has no setter, so it stays what the sender
 * gave.
 */
package com.taldelor.api.net.connection.event;

import com.taldelor.api.net.Packet;

/**
 * The user is logged out: code 0 after a logout the user asked for, otherwise the reason (the
 * server's kick code, or 304 when the connection was lost).
 */
public class LogoutEvent extends Packet {
	private int code;

	public LogoutEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
