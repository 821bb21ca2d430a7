/*
 * Touch listener that turns a tap on the search field into opening the search panel.
 */
package com.zenvinor.beauty;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search field opens the project search panel instead of typing there.
 */
class ProjectTouchListener implements View.OnTouchListener {

	final ProjectAddActivity activity;

	ProjectTouchListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP opens the panel, so one tap opens it once. Returning true for every event
		// keeps the touch from reaching the field itself.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.backHandler.showOrigin(4, activity.selectionListener, false);
		}
		return true;
	}
}
