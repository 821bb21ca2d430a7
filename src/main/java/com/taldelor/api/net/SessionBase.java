package com.taldelor.api.net;

/**
 * Base for a session that queues outgoing packets over a connection. Subclasses own the connect,
 * reset and stop lifecycle.
 */
public abstract class SessionBase {

	public abstract void stop();

	public abstract void reset();

	public abstract void enqueue(Packet packet);

	/**
	 * What the transport hands over: received packets, connection events and packets it could
	 * not send. They go through enqueue.
	 */
	public void handle(Packet packet) {
		enqueue(packet);
	}

	public abstract void dequeue(Packet packet);

	public abstract boolean hasPacket(Packet packet);

	/**
	 * Timeout in milliseconds.
	 */
	public abstract void setTimeout(long timeoutMillis);

	public abstract void setHost(String host);

	public abstract boolean isConnected();

	/**
	 * Time since the last traffic, used to decide when to send a keep-alive or reconnect.
	 */
	public abstract long getIdleTime();

}
