/*
 * Base for packets whose body is one room id: subclasses choose a constructor, setRoomId appends
 * the id when building, and parse reads it when receiving.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * A packet whose body is a room id alone.
 * Body, little-endian: roomId (i64).
 */
public abstract class RoomIdPacket extends Packet {
	private long roomId;

	protected RoomIdPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Form with a request id, as LeaveRoomResponse uses.
	 */
	protected RoomIdPacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	/**
	 * Appends eight bytes per call; a second call would leave two ids in the body while the field
	 * holds only the last.
	 */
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
