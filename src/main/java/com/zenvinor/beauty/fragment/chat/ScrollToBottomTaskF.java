/*
 * Runnable whose only effect is the chat activity's scrollToBottom, run wherever it is posted.
 */
package com.zenvinor.beauty.fragment.chat;

class ScrollToBottomTaskF implements Runnable {
    final ChatMainActivity activity;

    ScrollToBottomTaskF(ChatMainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.scrollToBottom();
    }
}
