/*
 * Reply to the voice login that inherits the one-byte error code handling from ErrorCodePacket and
 * adds only a constructor taking the request id.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15502, answers the voice login 15501 (despite the name).
 * Body: errorCode (u8), as ErrorCodePacket.
 */
public class RoomStatePacket extends ErrorCodePacket {
	public RoomStatePacket(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
