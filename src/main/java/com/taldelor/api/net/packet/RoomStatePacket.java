package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15502, answers the voice login 15501 (despite the name): error code 0 is success.
 * Body, little-endian, in this order: errorCode (u8).
 */
public class RoomStatePacket extends Packet {
	private int errorCode;

	public RoomStatePacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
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
