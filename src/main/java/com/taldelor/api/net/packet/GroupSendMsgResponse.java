/*
 * Reply to a group send (15402) that reuses the GroupMessagePacket body as it is; its constructor
 * passes the request id on with the other settings.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.types.EncryptType;

/**
 * 15403, answers 15402, with the body of GroupMessagePacket: error code 0 is success.
 */
public class GroupSendMsgResponse extends GroupMessagePacket {
	public GroupSendMsgResponse(int commandId, int requestId, EncryptType encryptType, boolean reliable) {
		super(commandId, requestId, encryptType, reliable);
	}
}
