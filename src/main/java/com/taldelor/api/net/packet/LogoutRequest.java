/*
 * Voice logout packet whose whole body is the voice room id, written by setVoiceRoomId and read
 * back by parse.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15503, logs out of a voice room.
 * Body, little-endian, in this order: voiceRoomId (i64).
 */
public class LogoutRequest extends Packet {
	private long voiceRoomId;

	public LogoutRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Appends eight bytes each call, so call it once on a new packet.
	 */
	public void setVoiceRoomId(long voiceRoomId) {
		this.voiceRoomId = voiceRoomId;
		getBuffer().putLong(voiceRoomId);
	}

	@Override
	public void parse() {
		super.parse();
		voiceRoomId = readLong();
	}

	public long getVoiceRoomId() {
		return voiceRoomId;
	}
}
