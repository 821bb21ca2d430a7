/*
 * Keeps one FollowItem's follow value in step with a follow request. It sets the value to "9999"
 * before the request and to "0" or "1" after it, and refreshes the list adapter both times.
 */
package com.zenvinor.beauty;

import android.widget.BaseAdapter;

import com.zenvinor.beauty.model.FollowItem;
import com.zenvinor.beauty.nav.FocusCallback;

class FocusAddFollowCallback implements FocusCallback {
	final FocusAddActivity activity;

	FocusAddFollowCallback(FocusAddActivity activity2, FollowItem follow) {
		activity = activity2;
		this.followItem = follow;
	}

	private final FollowItem followItem;

	@Override
	public void beforeFocus() {
		followItem.setFollow("9999");
		((BaseAdapter) activity.listView.getAdapter())
				.notifyDataSetChanged();
	}

	@Override
	public void afterFocus(int status, boolean result) {

		// On success, status 0 gives "1" and status 1 gives "0". On failure, status 0 gives "0"
		// and status 1 gives "1". Any other status leaves "9999" in place.
		if (result) {
			if (status == 0) {
				followItem.setFollow("1");
			} else if (status == 1) {
				followItem.setFollow("0");
			}
		} else {
			if (status == 0) {
				followItem.setFollow("0");
			} else if (status == 1) {
				followItem.setFollow("1");
			}
		}
		((BaseAdapter) activity.listView.getAdapter())
				.notifyDataSetChanged();
	}

}
