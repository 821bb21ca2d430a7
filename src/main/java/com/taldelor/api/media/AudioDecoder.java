/*
 * Base for decoders whose constructor calls init, so a new instance already holds an open codec.
 */
package com.taldelor.api.media;

public abstract class AudioDecoder {

    public AudioDecoder() {
        init();
    }

    public abstract void init();

    public abstract int decode(byte[] in, short[] out,int codecId);

    public abstract void release();
}
