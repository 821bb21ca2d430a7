// Stand-in for the chat SDK's servers (com.taldelor.api: the login server, the user server and the
// HTTP command API), which can't be had. One loopback TCP port is both login and user server, in
// the SDK's own packets (15000-15006 login, logout and keep-alive; 15200/15201 a 1:1 message and
// its answer, 15202 its delivery, 15212 the receipt); beside it an HTTP server answers the commands
// the app uses: UploadFile (and the download of what it stored), GetOfflineMsgList,
// GetChatMsgHistory, ModifyUser and GetKeyword. Accounts are the app server's users, named
// "<app prefix>/<uid>"; a password, when one is given, must be the user's. Everything is kept in
// memory: messages go to their receiver when online, else wait as offline messages until fetched.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taldelor.api.media.PacketHeader;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.login.LoginConnection;
import com.taldelor.api.net.packet.ClientLoginRequest;
import com.taldelor.api.net.packet.GroupMessagePacket;
import com.taldelor.api.net.packet.LoginResponse;
import com.taldelor.api.net.packet.MsgReceiptNotify;
import com.taldelor.api.net.packet.RoomUserLeavePacket;
import com.taldelor.api.net.packet.ShortMsgRequest;
import com.taldelor.api.net.packet.UserLoginRequest;
import com.taldelor.api.net.packet.UserLoginResponse;
import com.taldelor.api.net.packet.UserLogoutRequest;
import com.taldelor.api.net.packet.UserLogoutResponse;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

public class ChatServer {
	/** The port of the chat_server setting, which the start command uses; tests pass 0. */
	public static final int DEFAULT_PORT = 8766;
	/** Error codes: a login refused (unknown account, wrong password or keys), no such receiver. */
	static final int REFUSED = 34, NO_RECEIVER = 39;

	/** One stored message; delivered once its receiver has confirmed it or fetched it. */
	static final class Message {
		final long id = ++lastId;
		final String from, to;
		final MessageType type;
		final byte[] body;
		final long time = System.currentTimeMillis();
		boolean delivered;

		Message(String from, String to, MessageType type, byte[] body) {
			this.from = from;
			this.to = to;
			this.type = type;
			this.body = body;
		}
	}

	private static long lastId;
	private final AppServer app;
	private final ServerSocket socket;
	private final HttpServer http;
	private final Random random = new Random();
	/** The keys issued at each account's last login. */
	private final Map<String, byte[]> keys = new HashMap<String, byte[]>();
	private final Map<String, Connection> online = new HashMap<String, Connection>();
	private final List<Message> messages = new ArrayList<Message>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	/** Starts a chat server on loopback at the given port (0: a free one) for the app server's users. */
	public static ChatServer start(int port, AppServer app) throws IOException {
		return new ChatServer(port, app);
	}

	ChatServer(int port, AppServer app) throws IOException {
		this.app = app;
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.start();
		Thread accept = new Thread(() -> {
			try {
				while (true)
					new Connection(socket.accept()).start();
			} catch (IOException e) {
				// stopped
			}
		}, "chat-accept");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
		synchronized (this) {
			for (Connection c : new ArrayList<Connection>(online.values()))
				c.close();
		}
	}

	/**
	 * What the client of the account 'from' (e.g. a customer-service agent at its own desk) sends:
	 * a text to 'to', delivered as a 15200 from it would be. Returns the message id.
	 */
	public synchronized long send(String from, String to, String text) {
		return store(from, to, MessageType.EMT_TEXT, StringUtil.getBytes(text)).id;
	}

	/**
	 * The conversation between two accounts, oldest first: a text as it is, another kind as its type
	 * and the size of the file it names, e.g. "EMT_PICEX 1234".
	 */
	public synchronized List<String> messages(String a, String b) {
		return conversation(a, b).stream().map(m -> m.type == MessageType.EMT_TEXT ? StringUtil.getString(m.body)
				: m.type + " " + files.getOrDefault(url(m), new byte[0]).length).collect(Collectors.toList());
	}

	/** The file a picture or voice message names (a picture's url has a length byte before it). */
	private static String url(Message m) {
		if (m.type == MessageType.EMT_PICEX) return StringUtil.getString(m.body, 1, m.body[0] & 0xFF);
		return StringUtil.getString(m.body, 2, m.body.length - 2);
	}

	/** The app server's user of an account name "<prefix>/<uid>", or null. */
	private JSONObject user(String account) {
		return account == null ? null : app.find("users", "uid", account.substring(account.lastIndexOf('/') + 1));
	}

	private Message store(String from, String to, MessageType type, byte[] body) {
		Message m = new Message(from, to, type, body);
		messages.add(m);
		Connection receiver = online.get(to);
		if (receiver != null) {
			RoomUserLeavePacket push = (RoomUserLeavePacket) ProtocolCommand.U2C_NOTIFY_SHORT_MSG_API.copyPacket();
			push.setMessage(from, type, body, m.time, m.id);
			receiver.write(push, 0);
		}
		return m;
	}

