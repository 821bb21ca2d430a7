/*
 * Message contract: wire bytes from toBytes and decryption through decrypt; serializable and
 * cloneable.
 */
package com.taldelor.api.net;

import java.io.Serializable;

public interface Payload extends Serializable, Cloneable {
	public byte[] toBytes();
	public Payload decrypt();
}
