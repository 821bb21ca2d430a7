/*
 * Drives one login as a state machine guarded by lock, and sits between the caller's session and
 * the transports. It is itself a SessionBase, so ConnectionSelector hands every incoming packet
 * and connection change to enqueue. The login server's selector is shut once 15001 arrives. A
 * second selector, opened with the issued keys, then carries the user server and any voice
 * servers. Outgoing packets pass through a single-thread executor, and finish is the one exit: it
 * runs once and posts the final events.
 */
package com.taldelor.api.net.login;

import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.SessionBase;
import com.taldelor.api.net.connection.event.CloseEvent;
import com.taldelor.api.net.connection.event.LoginEvent;
import com.taldelor.api.net.connection.event.LogoutEvent;
import com.taldelor.api.net.connection.event.VoiceServerEvent;
import com.taldelor.api.net.model.Platform;
import com.taldelor.api.net.packet.ClientLoginRequest;
import com.taldelor.api.net.packet.ClientOnlineNotify;
import com.taldelor.api.net.packet.ForceLogoutNotify;
import com.taldelor.api.net.packet.LoginResponse;
import com.taldelor.api.net.packet.UserLoginRequest;
import com.taldelor.api.net.packet.UserLoginResponse;
import com.taldelor.api.net.packet.UserLogoutRequest;
import com.taldelor.api.net.packet.UserLogoutResponse;
import com.taldelor.api.net.packets.common.RequestPacket;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

import java.io.IOException;
import java.nio.channels.Selector;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The login of one user and the connections it opens. start() connects to HOST:PORT, the login
 * server, with 15000; its answer 15001 names the user server, the base url of the HTTP commands
 * and the keys of this login. 15002 to the user server is answered by 15003, and the session gets
 * a LoginEvent. Then packets go to the user server, or to the voice server that a packet names
 * (name = host, index = port). Connection changes reach the session as LoginEvent, LogoutEvent,
 * CloseEvent and VoiceServerEvent.
 */
public final class LoginConnection extends SessionBase {
	/** The login server, set by Taldelor.setLoginIP and setLoginPort. */
	public static String HOST;
	/**
	 * Read by start, so HOST and PORT must both be set before a login begins.
	 */
	public static int PORT;
	/** The first field of the voice server login (15501). */
	public static String PREFIX = "";
	/** The keys issued at login are the key of HTTP command bodies encrypted with this one. */
	public static byte[] secretKey = StringUtil.getBytes("taldelor-secret");

	/**
	 * The state moves only forward: STARTING until 15003 succeeds, then ONLINE, LEAVING once
	 * logout is asked for, and CLOSED after finish.
	 */
	private static final int STARTING = 0, ONLINE = 1, LEAVING = 2, CLOSED = 3;
	/** A server that could not be reached, or a connection lost; as ChatSession reports it. */
	private static final int UNREACHABLE = 304;

