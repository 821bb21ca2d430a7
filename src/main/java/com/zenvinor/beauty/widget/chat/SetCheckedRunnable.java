/*
 * Defers setting the button's checked state. The value is fixed when the runnable is built, not
 * when it runs.
 */
package com.zenvinor.beauty.widget.chat;

class SetCheckedRunnable implements Runnable {
	final SwitchButton button;
    private final boolean checked;

	SetCheckedRunnable(SwitchButton button, boolean checked) {
		this.button = button;
        this.checked = checked;
	}

	public void run() {
        button.setChecked(checked);
	}
}
