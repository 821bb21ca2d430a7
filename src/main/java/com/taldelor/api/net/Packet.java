/*
 * A binary protocol message made of a command id, an encryption type and a little-endian
 * ByteBuffer over a byte array, which holds 10240 bytes unless one is supplied. Outgoing packets
 * are filled through the buffer; toBytes then returns the written bytes, padded to 8-byte blocks
 * and encrypted unless the type is UNECRYPT. Incoming packets go through init with the received
 * body, then parse, which decrypts with the key set beforehand, then the read methods. copy gives
 * each use of a template its own array and buffer.
 */
package com.taldelor.api.net;

import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Packet implements Payload {
	private int commandId;
	private EncryptType encryptType;
	/**
	 * offset and length are only stored; the buffer always spans the whole array from position 0.
	 */
	private int offset;
	private int length;
	/**
	 * Backs byteBuffer until decrypt replaces the buffer and sets this to null.
	 */
	private byte[] rawBytes;
	private ByteBuffer byteBuffer;
	private long sequence = 0;
	private boolean encrypted;
	/**
	 * Starts at 1, the value of STATE_READY; decrypt sets STATE_NEW on success, and a failure in
	 * decrypt or toBytes sets STATE_ACKED.
	 */
	private int state = 1;
	private static int STATE_NEW = 0;
	private static int STATE_READY = 1;
	private static int STATE_SENT = 2;
	private static int STATE_ACKED = 3;
	private static int STATE_DONE = 4;
	private static int STATE_FAILED = 5;
	
	private static int STATE_CLOSED = 7;

	private byte[] key;
	private Object attachment;
	private static final long serialVersionUID = 949540337195137304L;
	private Packet parent;
	private int channel;
	private long timestamp;
	private int index;
	private String name;
	private long sessionId;
	private String host;
	private int port;

	@Override
	public Object clone() {
		return copy();
	}

	public Packet() {
	}

	public Packet(int commandId, int channel, EncryptType encryptType, boolean encrypted) {
		this.channel = channel;
		this.encrypted = encrypted;
		this.commandId = commandId;
		this.encryptType = encryptType;
		// ByteBuffer.wrap defaults to big-endian, so every wrap in this class sets little-endian;
		// writing past 10240 bytes throws BufferOverflowException.
		rawBytes = new byte[10240];
		byteBuffer = ByteBuffer.wrap(rawBytes);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.clear();
	}

	public Packet(int commandId, EncryptType encryptType, boolean encrypted) {
		this.encrypted = encrypted;
		this.commandId = commandId;
		this.encryptType = encryptType;
		rawBytes = new byte[10240];
		byteBuffer = ByteBuffer.wrap(rawBytes);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.clear();
	}

	/**
	 * The given array is wrapped, not copied, so changes to it show through the buffer.
	 */
	public Packet(int commandId, EncryptType encryptType, boolean encrypted, int offset, int length, byte[] rawBytes) {
		this.encrypted = encrypted;
		this.commandId = commandId;
		this.encryptType = encryptType;
		this.offset = offset;
		this.length = length;
		this.rawBytes = rawBytes;
		byteBuffer = ByteBuffer.wrap(this.rawBytes);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.clear();
	}

	/**
	 * Replaces the backing array, e.g. with a received body; the previous buffer and its write
	 * position are discarded.
	 */
	public final void setData(EncryptType encryptType, int offset, int length, byte[] rawBytes) {
		this.encryptType = encryptType;
		this.offset = offset;
		this.length = length;
		this.rawBytes = rawBytes;
		byteBuffer = ByteBuffer.wrap(this.rawBytes);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.clear();
	}

	public final int getCommandId() {
		return commandId;
	}

	private void setCommandId(int commandId) {
		this.commandId = commandId;
	}

	public final EncryptType getEncryptType() {
		return encryptType;
	}

	private void setEncryptType(EncryptType encryptType) {
		this.encryptType = encryptType;
	}

	public final int getOffset() {
		return offset;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}

	public final int getLength() {
		return length;
	}

	public final void setLength(int length) {
		this.length = length;
	}

	/**
	 * Drains the buffer: it returns the bytes written so far and clears it, so a second call with
	 * no new writes yields no content and the buffer can be refilled.
	 */
	public byte[] toBytes() {
		byte[] data = null;
		if (encryptType == EncryptType.UNECRYPT) {
			data = new byte[byteBuffer.position()];
			byteBuffer.flip();
			byteBuffer.get(data);
			byteBuffer.clear();
		} else {
			try {
				data = new byte[byteBuffer.position()];
				// Always 1 to 8 zero bytes: position 13 gives 3 and 16 bytes in total, and
				// position 16 gives 8 and 24 bytes; this needs up to 8 free bytes in the buffer.
				int offset = 8 - data.length % 8;
				byteBuffer.put(new byte[offset]);
				data = new byte[byteBuffer.position()];
				byteBuffer.flip();
				byteBuffer.get(data);
				byteBuffer.clear();

				data = SecurityUtil.encrypt(key, data, 0, offset);
			} catch (Exception e) {
				// Any failure, including an overflow while padding, sets STATE_ACKED, resets the
				// buffer and throws, so the caller gets no bytes.
				state = STATE_ACKED;
				e.printStackTrace();
				data = new byte[byteBuffer.position()];
				byteBuffer.flip();
				byteBuffer.get(data);
				byteBuffer.clear();
				throw new RuntimeException();
			}
		}
		return data;
	}

	/**
	 * Decrypts the whole backing array with key, regardless of offset and length. On success
	 * reading starts at position 0 of the decrypted bytes; on failure state becomes STATE_ACKED
	 * and the old buffer stays. rawBytes is dropped either way, and UNECRYPT packets are returned
	 * unchanged.
	 */
	public Payload decrypt() {
		if (encryptType != EncryptType.UNECRYPT) {
			try {
				byteBuffer = ByteBuffer.wrap(SecurityUtil.decrypt(key, rawBytes));
				byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				state = Packet.STATE_NEW;
			} catch (Exception e) {
				e.printStackTrace();
				state = Packet.STATE_ACKED;
			}
			rawBytes = null;
		}
		return this;
	}

	/**
	 * The copy gets its own buffer, so copies of one template can be written at the same time; the
	 * key is shared.
	 */
	public final Packet copy() {
		Packet packet = null;
		try {
			// super.clone copies every field by reference; when rawBytes is null, as after
			// decrypt, the copy shares the original's ByteBuffer. If cloning throws, null is
			// returned.
			packet = (Packet) super.clone();
			if (rawBytes != null) {
				packet.rawBytes = rawBytes.clone();
				packet.byteBuffer = ByteBuffer.wrap(packet.rawBytes);
				packet.byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
				// The write position carries over, so content already written to a template
				// appears at the start of each copy.
				packet.byteBuffer.position(byteBuffer.position());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packet;
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	/**
	 * Same object as getBodyBuffer; setData and decrypt replace it, so a reference held across
	 * those calls goes stale.
	 */
	public final ByteBuffer getBuffer() {
		return byteBuffer;
	}

	/** The buffer that the received body is read into. */
	public final ByteBuffer getBodyBuffer() {
		return byteBuffer;
	}

	/** Prepares a received packet from its header, with an empty body of that length. */
	public final void init(EncryptType encryptType, int length, int sequence, byte[] body) {
		setData(encryptType, 0, length, body);
		this.sequence = sequence;
	}

	/**
	 * Reads the received body: decrypts it (ENCRYPT needs the key set first); subclasses then read
	 * their fields, in the order that their setter writes them.
	 */
	public void parse() {
		decrypt();
	}

	/** One length byte, then the UTF-8 bytes (at most 255 of them); readString reads it back. */
	protected final void writeString(String s) {
		byte[] bytes = StringUtil.getBytes(s);
		// Longer strings are cut to 255 bytes; readString masks the length byte, so a length of
		// 200, stored as the signed byte -56, reads back as 200.
		int length = Math.min(bytes.length, 255);
		byteBuffer.put((byte) length);
		byteBuffer.put(bytes, 0, length);
	}

	/** A two-byte length, then the bytes (null is written as none); readShortBytes reads it back. */
	protected final void writeShortBytes(byte[] bytes) {
		if (bytes == null)
			bytes = new byte[0];
		// Lengths 32768 to 65535 are stored as negative shorts and come back whole through
		// readUnsignedShort, e.g. 40000 is stored as -25536; above 65535 only the low 16 bits
		// remain.
		byteBuffer.putShort((short) bytes.length);
		byteBuffer.put(bytes);
	}

	protected final byte[] readShortBytes() {
		return readBytes(readUnsignedShort());
	}

	private void setBuffer(ByteBuffer byteBuffer) {
		this.byteBuffer = byteBuffer;
	}

	protected final long readLong() {
		return byteBuffer.getLong();
	}

	protected final int readUnsignedByte() {
		return 0xFF & byteBuffer.get();
	}

	protected final int readUnsignedShort() {
		return 0x0000FFFF & byteBuffer.getShort();
	}

	/**
	 * Signed despite the long return type: 0xFFFFFFFF on the wire reads as -1.
	 */
	protected final long readInt() {
		return byteBuffer.getInt();
	}

	/**
	 * If fewer than length bytes remain, this throws BufferUnderflowException and the position
	 * does not move.
	 */
	protected final byte[] readBytes(int length) {
		byte[] buffer = new byte[length];
		byteBuffer.get(buffer);
		return buffer;
	}

	/** 读普通字符串 **/
	protected final String readString() {
		byte[] buffer = new byte[readUnsignedByte()];
		byteBuffer.get(buffer);
		return StringUtil.getString(buffer);
	}

	/** 读取长字符串 **/
	private String readShortString() {
		// Text with a two-byte unsigned length, so up to 65535 bytes, matching the layout
		// writeShortBytes produces.
		byte[] buffer = new byte[readUnsignedShort()];
		byteBuffer.get(buffer);
		return StringUtil.getString(buffer);
	}

	private int remaining() {
		return byteBuffer.remaining();
	}

	protected final String readFixedString(int length) {
		byte[] buffer = new byte[16];
		byteBuffer.get(buffer);
		return StringUtil.getString(buffer);
	}

	public final boolean isEncrypted() {
		return encrypted;
	}

	public byte[] getKey() {
		return key;
	}

	public final Object getAttachment() {
		return attachment;
	}

	public final void setAttachment(Object attachment) {
		this.attachment = attachment;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public final Packet getParent() {
		return parent;
	}

	public final void setParent(Packet parent) {
		this.parent = parent;
	}

	public final int getChannel() {
		return channel;
	}

	private void setChannel(int channel) {
		this.channel = channel;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public long getSequence() {
		return sequence;
	}

	public final void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	/** The server a received packet came from, or a connection event is about. */
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
