/*
 * Reply to a request to speak: an error code, a speak id and a flag, written by setResult and read
 * by parse in that order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15310, answers 15309: error code 0 is success, with the speak id.
 * Body, little-endian, in this order: errorCode (u8), speakId (i64), flag (i64).
 */
public class RoomVoiceBeginResponse extends Packet {
	private int errorCode;
	private long speakId;
	private long flag;

	public RoomVoiceBeginResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, long speakId, long flag) {
		this.errorCode = errorCode;
		this.speakId = speakId;
		this.flag = flag;
		// Cut to one byte; parse reads it unsigned, so 0 to 255 round-trip.
		getBuffer().put((byte) errorCode);
		getBuffer().putLong(speakId);
		getBuffer().putLong(flag);
	}

	@Override
	public void parse() {
		super.parse();
		// The two longs follow the one code byte, so speakId always starts at body offset 1.
		errorCode = readUnsignedByte();
		speakId = readLong();
		flag = readLong();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public long getSpeakId() {
		return speakId;
	}

	public long getFlag() {
		return flag;
	}
}
