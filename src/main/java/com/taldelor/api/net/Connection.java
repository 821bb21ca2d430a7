/*
 * Contract for a packet transport: connect to a host and port, send and receive Packet objects,
 * close, and report send and receive times.
 */
package com.taldelor.api.net;

import java.io.IOException;

public interface Connection {
	public Packet getPacket();

	public void sendPacket(Packet packet) throws IOException;
	
	public void connect(String host, int port) throws IOException;

	public void close() throws IOException;

	public long getSendTime();

	public long getRecvTime();
}
