/*
 * Holds a server notice as a type, a list of user names and a list of numbers; setNotice writes
 * them in wire order and parse reads them back.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.NotifyType;

/**
 * 15101, a notice pushed by the server: ENT_NOTICE logs the user out; a gag notice names the user
 * and carries {0 if gagged, room id or 0, duration}.
 * Body, little-endian, in this order: notifyType (u8 NotifyType ordinal), a u8 count of user names
 * (u8-length UTF-8 each), a u8 count of values (i64 each).
 */
public class EntNoticePacket extends Packet {
	private NotifyType notifyType;
	private String[] userNames;
	private long[] values;

	public EntNoticePacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setNotice(NotifyType notifyType, String[] userNames, long[] values) {
		// Writes as it stores, so call it once on a fresh packet.
		this.notifyType = notifyType;
		this.userNames = userNames;
		this.values = values;
		// Each count is a single byte, so each list holds at most 255 entries.
		getBuffer().put((byte) notifyType.ordinal());
		getBuffer().put((byte) userNames.length);
		for (String name : userNames)
			writeString(name);
		getBuffer().put((byte) values.length);
		for (long value : values)
			getBuffer().putLong(value);
	}

	@Override
	public void parse() {
		super.parse();
		// A type byte past the last NotifyType throws ArrayIndexOutOfBoundsException.
		notifyType = NotifyType.values()[readUnsignedByte()];
		// Sized from the count byte, 0 to 255; a count of 0 gives an empty array, not null.
		userNames = new String[readUnsignedByte()];
		for (int i = 0; i < userNames.length; i++)
			userNames[i] = readString();
		values = new long[readUnsignedByte()];
		for (int i = 0; i < values.length; i++)
			values[i] = readLong();
	}

	public NotifyType getNotifyType() {
		return notifyType;
	}

	public String[] getUserNames() {
		return userNames;
	}

	public long[] getValues() {
		return values;
	}
}
