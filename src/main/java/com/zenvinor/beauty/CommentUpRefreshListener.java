/*
 * Starts a comment reload from the first page when the list is pulled for an up-refresh.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.UpRefreshListener;

/**
 * Up-refresh reloads comments starting from the first page.
 */
class CommentUpRefreshListener implements UpRefreshListener {

    final MiDailyDetailActivity activity;

    CommentUpRefreshListener(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void upRefresh() {
        // Direction 2 requests page 1 and leaves activity.page at 2. The five-argument constructor
        // uses mode 0, so commentList is not cleared and the entrance animations replay.
        new CommentListLoader(activity, activity, activity.commentList,
                (RefreshListView) activity.findViewById(
                        R.id.act_daily_detail_comment_lv), 2)
                .executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
