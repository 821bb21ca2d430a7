/*
 * Converts between text and bytes with one fixed UTF-8 charset and adds helpers that treat null as
 * empty.
 */
package com.taldelor.api.utils;

import java.nio.charset.Charset;

/**
 * Text to and from bytes, always UTF-8, on both ends of the protocol.
 */
public final class StringUtil {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** null gives null. */
	public static String getString(byte[] data) {
		return data == null ? null : new String(data, UTF8);
	}

	/**
	 * Unlike the one-argument form, a null array throws here, and offset plus length must lie
	 * within data.
	 */
	public static String getString(byte[] data, int offset, int length) {
		return new String(data, offset, length, UTF8);
	}

	/** null gives an empty array. */
	public static byte[] getBytes(String s) {
		return s == null ? new byte[0] : s.getBytes(UTF8);
	}

	public static String escapeNull(String s) {
		return s == null ? "" : s;
	}
}
