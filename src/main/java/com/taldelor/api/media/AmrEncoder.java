/*
 * Encodes PCM to AMR through a native Amrcodec handle that init opens with the static mode value,
 * that encode and setSoundTouch use, and that release closes.
 */
package com.taldelor.api.media;

import com.amr.codec.Amrcodec;

public final class AmrEncoder extends AudioEncoder {

    private Amrcodec codec;
    private long handle;

    private static int mode  = 1;
    private static int force = 0;

    @Override
    public final void init() {
        codec = new Amrcodec();
        handle = codec.encodeInit(mode, 0);
    }

    @Override
    public final short[] encode(short[] in, int inByteOffset, byte[] out, int mode, int len, int buflen) {
        // Always encodes 160 samples starting at index 0 of in; the offset, mode, len and buflen
        // arguments are not passed on.
        return codec.amrEncode(in, 0, out, 160, 0, 0, handle);
    }

    @Override
    public final void release() {
        codec.encodeExit(handle);
        codec = null;
    }

    @Override
    public final AudioEncoder asEncoder() {
        return this;
    }

    @Override
    public final void setSoundTouch(int minus, float xtempo) {
        codec.enableSoundTouch(minus, xtempo, handle);
    }
}
