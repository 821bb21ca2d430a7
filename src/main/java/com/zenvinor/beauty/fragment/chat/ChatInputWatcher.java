/*
 * Text watcher that swaps two buttons on the chat screen as the input changes. Any non-empty text
 * shows the send button and hides the voice switch, and empty text does the reverse. Only the
 * change callback acts; the before and after callbacks do nothing.
 */
package com.zenvinor.beauty.fragment.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputWatcher implements TextWatcher {
    final ChatMainActivity activity;

    ChatInputWatcher(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

        // 根据输入框的字符串长度显示或隐藏切换的按钮
        if (s.length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.switchToVoiceButton.setVisibility(View.INVISIBLE);
        }
        if (s.length() == 0) {
            activity.sendButton.setVisibility(View.INVISIBLE);
            activity.switchToVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
