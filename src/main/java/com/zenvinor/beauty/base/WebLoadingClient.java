/*
 * WebView client that shows the activity's progress bar and loading layout when a page starts and
 * hides both when it finishes. It reaches them through package-private fields.
 */
package com.zenvinor.beauty.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebLoadingClient extends WebViewClient {
	final BaseWebActivity activity;

	WebLoadingClient(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
