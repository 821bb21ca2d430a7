/*
 * Broadcast receiver for the order list screen: it finishes the activity when an intent's action
 * equals AppConstants.orderFinishAction, and ignores all other actions.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.config.AppConstants;

 class MessageReceiver extends BroadcastReceiver {
	  final CenterMyOrderActivity activity;
     MessageReceiver(CenterMyOrderActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
      public void onReceive(Context context, Intent intent) {
		 if (intent.getAction().equals(AppConstants.orderFinishAction)) {
			 activity.finish();
		 }
		   }
  }
