/*
 * Re-fetches the follow state whenever its broadcast arrives, by starting a fresh FollowStateTask
 * for the owner's followUser. DetailController.init registers it through BroadcastSender.
 */
package com.zenvinor.beauty.diary.zan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class FollowStateReceiver extends BroadcastReceiver {
    final DetailController owner;

    FollowStateReceiver(DetailController owner) {
        this.owner = owner;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        FollowStateTask task = new FollowStateTask(owner, owner.followUser);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
