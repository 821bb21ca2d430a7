/*
 * Resets the media player to its start each time playback completes.
 */
package com.zenvinor.beauty;

import android.media.MediaPlayer;

/**
 * Rewinds the scanner's beep when it ends, so it can play again on the next scan.
 */
class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final ZXingActivity activity;

	LoopCompletionListener(ZXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Seeking to 0 leaves the completed player ready for the next start without preparing
		// again.
		player.seekTo(0);
	}
}
