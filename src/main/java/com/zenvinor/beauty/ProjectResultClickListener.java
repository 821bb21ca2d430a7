/*
 * Click handler that hides the price input panel and leaves selectedItems as it is, so the user
 * can change projects and press done again.
 */
package com.zenvinor.beauty;

import android.view.View;

/**
 * The price panel's cancel button: closes the panel and keeps the selection.
 */
class ProjectResultClickListener implements View.OnClickListener {

	final ProjectAddActivity activity;

	ProjectResultClickListener(ProjectAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideInputPanel();
	}
}
