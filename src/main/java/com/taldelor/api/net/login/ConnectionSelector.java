/*
 * Keeps one non-blocking socket connection per host:port and drives all of them from a single
 * selector thread. send() finds or opens a ClientSession through connect(), queues the packet and
 * wakes the selector. run() registers unconnected channels for OP_CONNECT, adds OP_WRITE where a
 * send queue is non-empty, then handles connect, read and write events. Reads alternate between
 * each session's header buffer and a body buffer chosen by readPacket(), and deliver() parses each
 * full body and matches it to a pending encrypted request. The connections map is guarded by this
 * object's monitor, because the selector thread and callers of send() both use it.
 */
package com.taldelor.api.net.login;

import com.taldelor.api.media.PacketHeader;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.SessionBase;
import com.taldelor.api.net.packets.common.ReplyPacket;
import com.taldelor.api.net.packets.common.RequestPacket;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.utils.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;

public final class ConnectionSelector extends Thread {
    /**
     * Every channel is registered with this selector; closing it is what ends run().
     */
    private Selector selector;
    private SessionBase handler;

    /**
     * Keyed by "host:port", the same string built by getConnection, connect and resetConnection;
     * only read or changed under synchronized(this).
     */
    private HashMap<String, ClientSession> connections = new HashMap<String, ClientSession>();
    /**
     * sessionId and token are stamped on every parsed incoming packet in deliver(); token also
     * becomes each session's sessionKey in connect().
     */
    private long sessionId;
    private byte[] token;
    /**
     * Runs each session's keepAliveTask every 90000 ms once its channel connects; resetConnection
     * cancels the task and purges it.
     */
    private Timer timer;
    /**
     * Picks the connect state that resetConnection reports: 0 while set, 1 otherwise.
     */
    private boolean stopped = false;

    public ConnectionSelector(Selector selector, SessionBase handler, long sessionId, byte[] token, Timer timer) {
        this.handler = handler;
        this.sessionId = sessionId;
        this.token = token;
        this.selector = selector;
        this.timer = timer;
    }

