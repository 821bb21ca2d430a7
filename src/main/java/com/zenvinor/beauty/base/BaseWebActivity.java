/*
 * Abstract base activity that shows a web page under a title bar, with a loading indicator and a
 * back button. onCreate sets the layout, lets the subclass read its extras, enables JavaScript and
 * zoom, and lets the subclass customise the page. Only then does it attach WebLoadingClient and
 * WebProgressClient, which drive progressBar and loadingLayout. Back steps through the WebView
 * history before it closes the activity.
 */
package com.zenvinor.beauty.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.beauty.R;

/**
 * 显示Web页面的基类，默认提供了标题栏、加载进度和返回按钮
 */
public abstract class BaseWebActivity extends Activity {
	protected WebView webView;
	protected TextView titleView;
	/**
	 * Package-private so the web clients in this package can show, hide and update this and
	 * loadingLayout.
	 */
	ProgressBar progressBar;
	LinearLayout loadingLayout;
	private LinearLayout backLayout;

	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.base_web_activity_layout);
		titleView = (TextView) findViewById(R.id.tv_activity_title);
		// Called once titleView is found, so the subclass can set the title from its extras;
		// webView is still null at this point.
		initExtras();
		webView = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading_status);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Runs after the default settings, so a subclass can change them. It runs before the
		// clients are attached, so any client set here is replaced.
		initCustom();
		webView.setWebViewClient(new WebLoadingClient(this));
		webView.setWebChromeClient(new WebProgressClient(this, this));
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setOnClickListener(new WebBackClickListener(this));
	}

	/**
	 * 初始化网页自定义内容
	 */
	protected abstract void initCustom();

	protected abstract void initExtras();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, BACK goes back one page and is consumed. On the first page the activity
		// finishes and the event still goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
		super.onBackPressed();
	}

}
