/*
 * Delivered as a Packet like the other connection events; its code is fixed when the event is
 * made.
 */
package com.taldelor.api.net.connection.event;

import com.taldelor.api.net.Packet;

/**
 * The connection to the server is closed, with the code of the logout or failure that closed it.
 */
public class CloseEvent extends Packet {
	private int code;

	public CloseEvent(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
