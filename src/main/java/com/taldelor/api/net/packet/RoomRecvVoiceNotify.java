/*
 * Notice carrying a chunk of a room speaker's audio: room id, speak id and the raw data, which
 * setVoice writes and parse reads in that fixed order, with getters exposing the stored values.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15313, voice data of a speaker in a room.
 * Body, little-endian, in this order: roomId (i64), speakId (i64), data (u16-length bytes).
 */
public class RoomRecvVoiceNotify extends Packet {
	private long roomId;
	private long speakId;
	private byte[] data;

	public RoomRecvVoiceNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * data is kept by reference, not copied, so getData returns the caller's own array; its length
	 * has to fit the u16 prefix, at most 65535 bytes.
	 */
	public void setVoice(long roomId, long speakId, byte[] data) {
		this.roomId = roomId;
		this.speakId = speakId;
		this.data = data;
		getBuffer().putLong(roomId);
		getBuffer().putLong(speakId);
		writeShortBytes(data);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		speakId = readLong();
		data = readShortBytes();
	}

	public long getRoomId() {
		return roomId;
	}

	public long getSpeakId() {
		return speakId;
	}

	public byte[] getData() {
		return data;
	}
}
