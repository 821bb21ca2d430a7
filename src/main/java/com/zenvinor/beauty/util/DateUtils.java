package com.zenvinor.beauty.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

	// Milliseconds since 1970, as text, to "yyyy-MM-dd HH:mm"; text that is no number is returned as it is.
	public static String MSToData(String millis) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
		} catch (RuntimeException e) {
			return millis;
		}
	}

	public static String getNowData() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
