/*
 * Handles a tap on the follow button of a FollowListAdapter row. Taps are ignored while the
 * button's loading indicator is showing. Signed-out users are sent to LoginActivity for a result
 * with request code 1. Otherwise a FollowTask2 is started for the row.
 */
package com.zenvinor.beauty.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

class FollowClickListener2 implements View.OnClickListener {

    final FollowListAdapter adapter;
    private final int position;

    FollowClickListener2(FollowListAdapter adapter, int position) 
    {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
		// FollowTask2 keeps iv_loading visible while its request runs, so this check blocks a
		// second request for the same row until the first finishes.
		if(view.findViewById(R.id.iv_loading).getVisibility() == View.VISIBLE)
		{
			return;
		}
		
		if(AppState.currentUser==null){
            Intent i = new Intent(adapter.activity,LoginActivity.class);
            adapter.activity.startActivityForResult(i,1);
            adapter.activity.overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_from_right);
     } else{
    	 // Running on THREAD_POOL_EXECUTOR lets requests for different rows proceed in parallel
    	 // instead of waiting on the serial default executor.
    	 new FollowTask2(adapter, view, position).executeOnExecutor(FollowTask2.THREAD_POOL_EXECUTOR);
     }
	}

}
