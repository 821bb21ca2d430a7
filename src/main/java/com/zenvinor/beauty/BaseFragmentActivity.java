/*
 * Fragment-holding base screen whose only addition, initTopBar, must be called by the subclass
 * after setContentView, or findViewById finds no ll_back.
 */
package com.zenvinor.beauty;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the screens that hold support fragments (MainHolderActivity, YuyueActivity).
 */
public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Binds the title bar's back button (ll_back) to finish; layouts without one are left as
	 * they are.
	 */
	protected void initTopBar() {
		View back = findViewById(R.id.ll_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
