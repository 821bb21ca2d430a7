package com.taldelor.api.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteCodecTest {

	@Test
	public void twoByteNumbersAreLittleEndianAndUnsigned() {
		// a voice clip of 3000 ms travels as 150 units of 20 ms, low byte first
		assertArrayEquals(new byte[] { (byte) 150, 0 }, ByteCodec.toBytes(3000 / 20));
		for (int value : new int[] { 0, 127, 128, 255, 256, 6000, 65535 }) {
			byte[] b = ByteCodec.toBytes(value);
			assertEquals(2, b.length);
			assertEquals(value, ByteCodec.toInt(b[0], b[1]));
		}
	}
}
