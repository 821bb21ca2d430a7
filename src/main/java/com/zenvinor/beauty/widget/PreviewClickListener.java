/*
 * On any click, opens the image viewer in the stored activity with the stored text, whichever view
 * was clicked.
 */
package com.zenvinor.beauty.widget;

import android.app.Activity;
import android.view.View;
import com.zenvinor.beauty.nav.ImageViewer;

class PreviewClickListener implements View.OnClickListener {
	PreviewClickListener(PreviewImageView view, Activity activity, String text) {
		this.view = view;
		this.activity = activity;
		this.text = text;
	}

	private final PreviewImageView view;
	private final Activity activity;
	private final String text;

	@Override
	public void onClick(View v) {
		ImageViewer.show(activity, text);
	}
}
