/*
 * Tags the pull-to-refresh list with 100 and starts a pull refresh on it, passing true and 500.
 */
package com.zenvinor.beauty.fragment.chat;

class PullRefreshStartRunnable implements Runnable {
    final ChatMainActivity activity;

    PullRefreshStartRunnable(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullToRefreshList.setTag(100);
        activity.pullToRefreshList.doPullRefreshing(true, 500);
    }
}
