/*
 * Room message notice that parses exactly like GroupCreatePacket and only adds getRoomId as
 * another name for the value in the group id position.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15308, a message in a chat room, with the body of GroupCreatePacket: the room id stands where
 * the group id does.
 */
public class RoomRecvMsgNotify extends GroupCreatePacket {
	public RoomRecvMsgNotify(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	public long getRoomId() {
		return getGroupId();
	}
}
