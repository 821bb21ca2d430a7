/*
 * First step of scrolling a list to its last row. It then posts ClearFocusScrollRunnable through
 * the DelayHandler to repeat the selection after clearing focus.
 */
package com.zenvinor.beauty.base;

import android.widget.ListView;

import com.zenvinor.beauty.widget.folderlayout.DelayHandler;

class ScrollToBottomRunnable implements Runnable {
    private final ListView listView;
    private final DelayHandler container;

    ScrollToBottomRunnable(ListView listView, DelayHandler container) {
        this.listView = listView;
        this.container = container;
    }

    @Override
    public void run() {
        // Needs an adapter to be set. For example, 5 items selects index 4.
        listView.setSelection(listView.getAdapter().getCount() - 1);
        container.post(new ClearFocusScrollRunnable(this, listView));
    }
}