	/**
	 * The caller's session: it receives the events and every packet not handled here, and
	 * hasPacket asks it whether a packet is still wanted.
	 */
	private final SessionBase session;
	private final String appKey;
	private final String packageName;
	private final Platform platform;
	private final String username;
	private final AbsHttpQueue httpQueue;
	private final String version;
	private String password;
	/**
	 * Guards state and sequence, which the caller, the sender thread and the selector threads all
	 * touch.
	 */
	private final Object lock = new Object();
	private int state = STARTING;
	/**
	 * The last sequence number handed out; see nextSequence.
	 */
	private int sequence;
	/**
	 * Daemon timer shared with both selectors for the keep-alives. finish cancels it, and a
	 * cancelled Timer can't schedule again, so one LoginConnection serves one login.
	 */
	private final Timer timer = new Timer(true);
	/** Sends in order, off the caller's thread: message bodies may wait for an upload. */
	private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "taldelor-send");
			thread.setDaemon(true);
			return thread;
		}
	});
	/**
	 * Selector for the login server only; it is shut down once 15001 is handled.
	 */
	private ConnectionSelector loginServer;
	/**
	 * Set before the login server is shut down, so the close event that shutdown raises on that
	 * selector's thread is ignored rather than ending the login.
	 */
	private volatile boolean loginAnswered = false;
	/**
	 * Volatile because it is written on the login server's selector thread and read on the sender
	 * thread.
	 */
	private volatile ConnectionSelector userServer;
	/**
	 * Null until 15001 arrives; while it is null, every connection change counts as the login
	 * server's.
	 */
	private String userHost;
	private int userPort;
	/**
	 * Also the key of the user server's selector.
	 */
	private byte[] keys;

	public LoginConnection(SessionBase session, String appKey, String packageName, Platform platform,
			String username, AbsHttpQueue httpQueue, String version) {
		this.session = session;
		this.appKey = appKey;
		this.packageName = packageName;
		this.platform = platform;
		this.username = username;
		this.httpQueue = httpQueue;
		this.version = version;
	}

	/** The password, or null. */
	public void setLoginName(String password) {
		this.password = password;
	}

	/**
	 * Call once. It builds 15000 with the next sequence and sends it on a new login server
	 * selector; the rest of the login runs in enqueue on the selector threads.
	 */
	public void start() {
		ClientLoginRequest request = (ClientLoginRequest) ProtocolCommand.C2L_REQ_LOGIN_API.copyPacket();
		request.setLoginInfo(appKey, packageName, platform, username, StringUtil.escapeNull(password),
				StringUtil.escapeNull(version));
		request.setSequence(nextSequence());
		// Opened without a key, since keys only exist once the login server has answered.
		try {
			loginServer = open(null);
		} catch (IOException e) {
			e.printStackTrace();
			// If the selector can't be opened, the login ends as unreachable; state is still
			// STARTING, so the session gets a LoginEvent.
			finish(UNREACHABLE);
			return;
		}
		// If the request can't be delivered, it comes back through enqueue, either itself or as a
		// connection change, and ends the login.
		loginServer.send(HOST, PORT, request);
	}

	private ConnectionSelector open(byte[] key) throws IOException {
		// Each selector runs as its own thread and is given this object as its SessionBase, so
		// everything it reads comes back to enqueue.
		ConnectionSelector selector = new ConnectionSelector(Selector.open(), this, 0, key, timer);
		// like the timer's, the transport's threads don't keep the process alive
		selector.setDaemon(true);
		selector.start();
		return selector;
	}

	private int nextSequence() {
		synchronized (lock) {
			// Wraps within 16 bits to match the two-byte sequence field in the header. The first
			// call returns 1, and after 65535 comes 0.
			sequence = (sequence + 1) & 0xFFFF;
			return sequence;
		}
	}

	/** The keys issued at login; the user and voice servers are shown them. */
	public byte[] getKeys() {
		// Null until 15001 has been handled.
		return keys;
	}

	/**
	 * Read under lock, like every change of state.
	 */
	public boolean isClosed() {
		synchronized (lock) {
			return state == CLOSED;
		}
	}

	@Override
	public boolean isConnected() {
		synchronized (lock) {
			return state == ONLINE;
		}
	}

	/** Online: 15004, and the session gets its LogoutEvent with the answer. Logging in: stops. */
	public void logout() {
		synchronized (lock) {
			// Still logging in, so there is nothing to tell the server and the login finishes at
			// once. Because the state is LEAVING, finish posts LogoutEvent(0) and then
			// CloseEvent(0), not a LoginEvent.
			if (state == STARTING) {
				state = LEAVING;
			} else if (state == ONLINE) {
				// Only the request goes out here. finish runs later, when the answer, or the
				// request that could not be sent, reaches enqueue; LEAVING makes the LogoutEvent's
				// code 0.
				state = LEAVING;
				send(ProtocolCommand.C2U_REQ_LOGOUT_API.copyPacket());
				return;
			} else {
				// LEAVING or CLOSED: a repeated call does nothing.
				return;
			}
		}
		// Called outside the lock, because finish takes lock itself and then posts events.
		finish(0);
	}

	/**
	 * Queues a packet for the user server, or for the voice server that it names. A packet that
	 * can't be built or sent comes back to the session: state 5 when this login is closed.
	 */
	public void send(final Packet packet) {
		// Numbered at once on the caller's thread, so sequence numbers follow call order, as the
		// single sender thread does.
		packet.setSequence(nextSequence());
		synchronized (lock) {
			// The CLOSED check and execute share lock with finish, which shuts down sender under
			// the same lock, so execute never reaches a shut executor.
			if (state != CLOSED) {
				sender.execute(new Runnable() {
					public void run() {
						// Read once. userServer stays null until 15001 is handled, so a packet
						// sent before then comes back with state 5.
						ConnectionSelector selector = userServer;
						if (isClosed() || selector == null) {
							packet.setState(5);
							session.enqueue(packet);
						} else if (session.hasPacket(packet)) {
							if (packet.getName() != null)
								selector.send(packet.getName(), packet.getIndex(), packet);
							else
								selector.send(userHost, userPort, packet);
						} else {
							session.enqueue(packet);
						}
					}
				});
				return;
			}
		}
		// Already closed: the packet goes back on the caller's thread at once, with state 5.
		packet.setState(5);
		session.enqueue(packet);
	}

	/**
	 * What the transport hands over. The login packets and connection changes are handled here;
	 * the rest goes to the session.
	 */
	@Override
	public void enqueue(Packet packet) {
		// Connection changes arrive as RequestPacket; see connectionChanged.
		if (packet instanceof RequestPacket) {
			// the login server's connection is dropped once it has answered
			if (!loginAnswered || Thread.currentThread() != loginServer)
				connectionChanged((RequestPacket) packet);
		} else if (packet instanceof LoginResponse) {
			// Runs on the login server's selector thread.
			loginAnswered((LoginResponse) packet);
		} else if (packet instanceof UserLoginResponse) {
			// 15003: code 0 takes the login online; any other code ends it, and that code becomes
			// the LoginEvent's.
			int code = ((UserLoginResponse) packet).getErrorCode();
			if (code == 0)
				online();
			else
				finish(code);
		} else if (packet instanceof UserLogoutResponse || packet instanceof UserLogoutRequest) {
			// the answer to 15004, or 15004 itself when it could not be sent
			finish(0);
		} else if (packet instanceof ForceLogoutNotify) {
			// The server's code becomes the LoginEvent's while logging in, the LogoutEvent's once
			// online, and 0 after a logout the user asked for.
			finish(((ForceLogoutNotify) packet).getCode());
		} else if (packet instanceof ClientLoginRequest || packet instanceof UserLoginRequest) {
			// Either login request coming back means it could not be sent.
			finish(UNREACHABLE);
		} else {
			// Everything else, including voice server traffic, passes straight through.
			session.enqueue(packet);
		}
	}

	/** Connect state -1 connected, 0 closed by stop, 1 lost. */
	private void connectionChanged(RequestPacket event) {
		// A change belongs to the user or login server when no user server is known yet, or when
		// host and port match it; anything else is a voice server. Example: with the user server
		// at h:9000, an event for h:9001 becomes a VoiceServerEvent named h with index 9001.
		boolean userOrLogin = userHost == null
				|| (userHost.equals(event.getHost()) && userPort == event.getPort());
		if (!userOrLogin) {
			// Keeps the raw connect state, including -1 for connected.
			VoiceServerEvent voice = new VoiceServerEvent(event.getConnectState());
			voice.setName(event.getHost());
			voice.setIndex(event.getPort());
			session.enqueue(voice);
		} else if (event.getConnectState() != -1) {
			finish(UNREACHABLE);
		}
	}

	/** 15001: the HTTP commands get their domain and keys, and 15002 goes to the user server. */
	private void loginAnswered(LoginResponse response) {
		// A rejected login ends here with the server's code; the state is STARTING, so the session
		// gets a LoginEvent carrying that code.
		if (response.getErrorCode() != 0) {
			finish(response.getErrorCode());
			return;
		}
		loginAnswered = true;
		// The login server's work is done, so its connection is closed now.
		loginServer.shutdown(false);
		keys = response.getKeys();
		userHost = response.getServerHost();
		userPort = response.getServerPort();
		// The user login carries the issued keys and travels on a selector that is opened with
		// those same keys.
		UserLoginRequest request = (UserLoginRequest) ProtocolCommand.C2U_REQ_LOGIN_API.copyPacket();
		request.setLoginInfo(appKey, username, keys);
		request.setSequence(nextSequence());
		try {
			httpQueue.setDomain(response.getDomain());
			httpQueue.setKeys(keys);
			// The HTTP queue gets its domain and keys before the user server is opened, so HTTP
			// commands are ready before the LoginEvent that follows 15003.
			httpQueue.setDecryptKeys(SecurityUtil.decrypt(secretKey, keys));
			userServer = open(keys);
		} catch (Exception e) {
			e.printStackTrace();
			finish(UNREACHABLE);
			return;
		}
		// userHost and userPort are set before this send, so the connection change that follows it
		// matches the user server.
		userServer.send(userHost, userPort, request);
	}

	/** 15003 with code 0: 15006 says the user is online (the keep-alive repeats it). */
	private void online() {
		synchronized (lock) {
			// Only from STARTING; a 15003 that arrives after logout or finish is ignored.
			if (state != STARTING)
				return;
			state = ONLINE;
		}
		// Sent through send, so it is numbered and queued like any packet; when NioTransport
		// writes it, it keeps a copy for the keep-alive.
		ClientOnlineNotify notify = (ClientOnlineNotify) ProtocolCommand.C2U_NOTIFY_CLIENT_ONLINE_API.copyPacket();
		notify.setUsername(username);
		send(notify);
		// Posted right after the notify is queued, without waiting for it to be written.
		session.enqueue(new LoginEvent(0));
	}

	/**
	 * Ends this login once: stops the transport and tells the session with code. While logging in
	 * that is the LoginEvent's code, once online the LogoutEvent's; a logout the user asked for
	 * ends with 0.
	 */
	private void finish(int code) {
		int was;
		synchronized (lock) {
			// The previous state decides which event the session gets.
			was = state;
			if (was == CLOSED)
				return;
			// CLOSED is set and sender shut down under the lock, so no send can queue work after
			// this. Work already queued still runs, sees isClosed, and returns its packet with
			// state 5.
			state = CLOSED;
			sender.shutdown();
		}
		// Cancelling the timer stops the keep-alives.
		timer.cancel();
		if (loginServer != null)
			loginServer.shutdown(false);
		if (userServer != null)
			userServer.shutdown(false);
		// Examples: 15003 with code 7 while STARTING gives LoginEvent(7) and CloseEvent(7).
		// ForceLogoutNotify code 3 while ONLINE gives LogoutEvent(3). A lost connection after
		// logout() gives LogoutEvent(0) but CloseEvent(304).
		if (was == STARTING)
			session.enqueue(new LoginEvent(code));
		else
			session.enqueue(new LogoutEvent(was == LEAVING ? 0 : code));
		// CloseEvent always comes last and carries the raw code, even when the LogoutEvent says 0.
		session.enqueue(new CloseEvent(code));
	}

	@Override
	public void dequeue(Packet packet) {
		// Packets the session hands down are sent like any others.
		send(packet);
	}

	@Override
	public boolean hasPacket(Packet packet) {
		return session.hasPacket(packet);
	}

	@Override
	public void stop() {
		// stop asks the server to log out, while reset ends the login at once as unreachable
		// without telling the server.
		logout();
	}

	@Override
	public void reset() {
		finish(UNREACHABLE);
	}

	@Override
	public void setHost(String password) {
		// Stores its argument as the password, through setLoginName.
		setLoginName(password);
	}

	@Override
	public void setTimeout(long timeoutMillis) {
		// The timeout and the idle time both belong to the outer session.
		session.setTimeout(timeoutMillis);
	}

	@Override
	public long getIdleTime() {
		return session.getIdleTime();
	}

	/** A voice message waiting in the VoiceUploadQueue. */
	public static final class VoiceMessageHolder {
		final VoiceUploadQueue queue;
		final TaldelorVoiceMessage message;
		final UploadListener listener;

		public VoiceMessageHolder(VoiceUploadQueue queue, TaldelorVoiceMessage message, UploadListener listener) {
			this.queue = queue;
			this.message = message;
			this.listener = listener;
		}
	}
}
