/*
 * Drives paging of the comment list as the user scrolls toward its end. needUpdate decides whether
 * more should load. downRefresh starts a CommentListLoader in direction 1, mode 0, which fetches
 * the page held in activity.page without clearing the list.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

/**
 * Down-refresh listener for the comment list.
 * Triggers pagination when scroll reaches near end (last 4 items).
 */
class CommentRefreshListener implements RefreshListener {

    final MiDailyDetailActivity activity;

    CommentRefreshListener(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean needUpdate(View v, int firstTopIndex, int last, int total) {
        // This is true once the last visible index is within four of the total. With 20 items,
        // last 16 triggers and last 15 does not. When total is under 4 the threshold is negative,
        // so the result is always true.
        return last >= total - 4;
    }

    @Override
    public void downRefresh() {
        new CommentListLoader(activity, activity, activity.commentList,
                (RefreshListView) activity.findViewById(R.id.act_daily_detail_comment_lv), 1).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
