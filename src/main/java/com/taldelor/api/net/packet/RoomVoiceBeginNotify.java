/*
 * Notice that a user began speaking in a room, with room id, sender name and speak id; setNotify
 * writes them and parse reads them in that same order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15311, someone starts speaking in a room.
 * Body, little-endian, in this order: roomId (i64), sender (u8-length UTF-8), speakId (i64).
 */
public class RoomVoiceBeginNotify extends Packet {
	private long roomId;
	private String sender;
	private long speakId;

	/**
	 * Unlike the other notices here, this constructor also takes a request id and passes it to
	 * Packet.
	 */
	public RoomVoiceBeginNotify(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setNotify(long roomId, String sender, long speakId) {
		this.roomId = roomId;
		this.sender = sender;
		this.speakId = speakId;
		getBuffer().putLong(roomId);
		// The name sits between the two longs, so where the speak id starts depends on the name's
		// length.
		writeString(sender);
		getBuffer().putLong(speakId);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		sender = readString();
		speakId = readLong();
	}

	public long getRoomId() {
		return roomId;
	}

	public String getSender() {
		return sender;
	}

	public long getSpeakId() {
		return speakId;
	}
}
