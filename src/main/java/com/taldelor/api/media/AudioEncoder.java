/*
 * Base for encoders; its constructor calls init, which runs before subclass field initializers, so
 * each new instance starts with its codec open.
 */
package com.taldelor.api.media;

public abstract class AudioEncoder {

    public AudioEncoder() {
        init();
    }

    public abstract void init();

    public abstract void setSoundTouch(int speedup, float less);

    public abstract short[] encode(short[] in, int inByteOffset, byte[] out, int mode, int len, int buflen);

    public abstract void release();

    public abstract AudioEncoder asEncoder();
}
