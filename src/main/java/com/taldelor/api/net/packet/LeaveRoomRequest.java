package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15302, leaves a chat room.
 * Body, little-endian, in this order: roomId (i64).
 */
public class LeaveRoomRequest extends Packet {
	private long roomId;

	public LeaveRoomRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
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
