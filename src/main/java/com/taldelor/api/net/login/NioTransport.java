/*
 * Frames and writes packets for one ClientSession's socket. Reading is left to ConnectionSelector,
 * so getPacket and getRecvTime return nothing. connect opens the channel with a blocking connect,
 * then switches it to non-blocking for the selector. The synchronized sendPacket records any
 * online notify as the session's keep-alive before writing.
 */
package com.taldelor.api.net.login;

import com.taldelor.api.net.Connection;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.packet.ClientOnlineNotify;
import com.taldelor.api.net.packet.ClientOnlinePacket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

/**
 * Writes packets to the channel of a ClientSession, each as a 7-byte little-endian header and the
 * body: byte 0 EncryptType ordinal, bytes 1-2 body length + 2, bytes 3-4 command id, bytes 5-6
 * sequence. ConnectionSelector reads the same header.
 */
final class NioTransport implements Connection {
	private final ClientSession session;
	private long sendTime;

	NioTransport(ClientSession session) {
		this.session = session;
	}

	/** Reads are ConnectionSelector's; this transport only writes. */
	@Override
	public Packet getPacket() {
		return null;
	}

	/**
	 * ENCRYPT bodies are encrypted with the connection's key unless the packet has its own. The
	 * keep-alive task writes from another thread, so writes are serialized.
	 */
	@Override
	public synchronized void sendPacket(Packet packet) throws IOException {
		// Stored as a copy, so later changes to this packet don't reach the keep-alive.
		if (packet instanceof ClientOnlineNotify || packet instanceof ClientOnlinePacket)
			session.keepAlive = packet.copy();
		// A packet without its own key takes the connection's; this changes the packet that was
		// passed in.
		if (packet.getKey() == null)
			packet.setKey(session.sessionKey);
		byte[] body = packet.toBytes();
		// Seven header bytes plus the body. Example: a 10-byte body with command 15006 and
		// sequence 3 gives a 17-byte frame whose length field is 12.
		ByteBuffer frame = ByteBuffer.allocate(7 + body.length);
		frame.order(ByteOrder.LITTLE_ENDIAN);
		frame.put((byte) packet.getEncryptType().ordinal());
		// The length counts two bytes more than the body and is held in 16 bits, so a body stays
		// within 65533 bytes.
		frame.putShort((short) (body.length + 2));
		frame.putShort((short) packet.getCommandId());
		frame.putShort((short) packet.getSequence());
		frame.put(body);
		// flip makes the filled buffer ready to be read from position 0.
		frame.flip();
		// the channel is non-blocking: write until the whole frame is out
		while (frame.hasRemaining()) {
			// write can take no bytes while the socket buffer is full, and yield lets other
			// threads run before the next try. The monitor is held throughout, so the keep-alive
			// waits.
			if (session.channel.write(frame) == 0)
				Thread.yield();
		}
		// Stamped only after the whole frame is out.
		sendTime = System.currentTimeMillis();
	}

	@Override
	public void connect(String host, int port) throws IOException {
		session.host = host;
		session.port = port;
		// Host and port are recorded first, so they are set even when the connect fails.
		// SocketChannel.open with an address connects before returning, blocking the caller; only
		// then is the channel made non-blocking.
		session.channel = SocketChannel.open(new InetSocketAddress(host, port));
		session.channel.configureBlocking(false);
	}

	@Override
	public void close() throws IOException {
		session.channel.close();
	}

	@Override
	public long getSendTime() {
		return sendTime;
	}

	/** Reads are ConnectionSelector's, so no receive time is kept here. */
	@Override
	public long getRecvTime() {
		return 0;
	}
}
