/*
 * Shows the unread-message count as a badge in the home fragment.
 */
package com.zenvinor.beauty.home;

import android.util.TypedValue;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.broadcast.SettingInfoListener;
import com.zenvinor.beauty.model.UnreadStats;
import com.zenvinor.beauty.widget.badgeview.BadgeView;

class MessageBadgeListener implements SettingInfoListener {
	private final AppState fragment;
	private BadgeView badge;

	MessageBadgeListener(AppState fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSettingInfoGet(UnreadStats settingInfo) {
		if (settingInfo != null) {
			int messageCount = settingInfo.getMessageNotReadCount();
			// The badge view is looked up and sized once, then cached for later updates, so
			// rootView must already be inflated by the first call.
			if (badge == null) {
				badge = (BadgeView) fragment.rootView.findViewById(R.id.message);
				badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			}
			// A count of 5 shows "5", and a count of zero or less hides the badge.
			if (messageCount > 0) {
				badge.setText(messageCount + "");
				badge.show();
			} else {
				badge.hide();
			}
		}
	}
}
