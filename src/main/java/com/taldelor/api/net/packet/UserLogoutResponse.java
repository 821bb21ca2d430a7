package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15005, answers 15004; this layout is the SDK's own.
 * Body, little-endian, in this order: errorCode (u8).
 */
public class UserLogoutResponse extends Packet {
	private int errorCode;

	public UserLogoutResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		getBuffer().put((byte) errorCode);
	}

	@Override
	public void parse() {
		super.parse();
		errorCode = readUnsignedByte();
	}

	public int getErrorCode() {
		return errorCode;
	}
}
