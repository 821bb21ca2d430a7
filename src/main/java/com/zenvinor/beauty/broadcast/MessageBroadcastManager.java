/*
 * Carries UnreadStats between components by broadcast. sendData puts the stats in the "bean" extra
 * of a SETTING_INFO_ACTION intent. registerListener wraps a SettingInfoListener in a
 * SettingInfoReceiver, which reads that extra back and hands it on.
 */
package com.zenvinor.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenvinor.beauty.model.UnreadStats;

public class MessageBroadcastManager {
    private BroadcastReceiver receiver;
    private Context context;

    public MessageBroadcastManager(Context context) {
        this.context = context;
    }

    public static void sendData(Context context, UnreadStats stats) {
        Intent intent = new Intent("SETTING_INFO_ACTION");
        // The key must stay "bean", the name SettingInfoReceiver reads with getSerializableExtra.
        intent.putExtra("bean", stats);
        context.sendBroadcast(intent);
    }

    public void registerListener(SettingInfoListener listener) {
        // Each call creates a new receiver and replaces the stored one; unregisterListener removes
        // only the latest.
        receiver = new SettingInfoReceiver(this, listener);
        IntentFilter filter = new IntentFilter("SETTING_INFO_ACTION");
        context.registerReceiver(receiver, filter);
    }

    public void unregisterListener() {
        context.unregisterReceiver(receiver);
    }
}
