/*
 * Notice that a room speaker stopped: two longs, room id then speak id, written by setNotify and
 * read by parse.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15316, a speaker in a room stopped.
 * Body, little-endian, in this order: roomId (i64), speakId (i64).
 */
public class RoomVoiceEndNotify extends Packet {
	private long roomId;
	private long speakId;

	public RoomVoiceEndNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Appends sixteen bytes per call; call once, and keep this order, since parse takes the first
	 * long as the room id.
	 */
	public void setNotify(long roomId, long speakId) {
		this.roomId = roomId;
		this.speakId = speakId;
		getBuffer().putLong(roomId);
		getBuffer().putLong(speakId);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		speakId = readLong();
	}

	public long getRoomId() {
		return roomId;
	}

	public long getSpeakId() {
		return speakId;
	}
}
