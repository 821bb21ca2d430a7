/*
 * Request to stop speaking: two longs, room id then voice id, written by setRoomVoice and read
 * back by parse.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15314, stops speaking in a room.
 * Body, little-endian, in this order: roomId (i64), voiceId (i64).
 */
public class RoomVoiceEndRequest extends Packet {
	private long roomId;
	private long voiceId;

	public RoomVoiceEndRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Appends sixteen bytes per call, so call it once; swapping the two would swap them for the
	 * reader.
	 */
	public void setRoomVoice(long roomId, long voiceId) {
		this.roomId = roomId;
		this.voiceId = voiceId;
		getBuffer().putLong(roomId);
		getBuffer().putLong(voiceId);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		voiceId = readLong();
	}

	public long getRoomId() {
		return roomId;
	}

	public long getVoiceId() {
		return voiceId;
	}
}
