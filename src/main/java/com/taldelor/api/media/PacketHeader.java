/*
 * Reads and builds a little-endian packet header: byte 0 is the type, bytes 1-2 the payload
 * length, bytes 3-4 a timestamp and bytes 5-6 flags.
 */
package com.taldelor.api.media;

public class PacketHeader {

    public short[]  samples;
    public int      length;

    public VoicePlayer.VoiceSession callback;

    public PacketHeader() {
    }

    public PacketHeader(short[] samples, int msgMix, int flag) {
        this.samples = samples;
        this.length  = flag;
    }

    public static int readPayloadLength(byte[] out) {
        // Low byte first: out[1] = 0x34 and out[2] = 0x12 give 0x1234 = 4660.
        return ((out[2] & 0xFF) << 8) + (out[1] & 0xFF);
    }

    public static int readTimestamp(byte[] out) {
        return ((out[4] & 0xFF) << 8) | (out[3] & 0xFF);
    }

    public static int readFlags(byte[] out) {
        return ((out[6] & 0xFF) << 8) | (out[5] & 0xFF);
    }

    public static int readType(byte[] out) {
        // The byte is sign-extended, so type bytes above 127 come back negative.
        return (out[0]);
    }

    /**
     * Writes five bytes, without the flag field.
     */
    private static byte[] buildHeader(int type, int length, int timestamp) {
        return new byte[]{
            (byte) type     ,
            (byte) length   ,
            (byte) (length    >> 8),
            (byte) timestamp,
            (byte) (timestamp >> 8),
        };
    }

    private int seq;
}
