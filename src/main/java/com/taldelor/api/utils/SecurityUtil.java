/*
 * Encrypts and decrypts byte bodies with a Blowfish cipher built anew for each call from the MD5
 * digest of the key, and carries the cipher text as Base64. The two methods undo each other only
 * with the same key bytes, and decrypt relies on the last plain byte to know how much to cut.
 */
package com.taldelor.api.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The 8-byte block cipher of packet bodies and HTTP command bodies: Blowfish/ECB keyed with the
 * MD5 of the key bytes. Callers zero-pad the plain text to a multiple of 8 with 1 to 8 bytes;
 * encrypt stores that count in the last padding byte, so decrypt can strip it. The cipher text
 * travels as Base64 (ASCII), so keys issued this way can also be sent as text.
 */
public final class SecurityUtil {
	private SecurityUtil() {
	}

	/**
	 * data[offset..] must be a multiple of 8 long and end with padCount (1-8) padding bytes.
	 */
	public static byte[] encrypt(byte[] key, byte[] data, int offset, int padCount) throws Exception {
		// Works on a copy from offset on, so the caller's array is left unchanged. Example: 13
		// bytes of text zero-padded with 3 bytes to 16 gets 3 written into its last byte.
		byte[] plain = new byte[data.length - offset];
		System.arraycopy(data, offset, plain, 0, plain.length);
		plain[plain.length - 1] = (byte) padCount;
		return Base64.encode(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain), Base64.NO_WRAP);
	}

	/** Returns the plain text without its padding. */
	public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
		byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
		// Any last byte outside 1 to 8, including values that read back negative, is rejected
		// before copying.
		int padCount = plain[plain.length - 1];
		if (padCount < 1 || padCount > 8)
			throw new IllegalArgumentException("bad padding");
		byte[] result = new byte[plain.length - padCount];
		System.arraycopy(plain, 0, result, 0, result.length);
		return result;
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		// With NoPadding, doFinal throws unless the input is a whole number of 8-byte blocks,
		// which is why callers pad. The MD5 digest gives a 16-byte key.
		Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "Blowfish"));
		return cipher;
	}
}
