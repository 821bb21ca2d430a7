/*
 * Runnable that closes the swipe item at a fixed position, reaching the item manager three owner
 * links up from the delayed-close callback.
 */
package com.zenvinor.beauty.adapter;

class CloseItemRunnable implements Runnable {
    final DelayedCloseCallback owner;

	private final int position;
	CloseItemRunnable(DelayedCloseCallback owner, int position) {
        this.owner = owner;
		this.position = position;
	}

    @Override
    public void run() {
		owner.owner.owner.itemManager.closeItem(position);
	}
}
