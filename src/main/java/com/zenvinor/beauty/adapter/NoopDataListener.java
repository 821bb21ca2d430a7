package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.diary.zan.DataResult;

/**
 * Callback given to the like helper for post rows; it ignores the success result.
 */
class NoopDataListener implements com.zenvinor.beauty.diary.zan.DataCallback {

	final PostListAdapter adapter;

	NoopDataListener(PostListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void dealDataSuccess(DataResult result) {
		// nothing to do
	}

}
