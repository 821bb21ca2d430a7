/*
 * Decode-only packet naming the voice server for a target: parse reads scope, target id, server
 * name and index, voice key and voice room id, the last two being values LoginRequest.setLoginInfo
 * also takes. There is no setter, so nothing builds its body here, and the getters return 0 or
 * null until parse has run.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15500, the voice server of a room (scope is a Scope ordinal) and the key to log in to it.
 * Body, little-endian, in this order: scope (u8), targetId (i64), serverName (u8-length UTF-8),
 * serverIndex (u16), voiceKey (u8-length UTF-8), voiceRoomId (i64).
 */
public class VoiceEnterPacket extends Packet {
	private int scope;
	private long targetId;
	private String serverName;
	private int serverIndex;
	private String voiceKey;
	private long voiceRoomId;

	public VoiceEnterPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	@Override
	public void parse() {
		super.parse();
		// Read unsigned into an int, 0 to 255, and not range-checked here.
		scope = readUnsignedByte();
		targetId = readLong();
		serverName = readString();
		// Two bytes read unsigned, so the index runs from 0 to 65535.
		serverIndex = readUnsignedShort();
		voiceKey = readString();
		voiceRoomId = readLong();
	}

	public int getScope() {
		return scope;
	}

	public long getTargetId() {
		return targetId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getServerIndex() {
		return serverIndex;
	}

	public String getVoiceKey() {
		return voiceKey;
	}

	public long getVoiceRoomId() {
		return voiceRoomId;
	}
}
