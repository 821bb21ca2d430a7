/*
 * Declares the same callbacks as the media package's PlaybackListener.
 */
package com.taldelor.api;

/**
 * Playback of a stream given to startPlayStream.
 */
public interface TaldelorStreamPlayListener {
	public void onPlayStart();

	public void onPlaying(float progress);

	public void onPlayStop();
}
