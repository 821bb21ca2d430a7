package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15504, answers 15503.
 * Body, little-endian, in this order: errorCode (u8).
 */
public class VoiceLogoutResponse extends Packet {
	private int errorCode;

	public VoiceLogoutResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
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