    /**
     * Only a non-forced shutdown sets stopped, so later resets report state 0, while a forced one
     * reports 1. Once the selector is closed, select() in run() fails with an unchecked exception,
     * the outer catch ends the loop, and the finally block closes every listed channel.
     */
    public final void shutdown(boolean isForceShutdown) {
        stopped = !isForceShutdown;
        if (selector != null) {
            try {
                selector.close();
                selector.wakeup();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void run() {
        super.run();
        try {
            // Loops until shutdown() closes the selector.
            while (selector.isOpen()) {
                // Wait for something of interest to happen
                try {
                    // Blocks until an event or a wakeup(); send, connect and resetConnection call
                    // wakeup so new channels and queued packets are seen without waiting for
                    // network activity.
                    selector.select();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
                // connect() only opens channels; registration happens here on the selector thread,
                // each pass while the channel is still unconnected. Registering again returns the
                // same key with its interest set back to OP_CONNECT and the session re-attached.
                synchronized (this) {
                    Iterator<String> i = connections.keySet().iterator();
                    while (i.hasNext()) {
                        ClientSession client = connections.get(i.next());
                        if (!client.channel.isConnected()) {
                            try {
                                client.channel.register(selector, SelectionKey.OP_CONNECT).attach(client);
                            } catch (ClosedChannelException e) {
                                e.printStackTrace();
                                resetConnection(client, timer);
                            }
                        }
                    }
                }

                // Writes are asked for lazily: any key whose session has queued packets gets
                // OP_WRITE, and the write branch below clears it once the queue is drained.
                for (SelectionKey key : selector.keys()) {
                    ClientSession clientSession = (ClientSession) key.attachment();
                    if (clientSession != null && clientSession.sendQueue.size() != 0)
                        key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
                }

                // Get list of selection keys with pending events
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    // Get the selection key
                    SelectionKey key = it.next();
                    // The key must leave the selected set, or it would still be there and handled
                    // again on the next pass.
                    it.remove();
                    ClientSession attachment = (ClientSession) key.attachment();

                    try {
                        SocketChannel socketChannel = (SocketChannel) key.channel();
                        if (key.isReadable()) {
                            //Read the data entered into the buffer
                            int read = -1;
                            try {
                                // An IOException leaves read at -1, so a read error is treated
                                // like end of stream.
                                read = socketChannel.read(attachment.readBuf);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The peer closed or the read failed: the key is dropped and
                            // resetConnection may reconnect the same session.
                            if (read < 0) {
                                key.cancel();
                                resetConnection(attachment, timer);
                                continue;
                            } else if (read == 0 || (attachment.readBuf != null && attachment.readBuf.hasRemaining())) {
                                continue;
                            } else if (attachment.shouldAllocateNewBuffer) {
                                attachment.currPacket = readPacket(attachment.readBuf);
                                // an unknown command's body is skipped by the length in its header
                                attachment.readBuf = attachment.currPacket == null ? ByteBuffer.allocate(PacketHeader.readPayloadLength(attachment.headerBuf.array()) - 2) : attachment.currPacket.getBodyBuffer();
                                attachment.shouldAllocateNewBuffer = false;
                            }
                            // a whole body is delivered; an empty one with its header
                            if (!attachment.shouldAllocateNewBuffer && !attachment.readBuf.hasRemaining()) {
                                try {
                                    deliver(attachment, attachment.currPacket, attachment.readBuf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    key.cancel();
                                    resetConnection(attachment, timer);
                                    continue;
                                }
                                // readPacket already cleared headerBuf, so the next header is read
                                // from its start.
                                attachment.currPacket = null;
                                attachment.readBuf = attachment.headerBuf;
                                attachment.shouldAllocateNewBuffer = true;
                            }
                        }
                        // The channel finished connecting: the handler gets a RequestPacket with
                        // state -1, keep-alives start at once, and the interest set moves from
                        // OP_CONNECT to read and write. A refused or failed connect lands in the
                        // catch and is reset, which retries while retries remain.
                        if (key.isConnectable()) {
                            try {
                                if (socketChannel.isConnectionPending())
                                    socketChannel.finishConnect();

                                RequestPacket packet = new RequestPacket();
                                packet.setHost(attachment.host);
                                packet.setPort(attachment.port);
                                packet.setConnectState(-1);
                                handler.handle(packet);
                                timer.scheduleAtFixedRate(attachment.keepAliveTask, 0L, 90000L);
                                int iOps = key.interestOps();
                                int interestops = iOps | SelectionKey.OP_READ;
                                interestops = interestops | SelectionKey.OP_WRITE;
                                key.interestOps(interestops);
                                interestops = key.interestOps();
                                interestops &= ~SelectionKey.OP_CONNECT;
                                key.interestOps(interestops);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resetConnection(attachment, timer);
                                key.cancel();
                                continue;
                            }
                        }
                        // Drains the whole queue in one event. A packet that fails to send is
                        // given state 2 and handed to the handler, then resetConnection clears the
                        // rest of the queue. OP_WRITE is cleared afterwards because a connected
                        // socket is almost always writable and would wake select() on every pass.
                        if (key.isWritable()) {
                            Packet polledPacket;
                            while ((polledPacket = attachment.sendQueue.poll()) != null) {
                                try {
                                    attachment.transport.sendPacket(polledPacket);
                                    Log.d("", "send " + attachment.host.trim() + ":" + attachment.port + " = " + polledPacket);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    polledPacket.setState(2);
                                    handler.handle(polledPacket);
                                    resetConnection(attachment, timer);
                                    key.cancel();
                                    break;
                                }
                            }
                            key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
                        }
                    } catch (Exception e) {
                        key.cancel();
                        resetConnection(attachment, timer);
                    }
                }

            }

        } catch (Exception e) {

        } finally {
            // the selector is closed here, so its keys can't be listed: close the channels it served
            synchronized (this) {
                for (ClientSession attachment : connections.values())
                    try {
                        attachment.channel.close();
                    } catch (Exception ignored) {
                    }
            }
        }
    }

    /**
     * Synchronized so it can also be called without the monitor held; the key format must match
     * connect() and resetConnection().
     */
    private synchronized ClientSession getConnection(String ip, int port) {
        return connections.get(ip + ":" + port);
    }

    /**
     * An encrypted packet is kept in pending under "commandId-sequence" with state 1 until
     * deliver() sees a reply with the same channel and sequence; any other packet gets state 0.
     * Every send sets the retry budget back to 5. If no connection can be opened, the packet gets
     * state 2 and goes straight back to the handler.
     */
    public final void send(String ip, int port, Packet packet) {

        ClientSession conn = connect(ip, port, false, null);
        if (conn != null) {
            conn.maxRetries = 5;
            if (packet.isEncrypted()) {
                synchronized (conn.pending) {
                    conn.pending.put(packet.getCommandId() + "-" + packet.getSequence(), packet);
                }
                packet.setState(1);
            } else {
                packet.setState(0);
            }
            try {
                // The queue is an unbounded LinkedBlockingQueue, so put does not block here.
                conn.sendQueue.put(packet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("", "send write cmd");
            // Wakes select() so the loop adds OP_WRITE for this session on its next pass.
            selector.wakeup();
        } else {
            packet.setState(2);
            handler.handle(packet);
        }
    }

    /**
     * A plain request returns the listed session for the address when there is one. A reconnect
     * with a given session reuses that object, so its retry count and replaced keep-alive task
     * carry over, but it always gets a fresh channel and read state. On any failure the address is
     * unlisted and null is returned, which send() reports as state 2.
     */
    private synchronized ClientSession connect(String ip, int port, boolean isReconnect, ClientSession conn) {
        ClientSession client;
        if (!isReconnect || conn == null) {
            client = getConnection(ip, port);
            if (client != null)
                return client;
        }
        String dest = ip + ":" + port;
        try {
            SocketChannel channel = SocketChannel.open();

            if (isReconnect && conn != null) client = conn;
            else client = new ClientSession();

            // A reused session keeps its queue object; only a new session gets one.
            client.sendQueue = client.sendQueue == null ? new LinkedBlockingQueue<Packet>() : client.sendQueue;
            client.channel = channel;
            // a new channel starts with a packet header
            client.readBuf = client.headerBuf;
            // Drops any partial header left from the old channel.
            client.headerBuf.clear();
            client.currPacket = null;
            client.shouldAllocateNewBuffer = true;

            client.transport = new NioTransport(client);
            client.host = ip;
            client.port = port;
            client.sessionKey = token;
            // Only a first connect sets the budget; reconnects keep the count that resetConnection
            // just decremented.
            if (!isReconnect) client.maxRetries = 5;

            Socket socket = channel.socket();
            // Linger on with a zero timeout makes close() reset the connection at once instead of
            // closing it gracefully.
            socket.setSoLinger(true, 0);
            socket.setSoTimeout(45000);

            channel.configureBlocking(false);
            // In non-blocking mode connect normally returns before the handshake completes; the
            // loop finishes it on OP_CONNECT.
            channel.connect(new InetSocketAddress(client.host.trim(), client.port));

            // Listed before the handshake completes, so the next pass of the loop registers the
            // channel for OP_CONNECT.
            connections.put(ip + ":" + port, client);
            selector.wakeup();
            return client;
        } catch (Exception e) {
            e.printStackTrace();
            connections.remove(dest);
            return null;
        }
    }

    /**
     * Flips the filled header buffer and reads its first 7 bytes: the encryption type index,
     * flags, payload length and command id. The body size is the payload length minus 2, so a
     * length of 2 gives an empty body. For a known command the index and size are checked and the
     * packet is set up with a body array of that size. An unknown command returns null.
     */
    private static Packet readPacket(ByteBuffer writer) {

        writer.flip();

        final byte[] buffer = new byte[7];
        writer.get(buffer);

        int flags = PacketHeader.readFlags(buffer);
        int len = PacketHeader.readPayloadLength(buffer) - 2;
        // the command id is at bytes 3-4, where NioTransport writes it; byte 0 is the EncryptType
        int type = PacketHeader.readTimestamp(buffer);
        // The byte is signed, so values of 128 and above come out negative and fail the range
        // check below.
        byte enc = (byte) buffer[0];

        Packet found = ProtocolCommand.findPacketById(type);
        if (found != null) {
            EncryptType[] encryptTypes = EncryptType.values();
            if (enc < 0 || enc >= encryptTypes.length || len < 0) {
                writer.clear();
                throw new IllegalArgumentException("Invalid packet header");
            }
            found.init(encryptTypes[enc], len, flags, new byte[len]);
        }

        // Cleared on every path, including the invalid-header throw, so the header buffer is
        // always ready for the next header.
        writer.clear();

        return found;
    }

    /**
     * A null packet, meaning an unknown command whose body was skipped, is dropped. A ReplyPacket
     * is neither parsed nor passed on. Any other packet has its body flipped, is stamped with this
     * session's details and parsed; a parse failure sets state 4 and rethrows so the loop resets
     * the connection. A parsed packet takes the matching pending request as its parent, and both
     * are marked state 0 before the handler gets the incoming one.
     */
    private boolean deliver(ClientSession src, Packet cur, ByteBuffer reader) {

        if (cur == null) return true;
        if (cur instanceof ReplyPacket) {

            return false;
        } else {
            try {
                reader.flip();

                cur.setSessionId(sessionId);
                cur.setKey(token);
                cur.setHost(src.host);
                cur.setPort(src.port);

                cur.parse();

            } catch (Exception e) {
                e.printStackTrace();
                cur.setState(4);
                throw e;
            }


            Packet sentPacket = null;


            synchronized (src.pending) {
                sentPacket = src.pending.remove(cur.getChannel() + "-" + cur.getSequence());
            }


            if (sentPacket != null) {
                cur.setParent(sentPacket);
                sentPacket.setState(0);
            }

            cur.setState(0);
            handler.handle(cur);

            return true;
        }
    }

    /**
     * Clears the queue and pending map even when the session is no longer listed, but the rest
     * runs only for a listed one. It closes the channel, reports the lost connection, replaces the
     * keep-alive task and reconnects while retries remain. From send()'s budget of 5, resets bring
     * it to 4, 3, 2, 1 and 0, each reconnecting, so five reconnects are tried and the sixth reset
     * stops.
     */
    private synchronized void resetConnection(ClientSession src, Timer timer) {
        src.sendQueue.clear();
        src.pending.clear();

        ClientSession conn = connections.remove(src.host + ":" + src.port);
        // a session already reset and not connected again is no longer listed
        if (conn == null)
            return;
        // its channel is closed here, as connect() gives the session a new one
        try {
            conn.channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestPacket reqP = new RequestPacket();
        reqP.setPort(conn.port);
        reqP.setHost(conn.host);

        if (stopped)
            reqP.setConnectState(0);
        else
            reqP.setConnectState(1);
        handler.handle(reqP);

        // A Timer refuses to schedule a task that was already scheduled or cancelled, so the next
        // successful connect needs this fresh task.
        conn.keepAliveTask.cancel();
        conn.keepAliveTask = new ClientSession.KeepAliveTask(conn);
        // Drops cancelled tasks from the timer's queue.
        timer.purge();

        // connect() is synchronized too; the monitor is re-entered here, so the session is listed
        // again before this method returns.
        if (conn.maxRetries > 0) {
            conn.maxRetries--;
            connect(conn.host, conn.port, true, conn);
            selector.wakeup();
        }
    }

    /**
     * Runs the same event loop as run() on the selector passed in, but resetConnection and connect
     * still use and wake the selector field.
     */
    private void selectLoop(Selector selector) {
        while (selector.isOpen()) {
            // Wait for something of interest to happen
            try {
                selector.select();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
            synchronized (this) {
                Iterator<String> i = connections.keySet().iterator();
                while (i.hasNext()) {
                    ClientSession client = connections.get(i.next());
                    if (!client.channel.isConnected()) {
                        try {
                            client.channel.register(selector, SelectionKey.OP_CONNECT).attach(client);
                        } catch (ClosedChannelException e) {
                            e.printStackTrace();
                            resetConnection(client, timer);
                        }
                    }
                }
            }

            for (SelectionKey key : selector.keys()) {
                ClientSession clientSession = (ClientSession) key.attachment();
                if (clientSession != null && clientSession.sendQueue.size() != 0)
                    key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
            }

            // Get list of selection keys with pending events
            Iterator<SelectionKey> it = selector.selectedKeys().iterator();
            while (it.hasNext()) {
                // Get the selection key
                SelectionKey key = it.next();
                it.remove();
                ClientSession attachment = (ClientSession) key.attachment();

                try {
                    SocketChannel socketChannel = (SocketChannel) key.channel();
                    if (key.isReadable()) {
                        //Read the data entered into the buffer
                        int read = -1;
                        try {
                            read = socketChannel.read(attachment.readBuf);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // As in run(): end of stream or a read error cancels the key and resets
                        // the session.
                        if (read < 0) {
                            key.cancel();
                            resetConnection(attachment, timer);
                            continue;
                        } else if (read == 0 || (attachment.readBuf != null && attachment.readBuf.hasRemaining())) {
                            continue;
                        } else if (attachment.shouldAllocateNewBuffer) {
                            attachment.currPacket = readPacket(attachment.readBuf);
                            // an unknown command's body is skipped by the length in its header
                            attachment.readBuf = attachment.currPacket == null ? ByteBuffer.allocate(PacketHeader.readPayloadLength(attachment.headerBuf.array()) - 2) : attachment.currPacket.getBodyBuffer();
                            attachment.shouldAllocateNewBuffer = false;
                        }
                        // a whole body is delivered; an empty one with its header
                        if (!attachment.shouldAllocateNewBuffer && !attachment.readBuf.hasRemaining()) {
                            try {
                                deliver(attachment, attachment.currPacket, attachment.readBuf);
                            } catch (Exception e) {
                                e.printStackTrace();
                                key.cancel();
                                resetConnection(attachment, timer);
                                continue;
                            }
                            attachment.currPacket = null;
                            attachment.readBuf = attachment.headerBuf;
                            attachment.shouldAllocateNewBuffer = true;
                        }
                    }
                    // Completes the handshake and switches the interest set from connect to read
                    // and write, as run() does.
                    if (key.isConnectable()) {
                        try {
                            if (socketChannel.isConnectionPending())
                                socketChannel.finishConnect();

                            RequestPacket packet = new RequestPacket();
                            packet.setHost(attachment.host);
                            packet.setPort(attachment.port);
                            packet.setConnectState(-1);
                            handler.handle(packet);
                            timer.scheduleAtFixedRate(attachment.keepAliveTask, 0L, 90000L);
                            int iOps = key.interestOps();
                            int interestops = iOps | SelectionKey.OP_READ;
                            interestops = interestops | SelectionKey.OP_WRITE;
                            key.interestOps(interestops);
                            interestops = key.interestOps();
                            interestops &= ~SelectionKey.OP_CONNECT;
                            key.interestOps(interestops);
                        } catch (Exception e) {
                            e.printStackTrace();
                            resetConnection(attachment, timer);
                            key.cancel();
                            continue;
                        }
                    }
                    // Drains the queue and then clears OP_WRITE so select() does not spin on a
                    // writable socket.
                    if (key.isWritable()) {
                        Packet polledPacket;
                        while ((polledPacket = attachment.sendQueue.poll()) != null) {
                            try {
                                attachment.transport.sendPacket(polledPacket);
                                Log.d("", "send " + attachment.host.trim() + ":" + attachment.port + " = " + polledPacket);
                            } catch (Exception e) {
                                e.printStackTrace();
                                polledPacket.setState(2);
                                handler.handle(polledPacket);
                                resetConnection(attachment, timer);
                                key.cancel();
                                break;
                            }
                        }
                        key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
                    }
                } catch (Exception e) {
                    key.cancel();
                    resetConnection(attachment, timer);
                }
            }

        }
    }

    private Selector getSelector() {
        return selector;
    }

    /**
     * Channels already registered stay with the old selector; only new registrations use the one
     * set here.
     */
    private void setSelector(Selector selector) {
        this.selector = selector;
    }

    private SessionBase getHandler() {
        return handler;
    }

    private void setHandler(SessionBase handler) {
        this.handler = handler;
    }
}
