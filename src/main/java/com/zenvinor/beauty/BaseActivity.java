/*
 * Gives plain screens a back button that calls finish, the status bar height and a closing slide.
 * onPostCreate runs after the subclass's onCreate, so it binds ll_back only when the subclass has
 * not already set a listener. initCommonViews and bindEvents are the hooks subclasses call or
 * override.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the plain screens: binds the title bar's back button (ll_back) to finish, and closes
 * with the same slide as base.BaseActivity.
 */
public class BaseActivity extends Activity {

	/**
	 * A layout with ll_back that the subclass left unbound still gets it bound here.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		View back = findViewById(R.id.ll_back);
		// hasOnClickListeners keeps a listener the subclass set in onCreate from being replaced by
		// the default finish.
		if (back != null && !back.hasOnClickListeners()) {
			initCommonViews();
		}
	}

	/**
	 * Binds the back button (ll_back) to finish; layouts without one are left as they are.
	 */
	protected void initCommonViews() {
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

	/**
	 * Binds the screen's events; by default only the back button. Screens with another back
	 * button override it.
	 */
	protected void bindEvents() {
		initCommonViews();
	}

	/**
	 * Height in pixels of the status bar above the window's content.
	 */
	protected int getStatusHeight() {
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame starts below the status bar, so its top edge equals the bar's height
		// in pixels.
		return frame.top;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the exit uses right_in and left_out instead of the system
		// transition.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
