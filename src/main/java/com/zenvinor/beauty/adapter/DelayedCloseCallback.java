/*
 * On the no answer, posts a CloseItemRunnable for its position on folderLayout, to run after 100
 * ms.
 */
package com.zenvinor.beauty.adapter;

import com.zenvinor.beauty.base.CancelCallback;

class DelayedCloseCallback implements CancelCallback {
    final DeletePostClickListener owner;

	private final int position;
	DelayedCloseCallback(DeletePostClickListener owner, int position) {
        this.owner = owner;
		this.position = position;
	}

	@Override
	public void doStringAfterNO() {
		owner.owner.folderLayout.postDelayed(new CloseItemRunnable(this,position), 100L);
	}
}
