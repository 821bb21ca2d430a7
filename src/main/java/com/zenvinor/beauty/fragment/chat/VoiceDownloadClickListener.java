/*
 * Click handler for a received voice row. It posts a VoiceDownloadRunnable, carrying the message's
 * download URL and item, to the row's status view, so the download is requested on the UI thread
 * after the click returns.
 */
package com.zenvinor.beauty.fragment.chat;

import android.view.View;

import com.zenvinor.beauty.fragment.chat.model.ChatVoiceMessage;

class VoiceDownloadClickListener implements View.OnClickListener {
    private final VoiceMessageHolder holder;
    private final String downloadUrl;
    private final ChatVoiceMessage voiceItem;
	final ChatMessageAdapter adapter;

    VoiceDownloadClickListener(ChatMessageAdapter adapter,VoiceMessageHolder holder, String resID, ChatVoiceMessage voiceItem) {
    	this.adapter=adapter;
        this.holder = holder;
        this.downloadUrl = resID;
        this.voiceItem = voiceItem;
    }

    @Override
    public void onClick(View v) {
        holder.statusView.post(new VoiceDownloadRunnable(this, downloadUrl, voiceItem));
    }
}
