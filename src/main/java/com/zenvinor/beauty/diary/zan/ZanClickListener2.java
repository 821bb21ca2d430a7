/*
 * Handles taps on a like button. With no logged-in user it opens LoginActivity for result code 999
 * with a slide transition; otherwise it starts a ZanTask that holds this listener and its
 * DataCallback.
 */
package com.zenvinor.beauty.diary.zan;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

class ZanClickListener2 implements View.OnClickListener {
	final LikeHelper owner;
	boolean loading;
	DataCallback callback;

	public ZanClickListener2(LikeHelper likeHelper, DataCallback callback2) {
		this.owner = likeHelper;
		this.loading = false;
		this.callback = callback2;
	}

	@Override
	public void onClick(View v) {
		if (AppState.currentUser == null) {
			Intent i = new Intent(owner.activity, LoginActivity.class);
			owner.activity.startActivityForResult(i,
					999);
			owner.activity.overridePendingTransition(R.anim.slide_right_first,
					R.anim.slide_right_second);
		} else {
			// No new ZanTask starts while loading is true; the constructor sets it to false.
			if (loading) {
				return;
			}
			new ZanTask(this).executeOnExecutor(ZanTask.THREAD_POOL_EXECUTOR);
		}
	}
}
