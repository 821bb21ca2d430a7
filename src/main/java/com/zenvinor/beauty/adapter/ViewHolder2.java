/*
 * View holder that MessageListAdapter caches in each row's tag, shared by all four message types.
 */
package com.zenvinor.beauty.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
	ImageView avatarView;
	TextView titleView;
	TextView timeView;

	ImageView pictureView;
	TextView contentView;
	TextView userView;

	TextView replyView;
	Button actionButton;
}
