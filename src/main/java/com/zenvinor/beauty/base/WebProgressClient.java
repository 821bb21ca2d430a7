/*
 * Chrome client that copies the WebView's load progress, from 0 to 100, into the activity's
 * progress bar as it changes.
 */
package com.zenvinor.beauty.base;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {

	Context context;
	final BaseWebActivity activity;

	public WebProgressClient(BaseWebActivity activity, Context c) {
		this.activity = activity;
		context = c;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);

	}

}
