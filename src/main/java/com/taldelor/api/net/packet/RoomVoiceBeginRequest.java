package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15309, asks to speak in a room.
 * Body, little-endian, in this order: roomId (i64).
 */
public class RoomVoiceBeginRequest extends Packet {
	private long roomId;

	public RoomVoiceBeginRequest(int commandId, EncryptType encryptType, boolean reliable) {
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
