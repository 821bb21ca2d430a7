/*
 * Holds a received group message with its sender, type, body, time and id. setMessage writes the
 * fields in wire order, and parse reads them back the same way, with the body prefixed by a
 * two-byte length.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15404, a message in a group (despite the name).
 * Body, little-endian, in this order: groupId (i64), sender (u8-length UTF-8), messageType (u8
 * MessageType ordinal), body (u16-length bytes), time (i64), messageId (i64).
 * RoomRecvMsgNotify reads a room's message with it; the session checks for it before this class.
 */
public class GroupCreatePacket extends Packet {
	private long groupId;
	private String sender;
	private MessageType messageType;
	private byte[] body;
	private long time;
	private long messageId;

	public GroupCreatePacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Writes as it stores, so call it once on a fresh packet.
	 */
	public void setMessage(long groupId, String sender, MessageType messageType, byte[] body, long time, long messageId) {
		this.groupId = groupId;
		this.sender = sender;
		this.messageType = messageType;
		this.body = body;
		this.time = time;
		this.messageId = messageId;
		getBuffer().putLong(groupId);
		writeString(sender);
		getBuffer().put((byte) messageType.ordinal());
		// The two-byte length prefix limits the body to 65535 bytes.
		writeShortBytes(body);
		getBuffer().putLong(time);
		getBuffer().putLong(messageId);
	}

	@Override
	public void parse() {
		super.parse();
		groupId = readLong();
		sender = readString();
		// A type byte past the last MessageType throws ArrayIndexOutOfBoundsException.
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		time = readLong();
		messageId = readLong();
	}

	public long getGroupId() {
		return groupId;
	}

	public String getSender() {
		return sender;
	}

	public MessageType getMessageType() {
		return messageType;
	}

	public byte[] getBody() {
		return body;
	}

	public long getTime() {
		return time;
	}

	public long getMessageId() {
		return messageId;
	}
}
