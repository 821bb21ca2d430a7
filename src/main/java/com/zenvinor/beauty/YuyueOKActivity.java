package com.zenvinor.beauty;

import android.os.Bundle;

public class YuyueOKActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_ok_view);

		this.showSuccess();
	}

	/**
	 * Shows the success layout and then binds the back button.
	 */
	private void showSuccess() {
		this.initCommonViews();
	}

}
