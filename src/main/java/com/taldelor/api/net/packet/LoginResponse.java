/*
 * Holds the login reply. setResult serializes the values in wire order for a packet being built,
 * and parse decodes a received one into the same fields for the getters, so both must keep one
 * field order. errorCode and serverPort are ints in memory but travel as one and two bytes.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15001, answers 15000. Error code 0 is success; then the user server to connect to, the base
 * url of the HTTP commands and the keys issued for this login (see HttpRequestQueue); this
 * layout is the SDK's own.
 * Body, little-endian, in this order: errorCode (u8), serverHost (u8-length UTF-8), serverPort
 * (u16), domain (u8-length UTF-8), keys (u16-length bytes).
 */
public class LoginResponse extends Packet {
	private int errorCode;
	private String serverHost;
	private int serverPort;
	private String domain;
	private byte[] keys;

	public LoginResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, String serverHost, int serverPort, String domain, byte[] keys) {
		this.errorCode = errorCode;
		this.serverHost = serverHost;
		this.serverPort = serverPort;
		this.domain = domain;
		this.keys = keys;
		// Only the low 8 bits are written and parse reads them unsigned, so codes 0 to 255
		// round-trip while 256 would come back as 0.
		getBuffer().put((byte) errorCode);
		writeString(serverHost);
		// Ports above 32767 still fit: 65535 is written as the short -1, and readUnsignedShort
		// turns it back into 65535.
		getBuffer().putShort((short) serverPort);
		writeString(domain);
		writeShortBytes(keys);
	}

	@Override
	public void parse() {
		super.parse();
		errorCode = readUnsignedByte();
		serverHost = readString();
		serverPort = readUnsignedShort();
		domain = readString();
		keys = readShortBytes();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getServerHost() {
		return serverHost;
	}

	public int getServerPort() {
		return serverPort;
	}

	public String getDomain() {
		return domain;
	}

	public byte[] getKeys() {
		return keys;
	}
}
