/*
 * Drives paging for the category list in DailyEditActivity: needUpdate asks for more rows near the
 * end, and downRefresh starts a DailyCategoryLoader.
 */
package com.zenvinor.beauty;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DailyRefreshListener implements RefreshListener {

    final DailyEditActivity activity;

    DailyRefreshListener(DailyEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean needUpdate(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The check uses visibleItemCount, not the scroll position. With 20 items it returns true
        // once 16 or more rows are on screen.
        return visibleItemCount >= (totalItemCount - 4);
    }

    @Override
    public void downRefresh() {

        DailyCategoryLoader loader = new DailyCategoryLoader(activity, activity,
                activity.itemList, (RefreshListView) activity.findViewById(R.id.lv_item), 1);

        // Runs on the thread-pool executor rather than the serial default, so it does not queue
        // behind other AsyncTasks.
        loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
