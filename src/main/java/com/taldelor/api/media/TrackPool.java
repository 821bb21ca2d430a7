/*
 * Shares AudioTracks among callers. borrowTrack reuses an idle track, or creates one while idle
 * plus borrowed tracks stay under eight, and otherwise hands out one shared default track.
 * returnTrack queues non-default tracks as idle and schedules a handler thread to release every
 * idle track after five seconds. borrowTrack, returnTrack and the release pass each hold lock
 * while touching the queue and counts.
 */
package com.taldelor.api.media;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taldelor.api.utils.Log;

import java.util.LinkedList;

public final class TrackPool extends Thread {

    LinkedList<AudioTrack>  idleTracks;
    private AudioTrack      defaultTrack;
    /**
     * Mirrors the size of idleTracks and counts against MAX_TRACKS together with borrowedCount.
     */
    int idleCount;
    /**
     * Counts handed-out tracks other than the default one.
     */
    private int borrowedCount = 0;

    Object lock = new Object();
    private static TrackPool INSTANCE;
    static {
        // Built when the class loads; the constructor asks VoicePlayer for the default track.
        INSTANCE = new TrackPool();
    }

    private static final int MAX_TRACKS = 8;
    private TrackPool() {
        super("playcenter");

        // Delayed releases run on this separate looper thread rather than on the thread that
        // returned the track.
        HandlerThread t = new HandlerThread("track-gc");
        t.start();
        idleTracks = new LinkedList<>();
        defaultTrack = createTrack();
        idleCount = 0;
        handler = new Handler(t.getLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                releaseIdleTracks();
            }
        };
    }

    private void releaseIdleTracks() {
        synchronized (lock) {
            AudioTrack track;
            // Releases every idle track; borrowed tracks and the default track are left alone.
            while ((track = idleTracks.poll())!= null) {
                track.release();
                Log.d("", "xxxxrelease " + track);
                idleCount--;
            }
        }
    }

    private static AudioTrack createTrack() {
        return VoicePlayer.getInstance().createAudioTrack();
    }

    public static TrackPool getInstance() {
        return INSTANCE;
    }

    public final AudioTrack borrowTrack() {
        AudioTrack track;
        synchronized (lock) {
            if ((track = idleTracks.poll()) == null) {
                // The idle queue is empty here, so the cap falls on borrowed tracks: with 7 out, a
                // new one is created, and with 8 out, the default track is shared.
                if (MAX_TRACKS > idleCount + borrowedCount) {
                    track = createTrack();
                    // A null from the factory falls back to the default track without changing the
                    // counts.
                    if (track == null) {
                        Log.d("", "xxxxborrow default tracker " + track);
                        track = defaultTrack;
                    } else {
                        borrowedCount++;
                        Log.d("", "xxxxborrow tracker " + track);
                    }

                } else {
                    track = defaultTrack;
                }
            } else {
                borrowedCount++;
                idleCount--;
                Log.d("", "xxxxborrow tracker " + track);
            }
        }
        return track;
    }

    public final void returnTrack(AudioTrack track) {
        synchronized (lock) {
            if (track != null) {
                // The default track is matched by identity and is never queued or counted.
                if (!isDefaultTrack(track)) {
                    Log.d("", "xxxxback " + track);
                    idleTracks.addLast(track);
                    borrowedCount--;
                    idleCount++;
                    // idle tracks are released 5 s after the last return
                    if (!handler.hasMessages(0)) {
                        handler.sendEmptyMessageDelayed(0, 5000);
                    } else {
                        // Removing the pending message first keeps a single scheduled release.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                } else {
                    Log.d("", "xxxxback default "+ track);
                }
            }
        }
    }

    private boolean isDefaultTrack(AudioTrack track) {
        return track == defaultTrack;
    }

    private Handler handler;

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }
}
