/*
 * Receipt for a received message: setReceipt writes the scope byte and the message id, and parse
 * reads them back in that order.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15212, client to server: a received message; scope 0 user, 1 room, 2 group.
 * Body, little-endian, in this order: scope (u8), messageId (i64).
 */
public class MsgReceiptNotify extends Packet {
	private byte scope;
	private long messageId;

	public MsgReceiptNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public void setReceipt(byte scope, long messageId) {
		this.scope = scope;
		this.messageId = messageId;
		getBuffer().put(scope);
		getBuffer().putLong(messageId);
	}

	@Override
	public void parse() {
		super.parse();
		// readUnsignedByte gives 0 to 255 and the cast folds values above 127 back to negative
		// bytes, matching what setReceipt wrote; scopes 0 to 2 are unchanged by this.
		scope = (byte) readUnsignedByte();
		messageId = readLong();
	}

	public byte getScope() {
		return scope;
	}

	public long getMessageId() {
		return messageId;
	}
}
