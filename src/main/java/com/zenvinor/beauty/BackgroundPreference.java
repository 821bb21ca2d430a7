/*
 * Stores the chosen background as a drawable resource id in the private "data" preferences and
 * applies it to a view later.
 */
package com.zenvinor.beauty;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class BackgroundPreference {

	private Activity activity = null;

	public BackgroundPreference(Activity activity) {
		this.activity = activity;
	}

	public void setBackground(int source) {
		SharedPreferences sPref = activity.getSharedPreferences("data",
				Context.MODE_PRIVATE);

		// 背景图片存储
		SharedPreferences.Editor editor = sPref.edit();
		editor.putInt("doc_ins_background", source);
		editor.commit();
	}

	public boolean getBackground(View view) {

		SharedPreferences sPrefs = activity.getSharedPreferences("data",
				Context.MODE_PRIVATE);

		int background = sPrefs.getInt("doc_ins_background", -1);
		boolean isSaved = false;
		// -1 is the default for a missing key: nothing was saved, so the bundled default is shown
		// and false returned.
		if (background == -1) {
			view.setBackgroundResource(R.drawable.default_ins_background);
		} else {
			view.setBackgroundResource(background);
			isSaved = true;
		}
		return isSaved;
	}
}
