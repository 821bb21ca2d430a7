/*
 * Base row holder that looks up the avatar, name and time views once per inflated row; the text,
 * image and voice holders extend it with their own views.
 */
package com.zenvinor.beauty.fragment.chat;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.fragment.chat.util.CircularImageView;

class MessageViewHolder {
	CircularImageView avatarView;
	TextView nameView;
	TextView timeView;

	public MessageViewHolder(View convertView) {
		avatarView = (CircularImageView) convertView
				.findViewById(R.id.imageview_avatar);
		nameView = (TextView) convertView.findViewById(R.id.textview_name);
		timeView = (TextView) convertView.findViewById(R.id.textview_time);
	}

}
