/*
 * Builds and reads the 15000 body. setLoginInfo keeps the values in fields and writes them to the
 * packet buffer; parse reads them back in the same order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.model.Platform;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15000, client to login server: logs the user in with the app key and password (empty
 * when there is none); this layout is the SDK's own.
 * Body, little-endian, in this order: appKey (u8-length UTF-8), packageName (u8-length UTF-8),
 * platform (u8 Platform ordinal), username (u8-length UTF-8), password (u8-length UTF-8), version
 * (u8-length UTF-8).
 */
public class ClientLoginRequest extends Packet {
	private String appKey;
	private String packageName;
	private String username;
	private String password;
	private String version;

	public ClientLoginRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Writes to the buffer as it stores the fields, so call it once on a fresh packet; a second
	 * call appends a second copy of the body.
	 */
	public void setLoginInfo(String appKey, String packageName, Platform platform, String username, String password, String version) {
		this.appKey = appKey;
		this.packageName = packageName;
		this.username = username;
		this.password = password;
		this.version = version;
		// The order of these writes is the wire order and must match parse.
		writeString(appKey);
		writeString(packageName);
		getBuffer().put((byte) platform.ordinal());
		writeString(username);
		writeString(password);
		writeString(version);
	}

	@Override
	public void parse() {
		super.parse();
		appKey = readString();
		packageName = readString();
		// The platform byte is read only to step past it; no field keeps it.
		readUnsignedByte(); // platform
		username = readString();
		password = readString();
		version = readString();
	}

	public String getAppKey() {
		return appKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getVersion() {
		return version;
	}
}
