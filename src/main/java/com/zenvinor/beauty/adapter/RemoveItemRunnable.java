/*
 * Removes the post at a captured index from owner.posts and refreshes the list, so the index must
 * still be valid when it runs.
 */
package com.zenvinor.beauty.adapter;

class RemoveItemRunnable implements Runnable {
    final MeiTieListAdapter owner;

	private final int position;
	RemoveItemRunnable(MeiTieListAdapter owner, int position) {
        this.owner = owner;
		this.position = position;
	}

    @Override
    public void run() {
		owner.posts.remove(position);
		owner.notifyDataSetChanged();
	}
}
