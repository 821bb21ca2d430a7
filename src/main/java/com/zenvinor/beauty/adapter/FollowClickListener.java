/*
 * Handles the follow button on a post row. A click is dropped while the row's progress bar is
 * visible. A logged-out user is sent to the login screen with request code 999. Otherwise a
 * FollowTask for the post runs on the thread pool executor.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.home.AppState;

class FollowClickListener implements View.OnClickListener {

	final PostListAdapter adapter;

	private final ProjectPost post;

	FollowClickListener(PostListAdapter adapter, ProjectPost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		// A visible pb_progress inside the clicked view keeps a second FollowTask from starting.
		if (v.findViewById(R.id.pb_progress).getVisibility() == View.VISIBLE) {
			return;
		}
		if (AppState.currentUser == null) {
			Intent i = new Intent(adapter.activity, LoginActivity.class);
			adapter.activity.startActivityForResult(i, 999);
			adapter.activity.overridePendingTransition(R.anim.slide_left,
					R.anim.hold);
		} else {
			// THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of
			// queuing it on the serial default executor.
			new FollowTask(adapter, v, post)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
