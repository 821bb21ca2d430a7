/*
 * Row holder for voice messages. It adds a status text view, which shows playback or error text
 * and receives the play or download clicks, plus a loading bar.
 */
package com.zenvinor.beauty.fragment.chat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.beauty.R;

class VoiceMessageHolder extends MessageViewHolder {

	private ProgressBar progressBar;
	TextView statusView;
	public VoiceMessageHolder(View convertView) {
		super(convertView);
		statusView = (TextView) convertView.findViewById(R.id.image_status);
		progressBar = (ProgressBar) convertView.findViewById(R.id.loading_bar);
	}

}
