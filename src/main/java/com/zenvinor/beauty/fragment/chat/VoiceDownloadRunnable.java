/*
 * Starts a voice download for one received message. It creates an empty buffer, hands it with the
 * message to a VoiceDownloadProgressListener, and asks the adapter's API to download the resource
 * named by the stored URL. An IOException from that request is printed and dropped, so nothing
 * plays and the row stays unchanged.
 */
package com.zenvinor.beauty.fragment.chat;

import com.zenvinor.beauty.fragment.chat.model.ChatVoiceMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class VoiceDownloadRunnable implements Runnable {
    final VoiceDownloadClickListener parent;
    private final String resID;
    private final ChatVoiceMessage voiceItem;

    VoiceDownloadRunnable(VoiceDownloadClickListener voiceDownloadClickListener, String resID, ChatVoiceMessage voiceItem) {
        this.parent = voiceDownloadClickListener;
        this.resID = resID;
        this.voiceItem = voiceItem;
    }

    @Override
    public void run() {
        try {
            System.out.println("resID" + resID);

            final ByteArrayOutputStream voiceData = new ByteArrayOutputStream();
            parent.adapter.taldelorApi.downloadRes(resID, null, new VoiceDownloadProgressListener(this, voiceData, voiceItem));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
