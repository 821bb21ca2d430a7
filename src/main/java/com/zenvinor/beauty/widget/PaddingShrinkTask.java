/*
 * From a worker thread, posts a shrink message every 10 ms until the link layout's top padding
 * reaches zero, then clears the animating flag.
 */
package com.zenvinor.beauty.widget;

class PaddingShrinkTask implements Runnable {
	PaddingShrinkTask(LinearLinkScrollView view) {
		this.view = view;
	}

	private final LinearLinkScrollView view;

	@Override
	public void run() {

		while (view.linkLayout.getPaddingTop() > 0) {
			view.handler.obtainMessage().sendToTarget();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		view.animating = false;
	}
}
