/*
 * Runnable that does nothing but call scrollToBottom on its chat activity when run.
 */
package com.zenvinor.beauty.fragment.chat;

class ScrollToBottomTaskC implements Runnable {
    final ChatMainActivity activity;

    ScrollToBottomTaskC(ChatMainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.scrollToBottom();
    }
}
