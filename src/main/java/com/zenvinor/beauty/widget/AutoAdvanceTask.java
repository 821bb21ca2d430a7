package com.zenvinor.beauty.widget;

class AutoAdvanceTask implements Runnable {
	private int delay;

	public AutoAdvanceTask(OnePageGallery gallery, int delay) {
		this.gallery = gallery;
		this.delay = delay;
	}

	private final OnePageGallery gallery;

	@Override
	public void run() {
		// Loops until interrupted, asking for one advance every delay ms whenever an adapter is set.
		while (!Thread.currentThread().isInterrupted()) {
			if (gallery.getAdapter() != null) {
				gallery.handler.sendEmptyMessage(1);
			}

			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
