/*
 * Row holder for text messages, adding the message text view to the shared avatar, name and time
 * views.
 */
package com.zenvinor.beauty.fragment.chat;

import android.view.View;
import android.widget.TextView;

import com.zenvinor.beauty.R;

class TextMessageHolder extends MessageViewHolder {

	TextView textView;
	public TextMessageHolder(View convertView) {
		super(convertView);
		textView = (TextView) convertView.findViewById(R.id.text);
	}

}
