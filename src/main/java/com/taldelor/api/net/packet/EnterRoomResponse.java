/*
 * Carries the answer to entering a room; setResult writes the three values in wire order and parse
 * reads them back in the same order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15301, answers 15300: error code 0 is success; the message id is where the room's history
 * starts.
 * Body, little-endian, in this order: errorCode (u8), roomId (i64), messageId (i64).
 */
public class EnterRoomResponse extends Packet {
	private int errorCode;
	private long roomId;
	private long messageId;

	public EnterRoomResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, long roomId, long messageId) {
		this.errorCode = errorCode;
		this.roomId = roomId;
		this.messageId = messageId;
		// The error code is one byte, so only its low 8 bits are written.
		getBuffer().put((byte) errorCode);
		getBuffer().putLong(roomId);
		getBuffer().putLong(messageId);
	}

	@Override
	public void parse() {
		super.parse();
		// Read unsigned, so the code is 0 to 255.
		errorCode = readUnsignedByte();
		roomId = readLong();
		messageId = readLong();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public long getRoomId() {
		return roomId;
	}

	public long getMessageId() {
		return messageId;
	}
}
