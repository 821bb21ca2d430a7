/*
 * Decodes AMR to PCM through a native Amrcodec handle that init opens, decode uses and release
 * closes.
 */
package com.taldelor.api.media;

import com.amr.codec.Amrcodec;

public final class AmrDecoder extends AudioDecoder {

    private Amrcodec codec;
    private long handle;

    @Override
    public final void init() {
        codec = new Amrcodec();
        handle = codec.decodeInit();
    }

    @Override
    public final int decode(byte[] in, short[] out, int fmt) {
        // Decodes the whole input array with the open handle.
        return codec.amrDecode(in, out, 1, in.length, 0, handle);
    }

    @Override
    public final void release() {
        codec.decodeExit(handle);
        codec = null;
    }
}
