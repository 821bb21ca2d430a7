/*
 * Builds and reads a message to one user: setMessage stores receiver, type, body and extra and
 * appends them in wire order, and parse reads them back into the fields for the getters. Call
 * setMessage once per packet.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;

/**
 * 15200, sends a message to one user.
 * Body, little-endian, in this order: receiver (u8-length UTF-8), messageType (u8 MessageType
 * ordinal), body (u16-length bytes), extra (u16-length bytes).
 */
public class ShortMsgRequest extends Packet {
	private String receiver;
	private MessageType messageType;
	private byte[] body;
	private byte[] extra;

	public ShortMsgRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setMessage(String receiver, MessageType messageType, byte[] body, byte[] extra) {
		this.receiver = receiver;
		this.messageType = messageType;
		this.body = body;
		this.extra = extra;
		// Unlike the room request, the target is a name of variable length, so every later field's
		// offset depends on it.
		writeString(receiver);
		// EMT_TEXT is sent as 0 and EMT_MIX_RICH_TEXT as 10; a null type throws
		// NullPointerException.
		getBuffer().put((byte) messageType.ordinal());
		writeShortBytes(body);
		writeShortBytes(extra);
	}

	@Override
	public void parse() {
		super.parse();
		receiver = readString();
		// A byte above 10 makes the values() lookup throw ArrayIndexOutOfBoundsException.
		messageType = MessageType.values()[readUnsignedByte()];
		body = readShortBytes();
		extra = readShortBytes();
	}

	public String getReceiver() {
		return receiver;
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
