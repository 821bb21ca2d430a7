/*
 * Gives the current wall-clock time for stamping messages.
 */
package com.taldelor.api.utils;

public final class TimeUtil {
	private TimeUtil() {
	}

	/** Milliseconds since 1970, the unit of message times. */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
