/*
 * Closes the swipe row at a stored list row index. It reaches the adapter's item manager through
 * the cancel callback and its delete listener.
 */
package com.zenvinor.beauty.adapter;

class CloseSwipeRunnable implements Runnable {
    private final int position;
    final DeleteCancelCallback callback;

    CloseSwipeRunnable(DeleteCancelCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void run() {
        callback.listener.adapter.itemManager.closeItem(position);
    }
}
