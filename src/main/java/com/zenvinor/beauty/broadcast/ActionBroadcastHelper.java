/*
 * Sends and receives the loginOutAction broadcast. The static sendBroadcast fires it, and an
 * instance registers one receiver for it on its context and later unregisters the receiver it
 * stored.
 */
package com.zenvinor.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenvinor.beauty.config.AppConstants;

public class ActionBroadcastHelper {

    private Context context;
    private BroadcastReceiver receiver;

    public ActionBroadcastHelper(Context context) {
        this.context = context;
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent(AppConstants.loginOutAction);
        context.sendBroadcast(intent);
    }

    /**
     * Stores the receiver so that unregisterBroadcast can remove the same object. That call needs
     * this method to have run first.
     */
    public void registerBroadcast(BroadcastReceiver receiver) {
        this.receiver = receiver;
        IntentFilter filter = new IntentFilter(AppConstants.loginOutAction);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterBroadcast() {
        context.unregisterReceiver(receiver);
    }

}
