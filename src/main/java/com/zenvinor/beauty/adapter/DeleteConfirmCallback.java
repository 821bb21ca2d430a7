/*
 * Runs when the user confirms a category delete. It passes the categories index to deleteCategory,
 * which removes the entry locally and on the server.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.ConfirmCallback;

class DeleteConfirmCallback implements ConfirmCallback {
    private final int position;
    final DeleteClickListener2 listener;

    DeleteConfirmCallback(DeleteClickListener2 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override//确定
    public void doStringAfterOK() {
        listener.adapter.deleteCategory(position);
    }
}
