package com.taldelor.api.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityUtilTest {
	private static final byte[] KEY = StringUtil.getBytes("session-key");

	/** The callers' rule (Packet.toBytes, both HttpRequestQueues): zero-pad 1 to 8 bytes. */
	private static byte[] encryptLikeTheCallers(byte[] body) throws Exception {
		int pad = 8 - body.length % 8;
		byte[] padded = new byte[body.length + pad];
		System.arraycopy(body, 0, padded, 0, body.length);
		return SecurityUtil.encrypt(KEY, padded, 0, pad);
	}

	@Test
	public void decryptStripsEveryPaddingLength() throws Exception {
		// form bodies of 13 and 16 bytes get 3 and 8 bytes of padding; every length from 0 to 16
		// covers each pad count twice
		String form = "uid=bob&ukey=k";
		for (int len = 0; len <= 16; len++) {
			byte[] body = StringUtil.getBytes((form + "&a=1&b=2&").substring(0, len));
			byte[] cipher = encryptLikeTheCallers(body);
			assertArrayEquals(body, SecurityUtil.decrypt(KEY, cipher));
		}
	}

	@Test
	public void cipherTextSurvivesBeingSentAsText() throws Exception {
		// issued keys go back to the server as the "ukey" text parameter
		byte[] cipher = encryptLikeTheCallers(new byte[] { (byte) 0xFF, 0, (byte) 0x80, 1 });
		String asText = StringUtil.getString(cipher);
		assertTrue(asText.matches("[A-Za-z0-9+/=]+"));
		assertArrayEquals(new byte[] { (byte) 0xFF, 0, (byte) 0x80, 1 },
				SecurityUtil.decrypt(KEY, StringUtil.getBytes(asText)));
	}
}
