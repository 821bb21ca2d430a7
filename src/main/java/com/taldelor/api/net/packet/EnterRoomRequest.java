/*
 * Adds nothing to RoomIdPacket except a distinct type for command 15300.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15300, enters a chat room.
 * Body: roomId (i64), as RoomIdPacket.
 */
public class EnterRoomRequest extends RoomIdPacket {
	public EnterRoomRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
