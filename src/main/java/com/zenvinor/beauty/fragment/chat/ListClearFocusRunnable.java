/*
 * Second step after ListSelectLastRunnable. It clears focus from the chat list and selects its
 * last row again, reaching the list through the activity of the runnable that posted it.
 */
package com.zenvinor.beauty.fragment.chat;

import android.widget.ListView;

class ListClearFocusRunnable implements Runnable {
    final ListSelectLastRunnable parent;

    ListClearFocusRunnable(ListSelectLastRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ((ListView) parent.activity.pullToRefreshList.getRefreshableView()).clearFocus();
        ((ListView) parent.activity.pullToRefreshList.getRefreshableView())
                .setSelection(((ListView) parent.activity.pullToRefreshList.getRefreshableView())
                        .getAdapter().getCount() - 1);
    }
}
