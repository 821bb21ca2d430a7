package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.like.DataCallback;
import com.zenvinor.beauty.base.like.DataResult;

/**
 * Like callback that ignores successful results.
 */
class PointSuccessCallback implements DataCallback {
	final PointListAdapter adapter;

	PointSuccessCallback(PointListAdapter this$0) {
		adapter = this$0;
	}

	@Override
	public void dealDataSuccess(DataResult result) {
	}
}
