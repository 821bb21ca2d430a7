/*
 * Starts loading the next page of results when the list nears its end, using the fragment's shared
 * items, keyword and page state.
 */
package com.zenvinor.beauty.fragment.search2;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class SearchRefreshListener implements RefreshListener {

    final SearchFragment fragment;
    private final RefreshListView refreshListView;

    SearchRefreshListener(SearchFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.refreshListView = listView;
    }

    @Override
    public boolean needUpdate(View footView, int firstVisibleItem, int visibleItemCount,
                              int totalItemCount) {
        // Only the two counts are compared, and firstVisibleItem is ignored. With 20 items, 16
        // visible gives true and 15 visible gives false.
        boolean isNearlyOnBottom = visibleItemCount >= totalItemCount - 4;
        return isNearlyOnBottom;
    }

    @Override
    public void downRefresh() {
        // Style 1 is passed here, versus 0 in startSearch. page is not reset, so the loader
        // continues from the fragment's current page.
        TopicSearchLoader loadTask = new TopicSearchLoader(fragment, fragment.activity, fragment.items, refreshListView, 1);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
