/*
 * Carries a send result: the error code, the message id and the creation time. setResult writes
 * them in wire order and parse reads them back.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15201, answers 15200 (a one-to-one message, despite the name): error code 0 is success.
 * Body, little-endian, in this order: errorCode (u8), messageId (i64), createTime (i64).
 * RoomSendMsgResponse and GroupSendMsgResponse answer the room and group messages with it; the
 * session checks for them before this class.
 */
public class GroupMessagePacket extends Packet {
	private int errorCode;
	private long messageId;
	private long createTime;

	public GroupMessagePacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}

	public void setResult(int errorCode, long messageId, long createTime) {
		this.errorCode = errorCode;
		this.messageId = messageId;
		this.createTime = createTime;
		// One byte, so the error code is 0 to 255.
		getBuffer().put((byte) errorCode);
		getBuffer().putLong(messageId);
		getBuffer().putLong(createTime);
	}

	@Override
	public void parse() {
		super.parse();
		// Read in the same order setResult writes.
		errorCode = readUnsignedByte();
		messageId = readLong();
		createTime = readLong();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public long getMessageId() {
		return messageId;
	}

	public long getCreateTime() {
		return createTime;
	}
}
