/*
 * Refresh hooks for DocLoader's grid. needUpdate asks for more data once visibleItemCount reaches
 * totalItemCount minus 4, for example 16 visible of 20. downRefresh starts a DiaryLoadTask with
 * load type 1, where DocLoader.show uses 0.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;

import com.zenvinor.beauty.widget.gridview.instant.RefreshGridView;
import com.zenvinor.beauty.widget.refresh.RefreshListener;

import java.util.List;

class DiaryRefreshListener implements RefreshListener {
	final DocLoader controller;

	private final Activity activity;

	private final List items;

	private final RefreshGridView gridView;

	DiaryRefreshListener(DocLoader controller, Activity activity,
			List items, RefreshGridView gridView) {
		this.controller =controller;
		this.activity = activity;
		this.items = items;
		this.gridView = gridView;
	}

	@Override
	public boolean needUpdate(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		return (visibleItemCount >= totalItemCount - 4);
	}

	@Override
	public void downRefresh() {
		new DiaryLoadTask(controller, activity, items, gridView, 1)
				.executeOnExecutor(DiaryLoadTask.THREAD_POOL_EXECUTOR);
	}
}
