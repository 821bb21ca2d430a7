/*
 * Chat list item for an image message, adding a local save path that stays null until it is set.
 */
package com.zenvinor.beauty.fragment.chat.model;

import com.taldelor.api.bean.TaldelorImageMessage;

public class ChatImageMessage extends ChatItem<TaldelorImageMessage> {
    public ChatImageMessage(TaldelorImageMessage MmbMessage) {
        super(MmbMessage);
    }

    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

}
