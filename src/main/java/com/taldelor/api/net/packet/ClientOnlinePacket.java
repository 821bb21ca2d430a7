/*
 * A packet with no body that NioTransport treats like an online notify, storing it as the
 * keep-alive when it is written.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15505, keep-alive to a voice server (not sent by this SDK).
 * No body fields.
 */
public class ClientOnlinePacket extends Packet {
	public ClientOnlinePacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
