/*
 * Click handler that opens the search panel through backHandler.showOrigin with 4 and false, the
 * same call ProjectTouchListener makes.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * The search button: opens the project search panel; its pick comes back to selectionListener.
 */
class ProjectSubmitClickListener implements View.OnClickListener {

	final ProjectAddActivity activity;

	ProjectSubmitClickListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.backHandler.showOrigin(4, activity.selectionListener, false);
	}
}
