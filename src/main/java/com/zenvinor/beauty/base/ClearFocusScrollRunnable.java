/*
 * Second step of scrolling a list to its last row: it clears focus, then selects the last position
 * again.
 */
package com.zenvinor.beauty.base;

import android.widget.ListView;

class ClearFocusScrollRunnable implements Runnable {
    final ScrollToBottomRunnable parent;
    private final ListView listView;

    ClearFocusScrollRunnable(ScrollToBottomRunnable parent, ListView listView) {
        this.parent = parent;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.clearFocus();
        // Needs an adapter to be set. For example, 10 items selects index 9.
        listView.setSelection(listView.getAdapter().getCount() - 1);
    }
}
