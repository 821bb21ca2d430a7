/*
 * Opens HuiConfirmOrderActivity for the order at a fixed row, passing the order's id under pay_id.
 */
package com.zenvinor.beauty.adapter;

import android.view.View;

import com.zenvinor.beauty.HuiConfirmOrderActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.nav.ActivityNavigator;

import java.util.HashMap;

class PayClickListener implements View.OnClickListener {
    final OrderListAdapter owner;

	private final int position;

	PayClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
		// Acts only when the clicked view is the action cell, so the listener does nothing if it
		// is set on another view.
		if(v.getId() == R.id.action){
			HashMap<String, String> payparams = new HashMap<String, String>();
			payparams.put("pay_id", owner.items.get(position).getId());
			ActivityNavigator.ActivityGoToRightOtherWithIntentKey(owner.context,
					HuiConfirmOrderActivity.class, payparams);
		}
		
	
	}
}
