/*
 * Logout request that passes its settings to Packet and adds no body fields or methods.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15004, client to user server: logs out.
 * No body fields.
 */
public class UserLogoutRequest extends Packet {
	public UserLogoutRequest(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}
}
