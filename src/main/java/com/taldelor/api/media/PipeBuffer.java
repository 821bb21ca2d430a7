/*
 * Piped input stream with a 64 KiB buffer (1024 << 6 = 65536 bytes) that closes itself when
 * finalized.
 */
package com.taldelor.api.media;

import java.io.PipedInputStream;

public final class PipeBuffer extends PipedInputStream {

    public PipeBuffer() {
        super(1024 << 6);
    }

    private synchronized boolean isClosed() {
        // Reports closed when the inherited buffer array is null.
        return buffer == null;
    }

    private long getPosition() {
        return position;
    }

    private void setPosition(long position) {
        this.position = position;
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        close();
    }

    private long position;
}
