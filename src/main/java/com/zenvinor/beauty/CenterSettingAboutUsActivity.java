/*
 * A web-page screen that sets the title to the about-us heading and loads one fixed page into the
 * inherited web view.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.BaseWebActivity;

public class CenterSettingAboutUsActivity extends BaseWebActivity {
	@Override
	protected void initExtras() {
		titleView.setText("关于我们");
	}

	@Override
	protected void initCustom() {
		webView.loadUrl("http://m.shop.example/appinfo/about.html");
	}
}
