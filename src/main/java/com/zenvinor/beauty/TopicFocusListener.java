/*
 * Swaps the topic screen's focus button for a progress bar while a focus request runs, then
 * rebuilds the button through setupFocusButton and swaps it back when the request completes.
 */
package com.zenvinor.beauty;

import android.view.View;

import com.zenvinor.beauty.nav.FocusCallback;

class TopicFocusListener implements FocusCallback {
	final MiTopicActivity activity;
	
	TopicFocusListener(MiTopicActivity activity) {
		this.activity=activity;
	}
	@Override
	public void beforeFocus() {
		activity.findViewById(R.id.mi_topic_focus_button).setVisibility(View.GONE);
		activity.findViewById(R.id.mi_topic_focus_button_progressbar).setVisibility(View.VISIBLE);

	}

	@Override
	public void afterFocus(int resultCode, boolean focus) {
		activity.setupFocusButton();
		activity.findViewById(R.id.mi_topic_focus_button).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.mi_topic_focus_button_progressbar).setVisibility(View.GONE);
	}

}
