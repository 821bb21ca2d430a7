/*
 * Reacts to a zan broadcast by re-checking the zan state and silently reloading the first page of
 * comments.
 */
package com.zenvinor.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;

/**
 * Zan broadcast receiver -- refreshes the zan state and reloads comments.
 */
class ZanBroadcastReceiver extends BroadcastReceiver {

    final MiDailyDetailActivity activity;

    ZanBroadcastReceiver(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // zanHelper is set only after the diary detail has loaded, so broadcasts that arrive
        // earlier are ignored.
        if (activity.zanHelper != null) {
            activity.zanHelper.doIsZan();
            // Page 1 is set first because direction 0 sends activity.page. Mode 2 clears the list
            // without progress or animation, and the page ends at 2.
            activity.page = 1;
            new CommentListLoader(activity, activity, activity.commentList,
                    (RefreshListView) activity.findViewById(R.id.act_daily_detail_comment_lv),
                    0, 2).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
