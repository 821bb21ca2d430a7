/*
 * Chat list item for a voice message, with a local save path and three independent flags that all
 * start false: newly recorded, downloading, and download failed.
 */
package com.zenvinor.beauty.fragment.chat.model;

import com.taldelor.api.bean.TaldelorVoiceMessage;

public class ChatVoiceMessage extends ChatItem<TaldelorVoiceMessage> {
    public ChatVoiceMessage(TaldelorVoiceMessage message) {
        super(message);
    }

    private String savePath;
    private boolean newRecord = false;
    /**
     * Setting downloading or downloadFailed leaves the other unchanged; nothing here keeps the two
     * exclusive.
     */
    private boolean downloading = false;
    private boolean downloadFailed = false;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isNewRecoder() {
        return newRecord;
    }

    public void setNewRecoder(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloadFailed() {
        return downloadFailed;
    }

    public void setDownloadFailed(boolean downloadFailed) {
        this.downloadFailed = downloadFailed;
    }

}
