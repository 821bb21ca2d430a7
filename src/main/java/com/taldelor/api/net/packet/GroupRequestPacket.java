/*
 * Builds the body of a group message: the id, given as text, is parsed to a long, then id, type,
 * body and extra are written in wire order; parse reads them back.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15402, sends a message to a group; the group id must be a number (NumberFormatException
 * otherwise).
 * Body, little-endian, in this order: groupId (i64), messageType (u8 MessageType ordinal), body
 * (u16-length bytes), extra (u16-length bytes).
 */
public class GroupRequestPacket extends Packet {
	private long groupId;
	private MessageType messageType;
	private byte[] body;
	private byte[] extra;

	public GroupRequestPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setMessage(String groupId, MessageType messageType, byte[] body, byte[] extra) {
		// Parsed before any write, so a bad id throws with the buffer untouched; for example,
		// "1024" becomes 1024, while "g1" throws.
		this.groupId = Long.parseLong(groupId);
		this.messageType = messageType;
		this.body = body;
		this.extra = extra;
		getBuffer().putLong(this.groupId);
		getBuffer().put((byte) messageType.ordinal());
		// Body and extra each carry a two-byte length, so each holds at most 65535 bytes.
		writeShortBytes(body);
		writeShortBytes(extra);
	}

	@Override
	public void parse() {
		super.parse();
		groupId = readLong();
		// A type byte past the last MessageType throws ArrayIndexOutOfBoundsException.
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		extra = readShortBytes();
	}

	public long getGroupId() {
		return groupId;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public byte[] getBody() {
		return body;
	}

	public byte[] getExtra() {
		return extra;
	}
}
