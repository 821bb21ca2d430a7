/*
 * Packet type that hands command, encryption and reliability to Packet and adds no setter, parser
 * or fields of its own.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15312, voice data to a room (not sent by this SDK).
 * No body fields.
 */
public class RoomSendVoiceRequest extends Packet {
	public RoomSendVoiceRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
