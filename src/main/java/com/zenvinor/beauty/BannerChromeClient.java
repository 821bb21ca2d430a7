/*
 * Chrome client that keeps its banner activity and overrides no callbacks.
 */
package com.zenvinor.beauty;

import android.webkit.WebChromeClient;

class BannerChromeClient extends WebChromeClient {
	
	final BannerActivity activity;
	
	BannerChromeClient(BannerActivity activity){
		this.activity=activity;
	}
}
