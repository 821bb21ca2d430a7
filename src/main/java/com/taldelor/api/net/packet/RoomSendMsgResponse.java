/*
 * Reply to a room send (15306) that takes its body and parsing from GroupMessagePacket unchanged;
 * only the constructor is added.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15307, answers 15306, with the body of GroupMessagePacket: error code 0 is success.
 */
public class RoomSendMsgResponse extends GroupMessagePacket {
	public RoomSendMsgResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
