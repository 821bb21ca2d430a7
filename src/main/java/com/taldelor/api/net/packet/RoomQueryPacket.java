/*
 * Builds and reads a voice chunk for a voice server. Building takes two calls in order: setVoice
 * writes the ids, duration and a copied slice of audio, then setSenderName appends the name at the
 * end, where parse expects it. The name is read past on parse and kept in no field.
 */
package com.taldelor.api.net.packet;

import com.taldelor.api.net.Packet;
import com.taldelor.api.net.types.EncryptType;

/**
 * 15506, a chunk of recorded voice to a voice server (despite the name); duration in 20 ms units.
 * setVoice is called first, then setSenderName.
 * Body, little-endian, in this order: targetId (i64), voiceId (i64), duration (u16), data
 * (u16-length bytes), senderName (u8-length UTF-8).
 */
public class RoomQueryPacket extends Packet {
	private long targetId;
	private long voiceId;
	private int duration;
	private byte[] data;

	public RoomQueryPacket(int commandId, EncryptType encryptType, boolean reliable) {
		super(commandId, encryptType, reliable);
	}

	/** Sends data[index .. index + size). */
	public void setVoice(long targetId, long voiceId, int duration, byte[] data, int index, int size) {
		this.targetId = targetId;
		this.voiceId = voiceId;
		this.duration = duration;
		// The slice is copied so the caller may reuse its buffer; index and size must lie within
		// data or arraycopy throws. Example: index 320, size 160 copies bytes 320 to 479.
		this.data = new byte[size];
		System.arraycopy(data, index, this.data, 0, size);
		getBuffer().putLong(targetId);
		getBuffer().putLong(voiceId);
		// Duration counts 20 ms units, so 50 is one second; values up to 65535 read back unsigned.
		getBuffer().putShort((short) duration);
		writeShortBytes(this.data);
	}

	public void setSenderName(String senderName) {
		writeString(senderName);
	}

	@Override
	public void parse() {
		super.parse();
		targetId = readLong();
		voiceId = readLong();
		duration = readUnsignedShort();
		data = readShortBytes();
		// Read only to move past the trailing name.
		readString(); // senderName
	}

	public long getTargetId() {
		return targetId;
	}

	public long getVoiceId() {
		return voiceId;
	}

	public int getDuration() {
		return duration;
	}

	public byte[] getData() {
		return data;
	}
}
