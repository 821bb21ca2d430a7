package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15308, a message in a chat room.
 * Body, little-endian, in this order: roomId (i64), sender (u8-length UTF-8), messageType (u8
 * MessageType ordinal), body (u16-length bytes), time (i64), messageId (i64).
 */
public class RoomRecvMsgNotify extends Packet {
	private long roomId;
	private String sender;
	private MessageType messageType;
	private byte[] body;
	private long time;
	private long messageId;

	public RoomRecvMsgNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setMessage(long roomId, String sender, MessageType messageType, byte[] body, long time, long messageId) {
		this.roomId = roomId;
		this.sender = sender;
		this.messageType = messageType;
		this.body = body;
		this.time = time;
		this.messageId = messageId;
		getBuffer().putLong(roomId);
		writeString(sender);
		getBuffer().put((byte) messageType.ordinal());
		writeShortBytes(body);
		getBuffer().putLong(time);
		getBuffer().putLong(messageId);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		sender = readString();
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		time = readLong();
		messageId = readLong();
	}

	public long getRoomId() {
		return roomId;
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
