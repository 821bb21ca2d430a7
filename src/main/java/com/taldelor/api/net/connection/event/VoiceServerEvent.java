/*
 * Carries a change in a voice server connection to the session as a packet, so it travels the same
 * queue as server packets; LoginConnection builds it.
 */
package com.taldelor.api.net.connection.event;

import com.taldelor.api.net.Packet;

/**
 * The connection to a voice server changed: status -1 connected, 0 closed by stop, 1 lost. The
 * server is the packet's name (host) and index (port).
 */
public class VoiceServerEvent extends Packet {
	private int status;

	public VoiceServerEvent(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
