/*
 * Sends and receives the literal "LOGIN_ACTION" broadcast. The static method fires it, and an
 * instance registers one receiver for it on its context and later unregisters the receiver it
 * stored.
 */
package com.zenvinor.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BroadcastSender {

    private Context context;
    private BroadcastReceiver receiver;

    public BroadcastSender(Context context) {
        this.context = context;
    }

    /**
     * The intent carries no extras, so receivers learn only that the action happened.
     */
    public static void sendBroadcast(Context context) {
        Intent intent = new Intent("LOGIN_ACTION");
        context.sendBroadcast(intent);
    }

    /**
     * Stores the receiver so that unregisterBroadcast removes the same object that was registered
     * here.
     */
    public void registerBroadcast(BroadcastReceiver receiver) {
        this.receiver = receiver;
        IntentFilter filter = new IntentFilter("LOGIN_ACTION");
        context.registerReceiver(receiver, filter);
    }

    public void unregisterBroadcast() {
        context.unregisterReceiver(receiver);
    }

}
