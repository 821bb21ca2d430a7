/*
 * Playback listener attached to voice streams started after a download; every callback is empty,
 * so such playback changes neither playingPosition nor any row label.
 */
package com.zenvinor.beauty.fragment.chat;

import com.taldelor.api.TaldelorStreamPlayListener;

class VoicePlayListener implements TaldelorStreamPlayListener {
    final VoiceDownloadProgressListener parent;

    VoicePlayListener(VoiceDownloadProgressListener listener) {
        this.parent = listener;
    }

    @Override
    public void onPlaying(float v) {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onPlayStart() {
    }
}
