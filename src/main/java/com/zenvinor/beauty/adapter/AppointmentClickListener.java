/*
 * Handles a tap on a doctor row's tv_message view in ConsultListAdapter. When no user is signed
 * in, it sends the activity to LoginActivity. Otherwise it opens YuyueActivity with the doctor's
 * grade, uid, name and thumbnail as extras. The position is fixed when the row is bound, but
 * adapter.doctors is read at tap time.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.YuyueActivity;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;

class AppointmentClickListener implements View.OnClickListener {

    final ConsultListAdapter adapter;
    private final int position;

    AppointmentClickListener(ConsultListAdapter adapter, int position) 
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View arg0) {
		// A null AppState.currentUser counts as signed out, and that case never reaches the intent
		// code below.
		if(AppState.currentUser == null){
			ActivityNavigator.ActivityGoToRightOther(adapter.activity, LoginActivity.class);
		} else {
			Intent intent=new Intent();
	        intent.setClass(adapter.activity,YuyueActivity.class);
	        // Each extra reads doctors.get(position) again at tap time, so it reflects any edits
	        // made to that entry after the row was bound.
	        intent.putExtra("grade", adapter.doctors.get(position).getGrade());
	        intent.putExtra("id", adapter.doctors.get(position).getUid());
	        intent.putExtra("name", adapter.doctors.get(position).getUname());
	        intent.putExtra("thumb", adapter.doctors.get(position).getThumb());
	        
	        adapter.activity.startActivity(intent);
	        // The transition override takes effect only because it is called right after
	        // startActivity.
	        adapter.activity.overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_from_right);
		}
	}

}
