/*
 * Collects a downloaded voice file and plays it. Every progress callback appends its slice of
 * bytes to the buffer made by VoiceDownloadRunnable. A finish callback with code 0 stores that
 * buffer on the message and streams it through the adapter's API. Any other code leaves the
 * message without voice data and plays nothing.
 */
package com.zenvinor.beauty.fragment.chat;

import com.taldelor.api.TaldelorProgressListener;
import com.zenvinor.beauty.fragment.chat.model.ChatVoiceMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

class VoiceDownloadProgressListener implements TaldelorProgressListener {
    final VoiceDownloadRunnable parent;
    private final ByteArrayOutputStream buffer;
    private final ChatVoiceMessage voiceItem;

    VoiceDownloadProgressListener(VoiceDownloadRunnable parent, ByteArrayOutputStream buffer, ChatVoiceMessage voiceItem) {
        this.parent = parent;
        this.buffer = buffer;
        this.voiceItem = voiceItem;
    }

    @Override
    public void onProgressUpdate(String rescId, String dashboardId, String downloadUrl, String savePath, long curLength, long total, byte[] data, int start, int size) {
        // Appends size bytes from offset start of data; for example, start 0 and size 4096 appends
        // the first 4096 bytes of the slice.
        buffer.write(data, start, size);
    }

    @Override
    public void onDownloadRes(String resId, String dashboardId, String downloadUrl, String savePath, int code) {
        System.out.println("PPPP----dowrlnloadUrl" + downloadUrl);
        System.out.println("path" + savePath);
        if (code == 0) {
            voiceItem.get().setVoiceData(buffer);
            final ByteArrayOutputStream voiceData = voiceItem.get().getVoiceData();

            parent.parent.adapter.taldelorApi.startPlayStream(new ByteArrayInputStream(voiceData.toByteArray()), new VoicePlayListener(this));
        }
    }
}
