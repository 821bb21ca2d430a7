/*
 * Forwards one broadcast action to a list fragment: it holds the PullListFragment that registered
 * it and calls that fragment's huiAdapter hook when the action matches.
 */
package com.zenvinor.beauty.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.config.AppConstants;

/**
 * helper class to receive broadcast
 */
class ActionReceiver extends BroadcastReceiver {
    final PullListFragment fragment;

    ActionReceiver(PullListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only huiFragmentAction triggers the fragment; any other action that reaches this
        // receiver does nothing.
        if (intent.getAction().equals(AppConstants.huiFragmentAction)) {
            fragment.huiAdapter();
        }
    }
}
