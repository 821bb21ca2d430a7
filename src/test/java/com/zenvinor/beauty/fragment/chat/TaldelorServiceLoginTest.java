package com.zenvinor.beauty.fragment.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taldelor.api.Taldelor;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorLoginListener;
import com.taldelor.api.media.PacketHeader;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.login.LoginConnection;
import com.taldelor.api.net.packet.ClientLoginRequest;
import com.taldelor.api.net.packet.LoginResponse;
import com.taldelor.api.net.packet.UserLoginRequest;
import com.taldelor.api.net.packet.UserLoginResponse;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaldelorServiceLoginTest {

	@Test
	public void serviceLogsTheUserInOverLoopback() throws Exception {
		LoginServer server = new LoginServer();
		server.start();
		Taldelor.getInstance().setLoginIP("127.0.0.1");
		Taldelor.getInstance().setLoginPort(server.socket.getLocalPort());
		Application app = RuntimeEnvironment.getApplication();
		final int[] code = { -1 };

		TaldelorAPI api = TaldelorService.login(app, "alice", "secret");
		api.addLoginListener(new TaldelorLoginListener() {
			public void onLogin(String appKey, String username, int result) {
				code[0] = result;
			}

			public void onLogout(String appKey, String username, int result) {
			}
		});
		Robolectric.buildService(TaldelorService.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1);
		for (long end = System.currentTimeMillis() + 10000; code[0] == -1 && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertEquals(0, code[0]);
		assertTrue(api.isOnline());
		assertEquals("secret", server.login.getPassword());
		assertArrayEquals(server.keys, server.userLogin.getKeys());
		TaldelorService.logout(app);
		server.socket.close();
	}

	/** The test's own login and user server on one port: 15000 → 15001, then 15002 → 15003. */
	private static final class LoginServer extends Thread {
		final ServerSocket socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		final byte[] keys;
		volatile ClientLoginRequest login;
		volatile UserLoginRequest userLogin;

		LoginServer() throws Exception {
			setDaemon(true);
			// the HTTP key, encrypted with the key both sides know
			byte[] httpKey = new byte[16];
			System.arraycopy(StringUtil.getBytes("http-key"), 0, httpKey, 0, 8);
			keys = SecurityUtil.encrypt(LoginConnection.secretKey, httpKey, 0, 8);
		}

		@Override
		public void run() {
			try {
				Socket loginSocket = socket.accept();
				login = (ClientLoginRequest) read(loginSocket);
				LoginResponse answer = (LoginResponse) ProtocolCommand.L2C_RESP_LOGIN_API.copyPacket();
				answer.setResult(0, "127.0.0.1", socket.getLocalPort(), "http://127.0.0.1:1/", keys);
				write(loginSocket, answer, login.getSequence());

				Socket userSocket = socket.accept();
				userLogin = (UserLoginRequest) read(userSocket);
				UserLoginResponse userAnswer = (UserLoginResponse) ProtocolCommand.U2C_RESP_LOGIN_API.copyPacket();
				userAnswer.setKey(keys);
				userAnswer.setResult(0, 7L);
				write(userSocket, userAnswer, userLogin.getSequence());
				while (true)
					read(userSocket);
			} catch (IOException e) {
				// closed at the end of the test
			}
		}

		/** Header: EncryptType, body length + 2, command id, sequence (little-endian). */
		private Packet read(Socket s) throws IOException {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] header = new byte[7];
			in.readFully(header);
			byte[] body = new byte[PacketHeader.readPayloadLength(header) - 2];
			in.readFully(body);
			Packet packet = ProtocolCommand.findPacketById(PacketHeader.readTimestamp(header));
			packet.init(EncryptType.values()[header[0]], body.length, PacketHeader.readFlags(header), body);
			packet.setKey(keys);
			packet.parse();
			return packet;
		}

		private static void write(Socket s, Packet packet, long sequence) throws IOException {
			byte[] body = packet.toBytes();
			ByteBuffer frame = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN);
			frame.put((byte) packet.getEncryptType().ordinal()).putShort((short) (body.length + 2))
					.putShort((short) packet.getCommandId()).putShort((short) sequence).put(body);
			OutputStream out = s.getOutputStream();
			out.write(frame.array());
			out.flush();
		}
	}
}