	private List<Message> conversation(String a, String b) {
		return messages.stream().filter(m -> m.from.equals(a) && m.to.equals(b) || m.from.equals(b) && m.to.equals(a))
				.collect(Collectors.toList());
	}

	// ---- TCP: login and user server ----

	private synchronized void handle(Connection c, Packet p) {
		if (p instanceof ClientLoginRequest) {
			ClientLoginRequest login = (ClientLoginRequest) p;
			JSONObject u = user(login.getUsername());
			LoginResponse answer = (LoginResponse) ProtocolCommand.L2C_RESP_LOGIN_API.copyPacket();
			if (u == null || !login.getPassword().isEmpty() && !login.getPassword().equals(u.getString("password"))) {
				answer.setResult(REFUSED, "", 0, "", new byte[0]);
			} else {
				// the HTTP key, encrypted with the key both sides know: the TCP key of this login
				byte[] httpKey = new byte[8];
				for (int i = 0; i < httpKey.length; i++)
					httpKey[i] = (byte) ('a' + random.nextInt(26));
				byte[] issued = encrypt(LoginConnection.secretKey, httpKey);
				keys.put(login.getUsername(), issued);
				answer.setResult(0, c.socket.getLocalAddress().getHostAddress(), port(),
						"http://127.0.0.1:" + http.getAddress().getPort() + "/", issued);
			}
			c.write(answer, p.getSequence());
		} else if (p instanceof UserLoginRequest) {
			UserLoginRequest login = (UserLoginRequest) p;
			byte[] issued = keys.get(login.getUsername());
			boolean ok = issued != null && Arrays.equals(issued, login.getKeys());
			UserLoginResponse answer = (UserLoginResponse) ProtocolCommand.U2C_RESP_LOGIN_API.copyPacket();
			c.key = ok ? issued : login.getKeys();
			answer.setResult(ok ? 0 : REFUSED, ok ? Long.parseLong(user(login.getUsername()).getString("uid")) : 0);
			c.write(answer, p.getSequence());
			if (ok) {
				c.account = login.getUsername();
				Connection before = online.put(c.account, c);
				if (before != null) before.close();
			}
		} else if (c.account == null) {
			return; // not logged in: nothing else is answered
		} else if (p instanceof UserLogoutRequest) {
			UserLogoutResponse answer = (UserLogoutResponse) ProtocolCommand.U2C_RESP_LOGOUT_API.copyPacket();
			answer.setErrorCode(0);
			c.write(answer, p.getSequence());
			online.remove(c.account, c);
		} else if (p instanceof ShortMsgRequest) {
			ShortMsgRequest send = (ShortMsgRequest) p;
			GroupMessagePacket answer = (GroupMessagePacket) ProtocolCommand.U2C_RESP_SHORT_MSG_API.copyPacket();
			if (user(send.getReceiver()) == null) {
				answer.setResult(NO_RECEIVER, 0, 0);
				c.write(answer, p.getSequence());
			} else {
				Message m = store(c.account, send.getReceiver(), send.getMessageType(), send.getBody());
				answer.setResult(0, m.id, m.time);
				c.write(answer, p.getSequence());
			}
		} else if (p instanceof MsgReceiptNotify) {
			long id = ((MsgReceiptNotify) p).getMessageId();
			for (Message m : messages)
				if (m.id == id && m.to.equals(c.account)) m.delivered = true;
		}
		// 15006 (online, keep-alive) needs no answer
	}

	/** One client connection, read on its own thread. */
	private final class Connection extends Thread {
		final Socket socket;
		String account;
		byte[] key;

		Connection(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] header = new byte[7];
				while (true) {
					in.readFully(header);
					byte[] body = new byte[PacketHeader.readPayloadLength(header) - 2];
					in.readFully(body);
					Packet p = ProtocolCommand.findPacketById(PacketHeader.readTimestamp(header));
					if (p == null) continue;
					p.init(EncryptType.values()[header[0]], body.length, PacketHeader.readFlags(header), body);
					p.setKey(key);
					p.parse();
					handle(this, p);
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				synchronized (ChatServer.this) {
					if (account != null) online.remove(account, this);
				}
				close();
			}
		}

