/*
 * Marks no row as playing by setting the shared playingPosition to -1, and blanks this row's
 * status text; it is posted through the row's status view.
 */
package com.zenvinor.beauty.fragment.chat;

class VoiceResetRunnable implements Runnable {
    final VoicePlayStopListener listener;
    private final VoiceMessageHolder holder;

    VoiceResetRunnable(VoicePlayStopListener voicePlayStopListener, VoiceMessageHolder holder) {
        this.listener = voicePlayStopListener;
        this.holder = holder;
    }

    @Override
    public void run() {
        ChatMessageAdapter.playingPosition = -1;
        holder.statusView.setText("");
    }
}
