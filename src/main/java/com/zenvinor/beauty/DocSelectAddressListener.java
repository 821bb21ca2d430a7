/*
 * Opens AddressActivity for a result when the view is clicked, so the pick comes back to the
 * activity under request code 1, and sets the alpha_in and alpha_out transition.
 */
package com.zenvinor.beauty;

import android.content.Intent;
import android.view.View;

class DocSelectAddressListener implements View.OnClickListener {
	final MiDocSelectActivity activity;
	
	DocSelectAddressListener(MiDocSelectActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,AddressActivity.class);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}
	
}
