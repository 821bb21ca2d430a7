/*
 * Handler whose every incoming message, whatever its content, makes the chat adapter redraw all of
 * its rows on the handler's thread.
 */
package com.zenvinor.beauty.fragment.chat;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final ChatMessageAdapter adapter;

    AdapterRefreshHandler(ChatMessageAdapter parent) {
        this.adapter = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
    }
}
