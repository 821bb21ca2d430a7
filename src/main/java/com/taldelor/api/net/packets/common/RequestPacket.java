/*
 * Packet subclass holding only a connection state number set by the caller; nothing is written to
 * its body.
 */
package com.taldelor.api.net.packets.common;

import com.taldelor.api.net.Packet;

/**
 * A local event of the connection to host:port, not sent: connect state -1 connected, 0 closed
 * by stop, 1 reset (a reconnect follows while retries are left).
 */
public class RequestPacket extends Packet {
	/**
	 * Starts at 0 until setConnectState runs, which reads the same as the closed-by-stop state.
	 */
	private int connectState;

	public RequestPacket() {
	}

	public void setConnectState(int connectState) {
		this.connectState = connectState;
	}

	public int getConnectState() {
		return connectState;
	}
}
