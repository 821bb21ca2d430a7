/*
 * Runnable whose run method only asks the held chat activity to scrollToBottom.
 */
package com.zenvinor.beauty.fragment.chat;

class ScrollToBottomTaskD implements Runnable {
    final ChatMainActivity activity;

    ScrollToBottomTaskD(ChatMainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.scrollToBottom();
    }
}
