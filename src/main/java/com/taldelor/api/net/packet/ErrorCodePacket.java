/*
 * Base for answers that carry only a result byte; subclasses supply the command, and setErrorCode
 * and parse write and read that single byte.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * An answer whose body is an error code alone: error code 0 is success.
 * Body, little-endian: errorCode (u8).
 */
public abstract class ErrorCodePacket extends Packet {
	private int errorCode;

	protected ErrorCodePacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
		// Written as one byte and read back unsigned, so for example 200 comes back as 200, not
		// -56.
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
