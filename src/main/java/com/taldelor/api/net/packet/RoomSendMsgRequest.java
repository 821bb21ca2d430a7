/*
 * Builds and reads a room message: setMessage stores the room id, type, body and extra and appends
 * them in wire order, and parse decodes them into the same fields for the getters. Call setMessage
 * once per packet.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15306, sends a message to a chat room.
 * Body, little-endian, in this order: roomId (i64), messageType (u8 MessageType ordinal), body
 * (u16-length bytes), extra (u16-length bytes).
 */
public class RoomSendMsgRequest extends Packet {
	private long roomId;
	private MessageType messageType;
	private byte[] body;
	private byte[] extra;

	public RoomSendMsgRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setMessage(long roomId, MessageType messageType, byte[] body, byte[] extra) {
		this.roomId = roomId;
		this.messageType = messageType;
		this.body = body;
		this.extra = extra;
		getBuffer().putLong(roomId);
		// The type travels as its ordinal, EMT_TEXT as 0 up to EMT_MIX_RICH_TEXT as 10; a null
		// messageType throws NullPointerException here.
		getBuffer().put((byte) messageType.ordinal());
		writeShortBytes(body);
		writeShortBytes(extra);
	}

	@Override
	public void parse() {
		super.parse();
		roomId = readLong();
		// A type byte above 10 has no MessageType, so the values() lookup throws
		// ArrayIndexOutOfBoundsException.
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		extra = readShortBytes();
	}

	public long getRoomId() {
		return roomId;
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
