/*
 * A PointActivity whose data comes from the "uid" and "ncid" intent extras.
 */
package com.zenvinor.beauty;

import android.view.View;

public class MiDailyActivity extends PointActivity implements View.OnClickListener {

	@Override
	protected void initData() {
		userId = getIntent().getStringExtra("uid");
		categoryId = getIntent().getStringExtra("ncid");
	}
}
