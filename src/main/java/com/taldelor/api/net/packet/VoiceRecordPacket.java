/*
 * Voice data from a voice server: voice room id, speak id and raw audio, which setVoice writes and
 * parse reads in that order for the getters.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15507, voice data from a voice server (despite the name).
 * Body, little-endian, in this order: voiceRoomId (i64), speakId (i64), data (u16-length bytes).
 */
public class VoiceRecordPacket extends Packet {
	private long voiceRoomId;
	private long speakId;
	private byte[] data;

	public VoiceRecordPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * data is kept by reference and returned as is by getData; its length must fit the u16 prefix,
	 * at most 65535 bytes. Call once per packet.
	 */
	public void setVoice(long voiceRoomId, long speakId, byte[] data) {
		this.voiceRoomId = voiceRoomId;
		this.speakId = speakId;
		this.data = data;
		getBuffer().putLong(voiceRoomId);
		getBuffer().putLong(speakId);
		writeShortBytes(data);
	}

	@Override
	public void parse() {
		super.parse();
		voiceRoomId = readLong();
		speakId = readLong();
		data = readShortBytes();
	}

	public long getVoiceRoomId() {
		return voiceRoomId;
	}

	public long getSpeakId() {
		return speakId;
	}

	public byte[] getData() {
		return data;
	}
}
