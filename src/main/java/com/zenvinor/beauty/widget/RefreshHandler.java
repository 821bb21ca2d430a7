/*
 * Ends a load-more. If more data may follow, it hides the footer and clears refreshing. Otherwise
 * it plays the optional no-data animation and starts a footer slide-out task, which clears
 * refreshing when it finishes.
 */
package com.zenvinor.beauty.widget;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	RefreshHandler(RefreshListView view) {
		this.list = view;
	}

	private final RefreshListView list;

	@Override
	public void handleMessage(final Message msg) {

		if (!list.noMoreData) {
			list.hideFooter();
			list.refreshing = false;
		} else {
			//刷新动画:无更多数据
			if (list.downRefreshAnim != null) {
				list.downRefreshAnim.onNoDataAnim(list.footView);
			}
			//底部数据恢复动画
			new FooterLoadTask(list).executeOnExecutor(FooterLoadTask.THREAD_POOL_EXECUTOR);
		}
	}
}
