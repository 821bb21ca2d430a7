/*
 * Reply to the leave-room request; RoomIdPacket's parse reads the room id, and this constructor
 * also passes the request id to the superclass.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15303, answers 15302.
 * Body: roomId (i64), as RoomIdPacket.
 */
public class LeaveRoomResponse extends RoomIdPacket {
	public LeaveRoomResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
