/*
 * Starts a type-1 CompanySearchLoader on the shared inses list whenever the list scrolls near its
 * end.
 */
package com.zenvinor.beauty.fragment.search2;

import android.os.AsyncTask;
import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class InsSearchRefreshListener implements RefreshListener {
    final InsSearchFragment fragment;
    private final RefreshListView listView;

    InsSearchRefreshListener(InsSearchFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public boolean needUpdate(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once visible rows come within four of the total: for 12 items, 8 visible returns
        // true and 7 returns false.
        return visibleItemCount >= totalItemCount - 4;
    }

    @Override
    public void downRefresh() {
        new CompanySearchLoader(fragment, fragment.activity, fragment.inses, listView, 1)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
