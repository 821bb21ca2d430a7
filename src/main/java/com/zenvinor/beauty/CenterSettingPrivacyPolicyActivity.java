/*
 * A web-page screen that sets the privacy-policy title and loads one fixed page into the inherited
 * web view.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.BaseWebActivity;

public class CenterSettingPrivacyPolicyActivity extends BaseWebActivity{

	@Override
	protected void initExtras() {
		titleView.setText("隐私条款");
	}
	@Override
	protected void initCustom() {
		webView.loadUrl("http://m.shop.example/appinfo/privacy.html");
	}
}
