/*
 * Leave-room request that adds nothing to RoomIdPacket: build it, then call setRoomId once to
 * write the room id.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15302, leaves a chat room.
 * Body: roomId (i64), as RoomIdPacket.
 */
public class LeaveRoomRequest extends RoomIdPacket {
	public LeaveRoomRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
