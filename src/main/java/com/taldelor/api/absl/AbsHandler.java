/*
 * sendMessageAtTime takes an uptime in milliseconds, as the Android Handler does; postAbs queues a
 * Runnable on the handler's thread.
 */
package com.taldelor.api.absl;

import android.os.Message;

/**
 * The thread the SDK posts listener calls to; implemented over an Android Handler.
 */
public interface AbsHandler {
	void handleMessage(Message msg);

	void dispatchMessage(Message msg);

	boolean sendMessageAtTime(Message msg, long uptimeMillis);

	void postAbs(Runnable runnable);
}
