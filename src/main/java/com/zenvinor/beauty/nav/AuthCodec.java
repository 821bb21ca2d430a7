package com.zenvinor.beauty.nav;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps stored values out of plain sight: "ENCODE" encrypts a value with AES (the 16-character
 * third argument is key and IV) and gives Base64 text, "DECODE" turns that text back into the value.
 */
public class AuthCodec {

	public String authcode(String value, String operation, String key) {
		try {
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			boolean encode = "ENCODE".equals(operation);
			cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
			if (encode) {
				return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)),
						Base64.NO_WRAP);
			}
			return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
