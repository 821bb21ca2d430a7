package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15303, answers 15302.
 * Body, little-endian, in this order: roomId (i64).
 */
public class LeaveRoomResponse extends Packet {
	private long roomId;

	public LeaveRoomResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
		getBuffer().putLong(roomId);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
	}

	public long getRoomId() {
		return roomId;
	}
}
