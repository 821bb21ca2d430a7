/*
 * Runs when the user declines to delete a category. It schedules the swipe row at the stored list
 * row index to close 100 ms later, using the adapter's delay handler.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.CancelCallback;

class DeleteCancelCallback implements CancelCallback {
    private final int position;
    final DeleteClickListener2 listener;

    DeleteCancelCallback(DeleteClickListener2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override//取消
    public void doStringAfterNO() {
        listener.adapter.folderView.postDelayed(new CloseSwipeRunnable(this, position), 100);
    }
}
