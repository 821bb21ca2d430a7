package com.taldelor.api.net.login;

import com.taldelor.api.net.Packet;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One connection of a ConnectionSelector to host:port, with its queue of packets to send and the
 * requests that wait for a reply, keyed "commandId-sequence".
 */
final class ClientSession {
	public SocketChannel channel;
	public LinkedBlockingQueue<Packet> sendQueue;
	public NioTransport transport;
	public String host;
	public int port;
	/** The key of ENCRYPT packets on this connection. */
	public byte[] sessionKey;
	public int maxRetries;
	public Map<String, Packet> pending = new HashMap<String, Packet>();
	public TimerTask keepAliveTask = new KeepAliveTask(this);
	/** The last online notify sent here, which the keep-alive repeats. */
	Packet keepAlive;
	/**
	 * This connection's read state: the 7-byte header buffer is reused for every packet; the body
	 * gets its own buffer.
	 */
	final ByteBuffer headerBuf = ByteBuffer.allocate(7);
	ByteBuffer readBuf = headerBuf;
	boolean shouldAllocateNewBuffer = true;
	Packet currPacket;

	/**
	 * Scheduled when the connection is made and then every 90 s.
	 */
	static final class KeepAliveTask extends TimerTask {
		private final ClientSession session;

		KeepAliveTask(ClientSession session) {
			this.session = session;
		}

		@Override
		public void run() {
			Packet packet = session.keepAlive;
			if (packet == null || !session.channel.isConnected())
				return;
			try {
				session.transport.sendPacket(packet.copy());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
