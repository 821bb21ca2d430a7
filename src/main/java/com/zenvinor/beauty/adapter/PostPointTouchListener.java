/*
 * Handles taps on the annotation points of a post image. Price and item taps both open the item
 * screen through ActivityLauncher, with the post's item name, its other field and the flag set to
 * true. Hospital and doctor taps open their detail screens, passing the name extra from the
 * captured post. onAreaTouch returns true for every event.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvinor.beauty.MiDocDetailActivity;
import com.zenvinor.beauty.MiInsDetailActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.nav.ActivityLauncher;
import com.zenvinor.beauty.widget.PointTouchCallback;

class PostPointTouchListener implements PointTouchCallback {

	final PostListAdapter adapter;

	private final int position;

	private final ProjectPost post;

	PostPointTouchListener(PostListAdapter adapter, int position, ProjectPost post) {
		this.adapter = adapter;
		this.position = position;
		this.post = post;
	}

	@Override
	public void onPriceTouch() {
		// The post is read by position at tap time, unlike the hospital and doctor handlers, which
		// use the post captured at bind time.
		ActivityLauncher.go(adapter.activity,
				adapter.posts.get(position).getItem_name(),
				adapter.posts.get(position).getOther(), true);
	}

	@Override
	public void onItemTouch() {
		ActivityLauncher.go(adapter.activity,
				adapter.posts.get(position).getItem_name(),
				adapter.posts.get(position).getOther(), true);
	}

	@Override
	public void onInsTouch() {
		Intent intent = new Intent(adapter.activity, MiInsDetailActivity.class);
		intent.putExtra("name", post.getHospital());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_left,
				R.anim.hold);
	}

	@Override
	public void onDoctorTouch() {
		Intent intent = new Intent(adapter.activity, MiDocDetailActivity.class);
		intent.putExtra("name", post.getDoctor());
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_left,
				R.anim.hold);
	}

	@Override
	public boolean onAreaTouch(MotionEvent event) {
		return true;
	}
}
