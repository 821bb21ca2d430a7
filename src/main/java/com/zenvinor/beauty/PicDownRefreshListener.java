/*
 * Loads the next page of background pictures into the picture grid when it is pulled down.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;

import com.zenvinor.beauty.widget.DownToRefreshGridView;
import com.zenvinor.beauty.widget.DownToRefreshListener;

/**
 * Down-to-refresh listener for the picture grid.
 */
class PicDownRefreshListener implements DownToRefreshListener {

    final MiDailyPicActivity activity;

    PicDownRefreshListener(MiDailyPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownToRefresh() {
        // Direction 1 does not change BackgroundPicLoader's request. The page comes from
        // activity.page, which each load advances.
        new BackgroundPicLoader(activity, activity, activity.picList,
                (DownToRefreshGridView) activity.findViewById(R.id.pic_list), 1).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
