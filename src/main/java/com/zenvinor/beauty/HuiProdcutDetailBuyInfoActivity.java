/*
 * Shows a web page titled "服务流程": initExtras sets the title, and initCustom loads a fixed page
 * into webView.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.BaseWebActivity;

public class HuiProdcutDetailBuyInfoActivity extends
BaseWebActivity {

	@Override
	protected void initExtras() {
		titleView.setText("服务流程");
	}

	@Override
	protected void initCustom() {
		webView.loadUrl("http://m.shop.example/appinfo/service.html");
	}

	
}
