/*
 * Inflates the loading_anim layout into a new, unattached View on each getView call, using the
 * Activity given to the constructor.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvinor.beauty.R;

public class ViewProvider {

	private Activity activity;
	public ViewProvider(Activity activity){
		this.activity=activity;
	}
	public View getView(){
		LayoutInflater inflater=activity.getLayoutInflater();
		return inflater.inflate(R.layout.loading_anim, null);
	}
}
