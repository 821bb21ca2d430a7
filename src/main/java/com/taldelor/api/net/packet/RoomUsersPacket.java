/*
 * A page of a room's user names with an error code: setResult writes the code, a count and each
 * name, and parse rebuilds the list from that count.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

import java.util.ArrayList;
import java.util.List;

/**
 * 15305, answers 15304 with a page of a room's user names: error code 0 is success.
 * Body, little-endian, in this order: errorCode (u8), a u16 count of user names (u8-length UTF-8
 * each).
 */
public class RoomUsersPacket extends Packet {
	private int errorCode;
	/**
	 * On a new packet getUsernames gives an empty list, not null.
	 */
	private List<String> usernames = new ArrayList<String>();

	public RoomUsersPacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, List<String> usernames) {
		this.errorCode = errorCode;
		// The caller's list itself is kept, not a copy.
		this.usernames = usernames;
		getBuffer().put((byte) errorCode);
		// Only the low 16 bits of the size are written, so the list must hold at most 65535 names
		// for parse to read them all back.
		getBuffer().putShort((short) usernames.size());
		for (String name : usernames)
			writeString(name);
	}

	@Override
	public void parse() {
		super.parse();
		errorCode = readUnsignedByte();
		// A new list on every parse keeps names from an earlier parse out; a count of 0 leaves it
		// empty.
		usernames = new ArrayList<String>();
		for (int count = readUnsignedShort(); count > 0; count--)
			usernames.add(readString());
	}

	public int getErrorCode() {
		return errorCode;
	}

	public List<String> getUsernames() {
		return usernames;
	}
}
