/*
 * Opens the profile of a post's author by passing the post's uid and the adapter's activity to
 * ProfileLauncher.go on click.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.model.ProjectPost;
import com.zenvinor.beauty.nav.ProfileLauncher;

class UserClickListener implements View.OnClickListener {

	final PostListAdapter adapter;

	private final ProjectPost post;

	UserClickListener(PostListAdapter adapter, ProjectPost post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		ProfileLauncher.go(adapter.activity, post.getUid());
	}

}
