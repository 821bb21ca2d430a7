/*
 * Reply to the voice logout that takes its one-byte error code from ErrorCodePacket and adds only
 * a constructor.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15504, answers 15503.
 * Body: errorCode (u8), as ErrorCodePacket.
 */
public class VoiceLogoutResponse extends ErrorCodePacket {
	public VoiceLogoutResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
