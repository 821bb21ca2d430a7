/*
 * Shows the unread message count as a badge on DefaultFocus each time a message-status update
 * arrives. A count above zero sets the text and shows the badge; zero or less hides it.
 */
package com.zenvinor.beauty.home;

import android.util.TypedValue;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.broadcast.SettingInfoListener;
import com.zenvinor.beauty.model.UnreadStats;
import com.zenvinor.beauty.widget.badgeview.BadgeView;

class SettingInfoListener2 implements SettingInfoListener {
    final DefaultFocus owner;

    SettingInfoListener2(DefaultFocus owner) {
        this.owner = owner;
    }

    private BadgeView badgeView;

    @Override
    public void onSettingInfoGet(UnreadStats settingInfo) {
        int msgCount = settingInfo.getMessageNotReadCount();

        // The badge is looked up and sized to 8 dip only on the first update and reused
        // afterwards, so owner.rootView must exist by then.
        if (badgeView == null) {
            badgeView = (BadgeView) owner.rootView
                    .findViewById(R.id.setting_message_count_icon);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
        }

        if (msgCount > 0) {
            // For example, a count of 12 sets the text "12".
            badgeView.setText(new StringBuilder(String.valueOf(msgCount))
                    .toString());
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }
}
