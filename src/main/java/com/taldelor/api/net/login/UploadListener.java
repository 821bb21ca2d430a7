/*
 * Callback with a single hook, invoked once an upload is finished.
 */
package com.taldelor.api.net.login;

public interface UploadListener {
	void onFinished();
}
