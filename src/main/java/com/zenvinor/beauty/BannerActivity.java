/*
 * Shows a banner page under a toolbar title taken from the "title" extra. With a "url" extra the
 * page is loaded straight into the WebView; without one, BannerLoadTask is started with the "id"
 * extra on the shared thread pool, and loadWebContent is package-visible so HTML can be handed to
 * it from outside this class.
 */
package com.zenvinor.beauty;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class BannerActivity extends BaseActivity {
    private String title = null;
    private String bannerId = null;
    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_banner);

        title = getIntent().getStringExtra("title");
        bannerId = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        showTitle();

        loadContent();
    }

    private void showTitle() {
        TextView titleView = (TextView) findViewById(R.id.toolbar_text);
        titleView.setText(title);

        initCommonViews();
    }

    /**
     * Only a null url takes the task path; an empty url goes to loadWebContent, which then loads
     * the empty HTML string and shows a blank page.
     */
    private void loadContent() {
        if (url == null) {
            BannerLoadTask task = new BannerLoadTask(this, bannerId);
            task.executeOnExecutor(BannerLoadTask.THREAD_POOL_EXECUTOR);
        } else {
            loadWebContent(url, "");
        }
    }

    /* package */final void loadWebContent(String url, String html) {
        // Each call re-applies every setting and both clients to the WebView before loading, so it
        // can be called again with new content.
        WebView webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Overview mode together with the wide viewport makes the page lay out at its own width
        // and start zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new BannerWebViewClient(this));
        webView.setWebChromeClient(new BannerChromeClient(this));

        // A non-empty url wins over html; the html branch uses "about:blank" as base URL and UTF-8
        // encoding.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
