/*
 * Playback listener for stored voice data that acts only on stop: it posts a VoiceResetRunnable to
 * the row's status view so the reset runs on the UI thread. The start and progress callbacks do
 * nothing.
 */
package com.zenvinor.beauty.fragment.chat;

import com.taldelor.api.TaldelorStreamPlayListener;

class VoicePlayStopListener implements TaldelorStreamPlayListener {
    final VoiceClickListener listener;
    private final VoiceMessageHolder holder;

    VoicePlayStopListener(VoiceClickListener listener, VoiceMessageHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onPlaying(float v) {
    }

    @Override
    public void onPlayStop() {
        holder.statusView.post(new VoiceResetRunnable(this, holder));
    }

    @Override
    public void onPlayStart() {
    }
}
