/*
 * Request to speak in a room that adds nothing to RoomIdPacket; setRoomId writes its only field.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15309, asks to speak in a room.
 * Body: roomId (i64), as RoomIdPacket.
 */
public class RoomVoiceBeginRequest extends RoomIdPacket {
	public RoomVoiceBeginRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
