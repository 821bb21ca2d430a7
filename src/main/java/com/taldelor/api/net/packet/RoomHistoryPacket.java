/*
 * Request for one page of a room's users: setRoomPage writes the room id and page byte, but only
 * the room id is kept and exposed.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15304, asks for a page of a room's user list (despite the name).
 * Body, little-endian, in this order: roomId (i64), page (u8).
 */
public class RoomHistoryPacket extends Packet {
	private long roomId;

	public RoomHistoryPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setRoomPage(long roomId, byte page) {
		this.roomId = roomId;
		getBuffer().putLong(roomId);
		getBuffer().put(page);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		// Read so the position ends after the body; the page value itself is not kept.
		readUnsignedByte(); // page
	}

	public long getRoomId() {
		return roomId;
	}
}
