/*
 * Carries a direct message from another user: sender, message type, body, send time and message
 * id. setMessage records the values and appends them in wire order; parse reads them back in the
 * same order into the fields the getters return. Unlike ShortMsgRequest there is no extra block,
 * and two longs follow the body.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15202, a message from another user to this one (despite the name).
 * Body, little-endian, in this order: sender (u8-length UTF-8), messageType (u8 MessageType
 * ordinal), body (u16-length bytes), time (i64), messageId (i64).
 */
public class RoomUserLeavePacket extends Packet {
	private String sender;
	private MessageType messageType;
	private byte[] body;
	private long time;
	private long messageId;

	public RoomUserLeavePacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/**
	 * Call once per packet; body is stored by reference, so getBody returns the caller's array.
	 */
	public void setMessage(String sender, MessageType messageType, byte[] body, long time, long messageId) {
		this.sender = sender;
		this.messageType = messageType;
		this.body = body;
		this.time = time;
		this.messageId = messageId;
		writeString(sender);
		// Ordinal of the type: EMT_TEXT is 0, EMT_MIX_RICH_TEXT is 10.
		getBuffer().put((byte) messageType.ordinal());
		writeShortBytes(body);
		getBuffer().putLong(time);
		getBuffer().putLong(messageId);
	}

	@Override
	public void parse() {
		super.parse();
		sender = readString();
		// Bytes 11 to 255 match no MessageType and make this index throw
		// ArrayIndexOutOfBoundsException.
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		time = readLong();
		messageId = readLong();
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
