package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.R;

/**
 * Builds the topic detail header: author, title, images, tags, doctors, related products, the
 * like row and the comment button. The screen fills it once the topic has loaded.
 */
public class DetailHeadBuilder {

	private Activity activity;

	public DetailHeadBuilder(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Inflated with no parent; the caller adds it to the comment list as a header.
	 */
	public View getHeadView() {
		return activity.getLayoutInflater().inflate(
				R.layout.activity_mi_detail_list_head, null);
	}
}
