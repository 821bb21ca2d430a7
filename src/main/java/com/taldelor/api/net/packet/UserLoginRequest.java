/*
 * Login to the user server with the app key, the user name and the keys from the 15001 reply;
 * setLoginInfo writes them and parse reads them back in the same order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15002, client to user server: presents the keys from 15001; this layout is the SDK's own.
 * Body, little-endian, in this order: appKey (u8-length UTF-8), username (u8-length UTF-8), keys
 * (u16-length bytes).
 */
public class UserLoginRequest extends Packet {
	private String appKey;
	private String username;
	private byte[] keys;

	public UserLoginRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * appKey comes before username here, the reverse of the voice LoginRequest; keys is stored by
	 * reference. Call once per packet.
	 */
	public void setLoginInfo(String appKey, String username, byte[] keys) {
		this.appKey = appKey;
		this.username = username;
		this.keys = keys;
		writeString(appKey);
		writeString(username);
		writeShortBytes(keys);
	}

	@Override
	public void parse() {
		super.parse();
		appKey = readString();
		username = readString();
		keys = readShortBytes();
	}

	public String getAppKey() {
		return appKey;
	}

	public String getUsername() {
		return username;
	}

	public byte[] getKeys() {
		return keys;
	}
}
