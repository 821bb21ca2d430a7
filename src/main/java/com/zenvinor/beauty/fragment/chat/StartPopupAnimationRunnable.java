/*
 * Starts the speak animation that ShowPopupRunnable stored on the activity, doing nothing if that
 * animation is null.
 */
package com.zenvinor.beauty.fragment.chat;

class StartPopupAnimationRunnable implements Runnable {
    final ShowPopupRunnable parent;

    StartPopupAnimationRunnable(ShowPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.speakAnimation != null)
            parent.activity.speakAnimation.start();
    }
}
