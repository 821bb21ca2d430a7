/*
 * Stateless static helpers: an int to a little-endian byte pair, the pair back to an int, and an
 * MD5 signature as hex text.
 */
package com.taldelor.api.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Two-byte little-endian numbers of the message bodies, and the signature used to spot duplicate
 * requests.
 */
public final class ByteCodec {
	private ByteCodec() {
	}

	/** The low 16 bits, low byte first: 150 gives {150, 0}. */
	public static byte[] toBytes(int value) {
		// Higher bits are dropped: 70000 gives the bytes of 4464, and -1 gives {-1, -1}.
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	/** The inverse of toBytes, unsigned: toInt(low, high). */
	public static int toInt(byte low, byte high) {
		// Masking with 0xFF stops sign extension, so {-1, -1} gives 65535, not -1.
		return (low & 0xFF) | ((high & 0xFF) << 8);
	}

	/** MD5 of the data as 32 lower-case hex digits (ASCII bytes). */
	public static byte[] encode(byte[] data) throws UnsupportedEncodingException {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			// MD5 is a digest every Java platform must provide, so this is not expected in normal
			// use.
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// Two digits per byte, high nibble first; & 0xF undoes the sign carried by the shift,
			// so 0xAB (-85) gives 'a' then 'b'.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString().getBytes("US-ASCII");
	}
}
