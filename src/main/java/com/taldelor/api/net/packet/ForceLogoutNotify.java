/*
 * Carries the reason for a server-side logout; LoginConnection ends the login with getCode as the
 * event's code.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15100, server to client: the user was logged out by the server, with a reason code.
 * Body, little-endian, in this order: code (u8).
 */
public class ForceLogoutNotify extends Packet {
	private int code;

	public ForceLogoutNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setCode(int code) {
		this.code = code;
		getBuffer().put((byte) code);
	}

	@Override
	public void parse() {
		super.parse();
		// Read unsigned, so codes 0 to 255 come through unchanged.
		code = readUnsignedByte();
	}

	public int getCode() {
		return code;
	}
}
