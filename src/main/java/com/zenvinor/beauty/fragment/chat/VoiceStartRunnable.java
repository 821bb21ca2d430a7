/*
 * Records its row as the one playing in the shared playingPosition and sets the row's status to
 * the playing label, the same text bindVoiceItem restores when that row is rebound.
 */
package com.zenvinor.beauty.fragment.chat;

class VoiceStartRunnable implements Runnable {
    final VoiceClickListener listener;
    private final int position;
    private final VoiceMessageHolder holder;

    VoiceStartRunnable(VoiceClickListener voiceClickListener, int position, VoiceMessageHolder holder) {
        this.listener = voiceClickListener;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        ChatMessageAdapter.playingPosition = position;
        holder.statusView.setText("正在播放");
    }
}
