/*
 * Inflates the usecenter_head_divider layout into a new View on each getHeadView call, using the
 * Activity given to the constructor.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvinor.beauty.R;

public class HeadViewProvider {

	private Activity activity;
	public HeadViewProvider(Activity activity){
		this.activity=activity;
	}
	public View getHeadView(){
		LayoutInflater inflater=activity.getLayoutInflater();
		// With a null root the view is not attached, and the root's layout_ attributes are not
		// applied.
		return inflater.inflate(R.layout.usecenter_head_divider, null);
	}
}
