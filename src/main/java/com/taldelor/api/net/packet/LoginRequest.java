/*
 * Builds and reads the voice-server login. setLoginInfo records the values and appends them to the
 * packet buffer in wire order, so it belongs on a fresh packet. parse reads the same fields back
 * in the same order after the superclass's own parse. The prefix is written and read over but kept
 * in no field.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15501, logs in to a voice server.
 * Body, little-endian, in this order: prefix (u8-length UTF-8), username (u8-length UTF-8), appKey
 * (u8-length UTF-8), voiceKey (u8-length UTF-8), voiceRoomId (i64), keys (u16-length bytes).
 */
public class LoginRequest extends Packet {
	private String username;
	private String appKey;
	private String voiceKey;
	private long voiceRoomId;
	private byte[] keys;

	public LoginRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Call once: every call appends a whole new body to the buffer. keys is stored by reference,
	 * so later changes by the caller show in getKeys.
	 */
	public void setLoginInfo(String prefix, String username, String appKey, String voiceKey, long voiceRoomId, byte[] keys) {
		this.username = username;
		this.appKey = appKey;
		this.voiceKey = voiceKey;
		this.voiceRoomId = voiceRoomId;
		this.keys = keys;
		writeString(prefix);
		writeString(username);
		writeString(appKey);
		writeString(voiceKey);
		getBuffer().putLong(voiceRoomId);
		writeShortBytes(keys);
	}

	@Override
	public void parse() {
		super.parse();
		// Read only to advance past it; without this read every later field would come from the
		// wrong offset.
		readString(); // prefix
		username = readString();
		appKey = readString();
		voiceKey = readString();
		voiceRoomId = readLong();
		keys = readShortBytes();
	}

	public String getUsername() {
		return username;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getVoiceKey() {
		return voiceKey;
	}

	public long getVoiceRoomId() {
		return voiceRoomId;
	}

	public byte[] getKeys() {
		return keys;
	}
}
