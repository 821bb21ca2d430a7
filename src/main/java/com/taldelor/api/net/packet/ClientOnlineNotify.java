/*
 * Carries the user name that tells the user server the client is online. NioTransport keeps a copy
 * of each one it writes, and the keep-alive task resends that copy.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15006, client to user server: the user is online (sent after login and as keep-alive); a
 * layout of this SDK.
 * Body, little-endian, in this order: username (u8-length UTF-8).
 */
public class ClientOnlineNotify extends Packet {
	private String username;

	public ClientOnlineNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Writes on every call, so call it once per packet.
	 */
	public void setUsername(String username) {
		this.username = username;
		writeString(username);
	}

	@Override
	public void parse() {
		super.parse();
		username = readString();
	}

	public String getUsername() {
		return username;
	}
}
