package com.zenvinor.beauty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvinor.beauty.anim.FadeOutAnim;

/**
 * Client for the banner WebView that fades out the loading indicator when the page has loaded.
 */
class BannerWebViewClient extends WebViewClient {

    final BannerActivity activity;

    BannerWebViewClient(BannerActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs each time a page finishes loading, so later navigations replay the fade on the loading
     * layout.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        View progressLayout = activity.findViewById(R.id.native_loading_ll);
        FadeOutAnim anim = new FadeOutAnim();
        progressLayout.startAnimation(anim.getAnim(progressLayout));
    }
}
