/*
 * Decodes Base64 text in Android's DEFAULT mode into raw bytes; bad padding makes Base64.decode
 * throw IllegalArgumentException.
 */
package com.taldelor.api.utils;

import android.util.Base64;

/**
 * The "msgContent" of the HTTP message lists is the binary message body in Base64 (RFC 4648).
 */
public final class ByteUtil {
	private ByteUtil() {
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
