/*
 * Each callback gets the pull-to-refresh view that fired, so one listener can serve several of
 * them.
 */
package com.zenvinor.beauty.widget.pulltorefresh;

import android.widget.AbsListView;

/**
 * Called when the user pulls the list down (reload) or up (next page).
 */
public interface OnRefreshListener<V extends AbsListView> {

	public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

}
