/*
 * Reply to the user logout that takes the one-byte error code from ErrorCodePacket and adds only a
 * constructor.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15005, answers 15004; this layout is the SDK's own.
 * Body: errorCode (u8), as ErrorCodePacket.
 */
public class UserLogoutResponse extends ErrorCodePacket {
	public UserLogoutResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
