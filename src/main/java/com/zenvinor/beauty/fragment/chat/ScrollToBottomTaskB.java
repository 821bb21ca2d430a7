/*
 * Runnable whose single step is calling scrollToBottom on the chat activity it holds.
 */
package com.zenvinor.beauty.fragment.chat;

class ScrollToBottomTaskB implements Runnable {
    final ChatMainActivity activity;

    ScrollToBottomTaskB(ChatMainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.scrollToBottom();
    }
}
