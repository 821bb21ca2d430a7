/*
 * Empty Packet subclass with no fields or body of its own.
 */
package com.taldelor.api.net.packets.common;

import com.taldelor.api.net.Packet;

/**
 * A received packet that is consumed by the transport and not handed to the session.
 */
public class ReplyPacket extends Packet {
	public ReplyPacket() {
	}
}