		/** Header as the SDK reads it: EncryptType, body length + 2, command id, sequence. */
		synchronized void write(Packet packet, long sequence) {
			packet.setKey(key);
			byte[] body = packet.toBytes();
			ByteBuffer frame = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN);
			frame.put((byte) packet.getEncryptType().ordinal()).putShort((short) (body.length + 2))
					.putShort((short) packet.getCommandId()).putShort((short) sequence).put(body);
			try {
				OutputStream out = socket.getOutputStream();
				out.write(frame.array());
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
		}
	}

	// ---- HTTP commands ----

	/**
	 * An encrypted body (header ENCRYPT) is decrypted with the HTTP key of the login whose account
	 * it names as uid, and the reply is encrypted with the same key; other requests (multipart
	 * uploads, downloads) name no login and are answered in plain.
	 */
	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		byte[] in = readAll(ex.getRequestBody());
		byte[] reply;
		int status = 200;
		try {
			synchronized (this) {
				if (ex.getRequestHeaders().getFirst("ENCRYPT") != null) {
					Map<String, String> p = null;
					byte[] httpKey = null;
					for (Map.Entry<String, byte[]> e : keys.entrySet()) {
						httpKey = SecurityUtil.decrypt(LoginConnection.secretKey, e.getValue());
						p = form(decryptOrNull(httpKey, in));
						if (e.getKey().equals(p.get("uid"))) break;
						p = null;
					}
					JSONObject answer = p == null ? new JSONObject().fluentPut("status", 401) : command(path, p);
					byte[] text = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
					reply = p == null ? text : encrypt(httpKey, text);
				} else if (files.containsKey(path)) {
					reply = files.get(path);
				} else if (path.equals("UploadFile") || path.equals("ModifyUser")) {
					byte[] file = filePart(in, ex.getRequestHeaders().getFirst("Content-Type"));
					String url = "file/" + (++lastId);
					if (file != null) files.put(url, file);
					reply = new JSONObject().fluentPut("status", file == null ? 300 : 200)
							.fluentPut(path.equals("UploadFile") ? "url" : "headPic", url).toJSONString()
							.getBytes(StandardCharsets.UTF_8);
				} else {
					status = 404;
					reply = new byte[0];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = new byte[0];
		}
		ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	private JSONObject command(String name, Map<String, String> p) {
		String me = p.get("uid");
		JSONObject answer = new JSONObject().fluentPut("status", 200);
		JSONArray list = new JSONArray();
		if (name.equals("GetOfflineMsgList")) {
			int limit = Integer.parseInt(p.getOrDefault("LimitCount", "10"));
			for (Message m : messages) {
				if (list.size() >= limit) break;
				if (!m.to.equals(me) || m.delivered) continue;
				m.delivered = true;
				list.add(new JSONObject().fluentPut("msgContent", Base64.getEncoder().encodeToString(m.body))
						.fluentPut("sendDate", m.time).fluentPut("msgID", m.id).fluentPut("msgType", m.type.ordinal())
						.fluentPut("sessionID", m.from).fluentPut("sendAccount", m.from));
			}
			return answer.fluentPut("msgList", list);
		} else if (name.equals("GetChatMsgHistory")) {
			// newest first, older than MessageIndex (0: from the newest), IsInclude 1 takes it too
			long index = Long.parseLong(p.getOrDefault("MessageIndex", p.getOrDefault("LastMsgID", "0")));
			boolean include = "1".equals(p.get("IsInclude"));
			int count = Integer.parseInt(p.getOrDefault("count", "20"));
			List<Message> talk = conversation(me, p.get("ReceiverID"));
			for (int i = talk.size() - 1; i >= 0 && list.size() < count; i--) {
				Message m = talk.get(i);
				if (index != 0 && (m.id > index || m.id == index && !include)) continue;
				list.add(new JSONObject().fluentPut("msgContent", Base64.getEncoder().encodeToString(m.body))
						.fluentPut("senderDate", m.time).fluentPut("msgIndex", m.id).fluentPut("msgID", m.id)
						.fluentPut("msgType", m.type.ordinal()).fluentPut("senderID", m.from));
			}
			return answer.fluentPut("msgList", list);
		} else if (name.equals("GetKeyword")) {
			// no words are filtered
			return answer.fluentPut("keyword", "").fluentPut("versionNo", 0);
		}
		return new JSONObject().fluentPut("status", 404);
	}

	/** Decrypts, or null when the key is not the one the body was encrypted with. */
	private static byte[] decryptOrNull(byte[] key, byte[] data) {
		try {
			return SecurityUtil.decrypt(key, data);
		} catch (Exception e) {
			return null;
		}
	}

	/** "a=1&b=2&" text; only uid comes URL-encoded. */
	private static Map<String, String> form(byte[] body) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		if (body == null) return p;
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		if (p.containsKey("uid")) p.put("uid", URLDecoder.decode(p.get("uid"), "UTF-8"));
		return p;
	}

	/** The bytes of the first part that carries a file name, or null. */
	private static byte[] filePart(byte[] in, String type) {
		if (type == null || !type.contains("boundary=")) return null;
		String raw = new String(in, StandardCharsets.ISO_8859_1);
		String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		int named = raw.indexOf("filename=\"");
		if (named < 0) return null;
		int start = raw.indexOf("\r\n\r\n", named) + 4;
		int end = raw.indexOf(boundary, start);
		return end <= start ? null : raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Zero-pads to a multiple of 8 with 1 to 8 bytes, as the SDK's senders do, and encrypts. */
	private static byte[] encrypt(byte[] key, byte[] data) {
		int pad = 8 - data.length % 8;
		try {
			return SecurityUtil.encrypt(key, Arrays.copyOf(data, data.length + pad), 0, pad);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
