/*
 * Triggers the next diary page as the grid nears its end by starting a type-1 DiarySearchLoadTask
 * on the shared diaries list.
 */
package com.zenvinor.beauty.fragment.search2;

import android.view.View;

import com.zenvinor.beauty.widget.gridview.instant.RefreshGridView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

class DiarySearchRefreshListener implements RefreshListener {
    final DiarySearchFragment fragment;
    private final RefreshGridView gridView;

    DiarySearchRefreshListener(DiarySearchFragment fragment, RefreshGridView gridView) {
        this.fragment = fragment;
        this.gridView = gridView;
    }

    @Override
    public boolean needUpdate(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once visible rows come within four of the total: with 20 items, 16 visible returns
        // true (16 >= 16) and 15 returns false.
        return visibleItemCount >= totalItemCount - 4;
    }

    @Override
    public void downRefresh() {
        new DiarySearchLoadTask(fragment, fragment.activity, fragment.diaries, gridView, 1).executeOnExecutor
                (DiarySearchLoadTask.THREAD_POOL_EXECUTOR);
    }
}
