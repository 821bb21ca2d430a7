/*
 * Defers a click on the button until the runnable is run.
 */
package com.zenvinor.beauty.widget.chat;

final class PerformClickRunnable implements Runnable {
	final SwitchButton button;

	PerformClickRunnable(SwitchButton button) {
		this.button = button;
	}

	public void run() {
        button.performClick();
	}
}
