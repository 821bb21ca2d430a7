/*
 * Drives the button's animation one frame at a time, rescheduling itself until the button's
 * animating flag is cleared.
 */
package com.zenvinor.beauty.widget.chat;

final class AnimateRunnable implements Runnable {
	final SwitchButton button;

	AnimateRunnable(SwitchButton button) {
		this.button = button;
	}

	public void run() {
		// Once the flag is false the chain stops, because no further frame is requested.
		if (button.animating) {
			button.advanceAnimation();
			FrameScheduler.requestAnimationFrame(this);
		}
	}
}
