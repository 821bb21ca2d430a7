/*
 * Reply to the stop-speaking request: a one-byte error code and the room id, written by setResult
 * and read by parse.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15315, answers 15314: error code 0 is success.
 * Body, little-endian, in this order: errorCode (u8), roomId (i64).
 */
public class RoomVoiceEndResponse extends Packet {
	private int errorCode;
	private long roomId;

	public RoomVoiceEndResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, long roomId) {
		this.errorCode = errorCode;
		this.roomId = roomId;
		// Only the low 8 bits are sent; parse reads them unsigned, so 0 to 255 round-trip and 256
		// would arrive as 0.
		getBuffer().put((byte) errorCode);
		getBuffer().putLong(roomId);
	}

	@Override
	public void parse() {
		super.parse();
		errorCode = readUnsignedByte();
		roomId = readLong();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public long getRoomId() {
		return roomId;
	}
}
