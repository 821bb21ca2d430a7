/*
 * Requests the next doctor page when the list scrolls near its end, reusing the list view captured
 * at construction and passing type 1.
 */
package com.zenvinor.beauty.fragment.search2;

import android.view.View;

import com.zenvinor.beauty.widget.RefreshListView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DoctorSearchRefreshListener implements RefreshListener {
    final DoctorSearchFragment fragment;
    private final RefreshListView listView;

    DoctorSearchRefreshListener(DoctorSearchFragment fragment, RefreshListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public boolean needUpdate(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 30 items, 26 visible rows trigger a load (26 >= 26) and 25 do not.
        return visibleItemCount >= totalItemCount - 4;
    }

    @Override
    public void downRefresh() {
        new DoctorSearchLoadTask(fragment, fragment.activity, fragment.doctors, listView, 1)
                .executeOnExecutor(DoctorSearchLoadTask.THREAD_POOL_EXECUTOR);
    }
}
