/*
 * Consumes every touch on its view by returning true without acting, so the event stops at that
 * view.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏蔽其它点击事件
 *
 */
class DoctorInfoTouchListener implements View.OnTouchListener {

	final MiDocDetailActivity activity;
	
	DoctorInfoTouchListener(MiDocDetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
