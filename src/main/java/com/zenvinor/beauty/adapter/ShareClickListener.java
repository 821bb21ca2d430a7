/*
 * Shares a post from PostListAdapter through the adapter's pageHelper. It passes the post content
 * twice, the image view's current image, and a link ending in the post's nid.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.widget.PointHorizontalImageView;

class ShareClickListener implements View.OnClickListener {
	private final int position;
	private final PointHorizontalImageView imageView;
	final PostListAdapter adapter;

	ShareClickListener(PostListAdapter this$0, int position, PointHorizontalImageView imageView) {
		adapter = this$0;
		this.position = position;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// getInstantImage is called when the share is clicked, not when the row is bound.
		adapter.pageHelper.shareDaily(adapter.posts.get(position).getContent(), imageView.getInstantImage(), adapter.posts.get(position).getContent(),
				"http://m.beautyshare.example/usershow/comment/" + adapter.posts.get(position).getNid(), false);
	}
}
