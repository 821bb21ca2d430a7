/*
 * Id-to-command table filled by each ProtocolCommand constant; it sits outside the enum because
 * enum constructors may not touch the enum's own static fields.
 */
package com.taldelor.api.net;

import java.util.HashMap;

final class CommandMap {
	
	static HashMap<Integer, ProtocolCommand> commandsById = new HashMap<Integer, ProtocolCommand>();
}
