/*
 * Plays an AMR stream through an AudioTrack on a background thread, with one player at a time.
 * getInstance builds the singleton and its thread. play stores the stream, creates an 8 kHz mono
 * track and starts the thread. run reads header-plus-payload frames, decodes each to 160 samples,
 * writes them to the track, reports the position to the listener, and then waits for the buffer to
 * drain. stop raises a flag that run polls and joins the thread.
 */
package com.taldelor.api.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.taldelor.api.utils.Log;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class AudioPlayer implements Runnable {
    /**
     * Cleared at the end of run, so a new player and thread are built for each playback, since a
     * Thread can only be started once.
     */
    private static AudioPlayer instance;

    private Object tag;

    private InputStream source;
    /**
     * Set by stop and polled by run before each frame and after each track write.
     */
    private boolean stopRequested = false;
    private boolean started = false;
    private AudioTrack track;
    private boolean muted = false;
    private Thread thread;

    private static String TAG = AudioPlayer.class.getSimpleName();

    private PlaybackListener listener;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
            instance.thread = new Thread(instance);
        }
        return instance;
    }

    public synchronized final void play(InputStream source) {
        if (source == null) return;
        this.source = source;
        // While started, only the field changes: run wraps source once when it begins, and its
        // cleanup closes whatever source holds at that point.
        if (started == true) {
            return;
        }
        started = true;
        AudioTrack track = createTrack();
        this.track = track;
        // Applies the stored mute flag to the new track.
        setMuted(muted);
        thread.start();
    }

    private synchronized void setMuted(boolean flag) {
        muted = flag;
        if (track != null) {
            if (muted == true) {
                track.setStereoVolume(0f, 0f);
            } else {
                track.setStereoVolume(1f, 1f);
            }
        }
    }

    public final void stop() {
        synchronized (this) {
            if (!started) {
                return;
            }

            stopRequested = true;
            try {
                if (track != null) {
                    track.stop();
                }
            } catch (Exception ignore) {
            }
        }
        // Joins after leaving the monitor so that synchronized methods on this player are not
        // blocked while the playback thread finishes.
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AudioTrack createTrack() {
        int MAX_BUFFIER_SIZE = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is four times the minimum size reported for 8 kHz mono 16-bit output.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, MAX_BUFFIER_SIZE << 2, AudioTrack.MODE_STREAM);

        track.setStereoVolume(1f, 1f);
        Log.d(TAG, "buffer size : "+MAX_BUFFIER_SIZE);
        return track;
    }
    @Override
    public void run() {
        // payload sizes of AMR-NB frames, indexed by frame type
        int packetLength [] = {12, 13, 15, 17, 19, 20, 26, 31, 5, 6, 5, 5, 0, 0, 0, 0};

        DataInputStream din = null;
        byte bufin[] = new byte[1024];
        short sout[];
        AudioDecoder decoder = new AmrDecoder();
        // The constructor already called init, so that handle is released before init opens a
        // fresh one.
        decoder.release();
        decoder.init();

        int frameCount = 0;
        try {
            din = new DataInputStream(source);
            int l;
            byte header;
            if (listener != null) listener.onPlayStart();
            track.play();

            while (true) {
                if (stopRequested) {
                    break;
                }
                try {
                    din.readFully(bufin, 0, 1);
                    header = bufin[0];
                    // The frame type is bits 3 to 6 of the header; for example, header 0x3C gives
                    // (60 >> 3) & 0x0f = 7, so 31 payload bytes follow. The mask also keeps
                    // negative header bytes in range.
                    l = packetLength[(header >> 3) & 0x0f];
                    // The payload is stored right after the header byte, so the frame starts at
                    // index 0 of bufin.
                    din.readFully(bufin, 1, l );
                } catch (java.io.EOFException e) {
                    e.printStackTrace();
                    break;
                }
                sout = new short[160];

                decoder.decode(bufin, sout, 1);
                frameCount++;

                int decodeOffset = 0;
                while (true) {
                    // write may accept fewer samples than asked, so the offset advances by its
                    // return value until all 160 are written.
                    int res = track.write(sout, decodeOffset, sout.length - decodeOffset);
                    decodeOffset += res;
                    if (stopRequested) {
                        break;
                    }

                    AudioProcessor audio = VoiceRecorder.processor;
                    if (audio != null) {
                        audio.flush();
                    }

                    // Head position in frames divided by the sample rate gives seconds; the
                    // listener receives milliseconds.
                    float pos = track.getPlaybackHeadPosition() * 1.0f /  track.getPlaybackRate();
                    if (this.listener != null) listener.onPlaying(pos * 1000);
                    if (decodeOffset == sout.length) {
                        break;
                    }
                }
            }

            track.flush();

            // wait for the buffered audio to drain, giving up after 10 polls without progress
            float pos = 0;
            int count = 10;
            float lastPos = -1;
            while (true) {
                if (stopRequested || count <= 0)  break;
                pos = track.getPlaybackHeadPosition() * 1.0f /  track.getPlaybackRate();
                if (lastPos == pos) {
                    count--;
                } else {
                    lastPos = pos;
                }
                if (this.listener != null) listener.onPlaying(pos * 1000);

                Thread.sleep(100);
                Log.d(TAG, "total frames "+wavFrames(frameCount)+",  "+pos);
                // wavFrames turns the frame count into milliseconds, so 50 frames give 1000 ms,
                // and draining ends once the head reaches that point.
                if (wavFrames(frameCount) <= (pos * 1000)) {
                    break;
                }
            }
        } catch (Exception e) {
        } finally {

            // Cleanup runs on every exit path: the codec handle and track are released, the
            // listener is told playback stopped, the stream is closed and the singleton is
            // cleared.
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }

            if (track != null) {
                try {
                    track.release();
                    track = null;
                } catch (Exception ignore) {
                }
            }

            if (this.listener != null) listener.onPlayStop();
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignore) {
                }
            }
            instance = null;

        }
    }

    // each frame holds 20 ms of audio (160 samples at 8 kHz)
    private int wavFrames(int frameCount) {
        return 20 * frameCount;
    }

    public final void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    private Object getTag() {
        return tag;
    }

    private void setTag(Object tag) {
        this.tag = tag;
    }
}
