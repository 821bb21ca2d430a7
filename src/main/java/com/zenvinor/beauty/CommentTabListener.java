/*
 * Reloads the comments for the page chosen in a page selector.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.share.PageSelectListener;
import com.zenvinor.beauty.widget.RefreshListView;

/**
 * Comment tab selection triggers a load of comments for the selected page.
 */
class CommentTabListener implements PageSelectListener {

    final MiDailyDetailActivity activity;

    CommentTabListener(MiDailyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int p) {
        // The page is set first because direction 0 sends activity.page. Mode 1 then clears the
        // list and shows progress, and after loading activity.page becomes p + 1.
        activity.page = p;
        new CommentListLoader(activity, activity, activity.commentList,
                (RefreshListView) activity.findViewById(R.id.act_daily_detail_comment_lv),
                0, 1).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
