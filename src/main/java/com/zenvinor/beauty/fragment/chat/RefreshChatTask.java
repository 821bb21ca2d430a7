/*
 * Runnable whose only action is to call stopVoiceTalk on the chat activity.
 */
package com.zenvinor.beauty.fragment.chat;

class RefreshChatTask implements Runnable {
    final ChatMainActivity activity;

    RefreshChatTask(ChatMainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        activity.stopVoiceTalk();
    }
}
