/*
 * Defines the synchronized audio-processing calls that VoiceRecorder and VoicePlayer make. Every
 * method body here is empty or returns false or null, so a call changes no state. HALF_FRAME_SIZE
 * works out as 160 / 2 = 80.
 */
package com.taldelor.api.media;

import java.util.LinkedList;

/**
 * 音频处理器，各方法均为空实现
 */
public final class AudioProcessor {
	private static int SAMPLE_RATE = 8000;
	private static int FRAME_SIZE = 160;
	private static int HALF_FRAME_SIZE = FRAME_SIZE / 2;

	private static AudioProcessor instance = null;

	private short[] buffer;
	/**
	 * 历史记录
	 */
	private LinkedList<short[]> history;

	private static AudioProcessor getDefault() {
		return null;
	}

	public static void init() {
	}

	public final synchronized void prepare() {
	}

	public final synchronized void flush() {
	}

	private static Boolean isAvailable() {
		return false;
	}

	public final synchronized Boolean process(short[] input,
			short[] output, boolean echoEnabled) {
		return false;
	}

	public final synchronized void release() {
	}
}
