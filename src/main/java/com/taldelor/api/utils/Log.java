/*
 * Sends SDK log lines to the Android log. Each tag is the shared name, a slash and the caller's
 * tag, so init changes the prefix of every later line; codeToString gives the text for a result
 * code.
 */
package com.taldelor.api.utils;

import com.taldelor.api.absl.AbsContext;

/**
 * The SDK's log: debug, warning and error lines go to the Android log under "name/tag"; f writes
 * the message log (send and receive results) at info level.
 */
public final class Log {
	/**
	 * Shared by all four log methods and stays "TaldelorAPI" until init replaces it.
	 */
	private static String name = "TaldelorAPI";

	private Log() {
	}

	public static void init(AbsContext context, String logName) {
		name = logName;
	}

	public static void d(String tag, String msg) {
		// String.valueOf turns a null msg into the text "null", so callers may pass null.
		android.util.Log.d(name + "/" + tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(name + "/" + tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(name + "/" + tag, String.valueOf(msg));
	}

	public static void f(String tag, String msg) {
		android.util.Log.i(name + "/" + tag, String.valueOf(msg));
	}

	/** A result code as log text: 成功 (success) for 0, else 失败 (failed) and the code. */
	public static String codeToString(int code) {
		return code == 0 ? "成功" : "失败 " + code;
	}
}
