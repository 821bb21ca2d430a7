/*
 * Selects the last row of the chat list, then posts ListClearFocusRunnable to the activity's
 * handler so focus is cleared and the last row is selected again on a later pass.
 */
package com.zenvinor.beauty.fragment.chat;

import android.widget.ListView;

class ListSelectLastRunnable implements Runnable {
    final ChatMainActivity activity;

    ListSelectLastRunnable(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ListView) activity.pullToRefreshList.getRefreshableView())
                .setSelection((((ListView) activity.pullToRefreshList.getRefreshableView())
                        .getAdapter().getCount() - 1));
        activity.handler.post(new ListClearFocusRunnable(this));
    }
}
