/*
 * User-server login reply: setResult writes an error code and a session id, and parse reads both
 * but keeps only the error code.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15003, answers 15002: error code 0 is success, with the session id; this layout is the SDK's own.
 * Body, little-endian, in this order: errorCode (u8), sessionId (i64).
 */
public class UserLoginResponse extends Packet {
	private int errorCode;

	public UserLoginResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, long sessionId) {
		this.errorCode = errorCode;
		getBuffer().put((byte) errorCode);
		getBuffer().putLong(sessionId);
	}

	@Override
	public void parse() {
		super.parse();
		errorCode = readUnsignedByte();
		// Read so the position ends after the body; the value is not kept.
		readLong(); // sessionId
	}

	public int getErrorCode() {
		return errorCode;
	}
}
