/*
 * Receiver that MessageBroadcastManager registers for SETTING_INFO_ACTION. It reads the "bean"
 * extra as UnreadStats and passes it to the listener given at construction.
 */
package com.zenvinor.beauty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.model.UnreadStats;

class SettingInfoReceiver extends BroadcastReceiver {
    final MessageBroadcastManager manager;
    private final SettingInfoListener listener;

    SettingInfoReceiver(MessageBroadcastManager manager, SettingInfoListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            // getSerializableExtra returns null when the intent has no "bean" extra, and the
            // listener still receives that null.
            UnreadStats stats = (UnreadStats) intent.getSerializableExtra("bean");
            // A null listener makes the broadcast do nothing, rather than throw.
            if (null != this.listener) {
                this.listener.onSettingInfoGet(stats);
            }
        }
    }
}
