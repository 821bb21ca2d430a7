/*
 * Handles a tap on a doctor row's tv_appoinment view. Signed-out users are sent to LoginActivity
 * through ActivityNavigator. Signed-in users get ConsultActivity with the doctor's uid and name
 * under the doc_uid and doc_name extras.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.ConsultActivity;
import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;

class ConsultClickListener implements View.OnClickListener {

    final ConsultListAdapter adapter;
    private final int position;

    ConsultClickListener(ConsultListAdapter adapter, int position) 
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View arg0) {
		// A null currentUser sends the user to login, and no intent is built in that case.
		if(AppState.currentUser==null) 
			ActivityNavigator.ActivityGoToRightOther(adapter.activity, LoginActivity.class);
		else {
			Intent intent = new Intent();
			intent.setClass(adapter.activity, ConsultActivity.class);
			// The doctor entry is read at tap time through the position captured when the row was
			// bound.
			intent.putExtra("doc_uid", adapter.doctors.get(position).getUid());
			intent.putExtra("doc_name", adapter.doctors.get(position).getUname());
			adapter.activity.startActivity(intent);
			// This must follow startActivity directly so the slide animation applies to that
			// launch.
			adapter.activity.overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_from_right);
		}
	}

}
