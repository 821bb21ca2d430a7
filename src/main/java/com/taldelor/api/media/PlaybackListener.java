/*
 * Declares the same three callbacks as TaldelorStreamPlayListener, here for AudioPlayer.
 */
package com.taldelor.api.media;

/**
 * Told by AudioPlayer when playback starts, moves on and stops.
 */
public interface PlaybackListener {
	public void onPlayStart();

	public void onPlaying(float progress);

	public void onPlayStop();
}
