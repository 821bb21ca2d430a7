// Stand-in for the native AMR-NB codec (com.amr.codec.Amrcodec), own code in plain Java that loads
// no native library. It is NOT AMR: each 160-sample (20 ms) frame becomes one frame of the size the
// chosen AMR mode has (a header byte with the mode in bits 3-6, then that mode's payload), whose
// payload bytes hold the frame's samples averaged block by block as 8-bit mu-law values; decoding
// draws a line through them back to 160 samples. So silence comes back exact and speech as a coarse
// outline, as 13 bytes cannot hold 160 samples. enableSoundTouch (the voice changer) has no effect.
package com.amr.codec;

public class Amrcodec {
	/** Payload bytes after the header byte, by mode. */
	private static final int[] PAYLOAD = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0 };
	private static final int FRAME_SAMPLES = 160;

	private int encodeMode;

	/**
	 * dtx is ignored here; an AMR encoder with DTX on sends SID frames in silence, and this never
	 * does.
	 */
	public long encodeInit(int mode, int dtx) {
		encodeMode = mode & 0x0F;
		return 1;
	}

	/** Encodes nSamples (one frame) from pcm at off into out; answers {frames, bytes written}. */
	public short[] amrEncode(short[] pcm, int off, byte[] out, int nSamples, int unused1, int unused2, long handle) {
		int size = PAYLOAD[encodeMode];
		out[0] = (byte) (encodeMode << 3 | 0x04);
		for (int j = 0; j < size; j++) {
			int from = off + j * nSamples / size;
			int to = off + (j + 1) * nSamples / size;
			long sum = 0;
			for (int k = from; k < to; k++) {
				sum += pcm[k];
			}
			out[1 + j] = toMuLaw(to > from ? (int) (sum / (to - from)) : 0);
		}
		return new short[] { 1, (short) (1 + size) };
	}

	public void encodeExit(long handle) {
	}

	public void enableSoundTouch(int pitch, float tempo, long handle) {
	}

	public long decodeInit() {
		return 1;
	}

	/** Decodes the one frame in frame[0..len) into 160 samples of pcm; answers the sample count. */
	public int amrDecode(byte[] frame, short[] pcm, int unused1, int len, int unused2, long handle) {
		int size = PAYLOAD[frame[0] >> 3 & 0x0F];
		if (size == 0 || len < size + 1) {
			java.util.Arrays.fill(pcm, 0, FRAME_SAMPLES, (short) 0);
			return FRAME_SAMPLES;
		}
		// Block j's value stands at its centre, (j + 0.5) * 160 / size; samples between two
		// centres lie on the line between them, those outside the first and last take their value.
		for (int k = 0; k < FRAME_SAMPLES; k++) {
			float at = (k + 0.5f) * size / FRAME_SAMPLES - 0.5f;
			int j = Math.max(0, Math.min(size - 2, (int) Math.floor(at)));
			float t = size == 1 ? 0 : Math.max(0, Math.min(1, at - j));
			int a = fromMuLaw(frame[1 + j]);
			int b = size == 1 ? a : fromMuLaw(frame[2 + j]);
			pcm[k] = (short) Math.round(a + (b - a) * t);
		}
		return FRAME_SAMPLES;
	}

	public void decodeExit(long handle) {
	}

	/** G.711 mu-law: sign, 3-bit exponent and 4-bit mantissa of the biased magnitude, inverted. */
	private static byte toMuLaw(int sample) {
		int sign = sample < 0 ? 0x80 : 0;
		int magnitude = Math.min(Math.abs(sample), 32635) + 0x84;
		int exponent = 7;
		for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = magnitude >> (exponent + 3) & 0x0F;
		return (byte) ~(sign | exponent << 4 | mantissa);
	}

	private static int fromMuLaw(byte code) {
		int u = ~code & 0xFF;
		int magnitude = ((u & 0x0F) << 3 | 0x84) << (u >> 4 & 0x07);
		return (u & 0x80) != 0 ? 0x84 - magnitude : magnitude - 0x84;
	}
}
