// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): there is no push service here;
// initialize does nothing. Push payloads reach broadcast/PushReceiver by its intent.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}
}
