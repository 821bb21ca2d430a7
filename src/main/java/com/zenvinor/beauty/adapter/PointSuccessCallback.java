/*
 * Success callback given to LikeHelper for each photo row in PointListAdapter; a successful result
 * leads to no further work here.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.diary.zan.DataCallback;
import com.zenvinor.beauty.diary.zan.DataResult;

class PointSuccessCallback implements DataCallback {
	final PointListAdapter adapter;

	PointSuccessCallback(PointListAdapter this$0) {
		adapter = this$0;
	}

	@Override
	public void dealDataSuccess(DataResult result) {
	}
}
