package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * A grid that asks its listener for the next page when the user scrolls it down to the last item.
 * No other request is made until onLoadingComplete.
 */
public class DownToRefreshGridView extends GridView implements AbsListView.OnScrollListener {
	private DownToRefreshListener listener;
	private boolean loading = false;

	public DownToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnDownToRefreshListener(DownToRefreshListener listener) {
		this.listener = listener;
	}

	public void onLoadingComplete() {
		loading = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && !loading && listener != null && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			listener.onDownToRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
