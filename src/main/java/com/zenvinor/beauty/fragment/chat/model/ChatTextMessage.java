/*
 * Chat list item for a text message that also carries a CharSequence for display, null until
 * setTextCharSeq is called.
 */
package com.zenvinor.beauty.fragment.chat.model;

import com.taldelor.api.bean.TaldelorTextMessage;

public class ChatTextMessage extends ChatItem<TaldelorTextMessage> {
    public ChatTextMessage(TaldelorTextMessage MmbMessage) {
        super(MmbMessage);
    }

    private CharSequence text;

    public CharSequence getTextCharSeq() {
        return text;
    }

    public void setTextCharSeq(CharSequence text) {
        this.text = text;
    }

}
