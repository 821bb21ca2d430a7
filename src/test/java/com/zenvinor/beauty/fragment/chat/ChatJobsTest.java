/*
 * Robolectric tests of the customer-service chat and the Taldelor client under it. The chat tests
 * sign in through ServerApi, open ChatListActivity and follow its started intent into
 * ChatMainActivity. They then compare the rows shown with the messages the chat server keeps for
 * the pair, sent through standIns.chat. The login, client-reuse and framing tests drive
 * TaldelorService and ConnectionSelector directly, and the last plays the chat server itself over
 * a local socket. After each test, signOut logs out the list's client and the service and clears
 * the static chat and audio state.
 */
package com.zenvinor.beauty.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorLoginListener;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.Packet;
import com.taldelor.api.net.ProtocolCommand;
import com.taldelor.api.net.SessionBase;
import com.taldelor.api.net.login.ConnectionSelector;
import com.taldelor.api.net.packet.UserLogoutResponse;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.fragment.chat.imagelib.ImageItem;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.support.StandIns;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 54: chat with customer service, against the stand-in app and chat servers. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	@Rule
	public StandIns standIns = new StandIns();

	/**
	 * The usernames of the signed-in user and of the agent, as the chat server and the target_user
	 * extra carry them.
	 */
	static final String ME = "样例APP/1", AGENT = "样例APP/5";
	final Application app = RuntimeEnvironment.getApplication();

	@After
	public void signOut() {
		// The list's client exists only if the test opened ChatListActivity.
		if (ChatListActivity.getAPIInstance() != null) ChatListActivity.getAPIInstance().logout();
		TaldelorService.logout(app);
		ChatMainActivity.currentMessageId = null;
		AppState.currentUser = null;
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void chatWithCustomerService() throws Exception {
		// Sent before the user signs in, so it can only reach the screen as stored history.
		standIns.chat.send(AGENT, ME, "您好，有什么可以帮您？");
		ServerApi api = new ServerApi(app);
		AppState.currentUser = api.ParserLogin(api.APILogin("meimei", "123456"));

		ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		ListView agents = (ListView) list.findViewById(R.id.doctor_list_xlist);
		StandIns.waitFor(() -> agents.getAdapter() != null && agents.getAdapter().getCount() == 1);
		assertEquals("客服小美", ((TextView) agents.getAdapter().getView(0, null, agents).findViewById(R.id.tv_username)).getText().toString());
		agents.performItemClick(null, 0, 0);
		StandIns.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(AGENT, ((TaldelorUser) open.getSerializableExtra("target_user")).getUsername());

		// The window is given focus, and the looper is idled for a second, before the rows are
		// polled.
		ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, open).setup()
				.windowFocusChanged(true).get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// the greeting sent while this user was away comes with the history loaded at the start
		StandIns.waitFor(() -> shown(chat).equals(Arrays.asList("您好，有什么可以帮您？")));

		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("想咨询双眼皮");
		chat.findViewById(R.id.tv_send_message).performClick();
		// Two stored messages between the pair: the greeting and the one just sent.
		StandIns.waitFor(() -> standIns.chat.messages(ME, AGENT).size() == 2);
		assertEquals(Arrays.asList("您好，有什么可以帮您？", "想咨询双眼皮"), shown(chat));

		standIns.chat.send(AGENT, ME, "可以预约面诊");
		StandIns.waitFor(() -> shown(chat).size() == 3);
		assertEquals("可以预约面诊", shown(chat).get(2));

		// a picture from the picker goes up to the server, then out as a picture message
		File picture = new File(app.getCacheDir(), "face.png");
		// A real 40 by 30 PNG is written with ImageIO, and external storage is reported mounted,
		// before the picker opens.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chat.findViewById(R.id.ib_picture).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivity();
		ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
		// The size argument is the file's real length.
		picked.add(new ImageItem("cache", picture.length(), "face.png", picture.getPath(), true));
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("images", picked));
		StandIns.waitFor(() -> standIns.chat.messages(ME, AGENT).size() == 4);
		// The fourth stored message must be EMT_PICEX followed by a positive number.
		assertTrue(standIns.chat.messages(ME, AGENT).get(3), standIns.chat.messages(ME, AGENT).get(3).matches("EMT_PICEX [1-9]\\d*"));

		// hold to talk: 2.5 s from the microphone (a frame each 20 ms) go out as a voice message
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// Each read waits 20 ms and fills the whole buffer, so 2.5 s of holding yields about
			// 125 full frames.
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					// An interrupted read returns no samples.
					return 0;
				}
				return size;
			}
		});
		View talk = chat.findViewById(R.id.send_text_voice_buttom);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Thread.sleep(2500); // with margin over the recorder's shortest message on a loaded machine
		// After the up event the fifth stored message must be EMT_VOICEFILE_EX followed by a
		// positive number.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIns.waitFor(() -> standIns.chat.messages(ME, AGENT).size() == 5);
		assertTrue(standIns.chat.messages(ME, AGENT).get(4).matches("EMT_VOICEFILE_EX [1-9]\\d*"));

		// a tap on it plays it back (the AMR stand-in decodes it), a second tap stops it
		ListView rows = (ListView) chat.pullToRefreshList.getRefreshableView();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// getChildAt counts from the first visible row, so row 4 is child 4 −
		// getFirstVisiblePosition(); with rows 0 to 4 on screen, that is child 4.
		TextView status = (TextView) rows.getChildAt(4 - rows.getFirstVisiblePosition()).findViewById(R.id.image_status);
		status.performClick();
		StandIns.waitFor(() -> "正在播放".equals(status.getText().toString()));
		status.performClick();
		StandIns.waitFor(() -> "".equals(status.getText().toString()));
	}

	@Test
	public void loginWithAWrongPasswordIsRefused() {
		// −1 means no answer yet; the listener overwrites it with the login result.
		final int[] code = { -1 };
		TaldelorAPI api = TaldelorService.login(app, ME, "wrong");
		api.addLoginListener(new TaldelorLoginListener() {
			public void onLogin(String appKey, String username, int result) {
				code[0] = result;
			}

			public void onLogout(String appKey, String username, int result) {
			}
		});
		// The intent that login started is popped, and the service is built from it and given one
		// start command; the test then waits for the listener.
		Robolectric.buildService(TaldelorService.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1);
		StandIns.waitFor(() -> code[0] != -1);
		// The refused login must report 34 and leave the client offline.
		assertEquals(34, code[0]);
		assertFalse(api.isOnline());
	}

	@Test
	public void aMessageFromSomeoneElseStaysOutOfTheAgentChat() {
		standIns.chat.send(AGENT, ME, "您好，有什么可以帮您？");
		ServerApi api = new ServerApi(app);
		AppState.currentUser = api.ParserLogin(api.APILogin("meimei", "123456"));
		ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		ListView agents = (ListView) list.findViewById(R.id.doctor_list_xlist);
		StandIns.waitFor(() -> agents.getAdapter() != null && agents.getAdapter().getCount() == 1);
		agents.performItemClick(null, 0, 0);
		StandIns.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().windowFocusChanged(true).get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIns.waitFor(() -> shown(chat).size() == 1);

		// another user's message arrives while the agent chat is open; only the agent's reply shows
		standIns.chat.send("样例APP/2", ME, "在吗");
		standIns.chat.send(AGENT, ME, "可以预约面诊");
		StandIns.waitFor(() -> shown(chat).contains("可以预约面诊"));
		// The other user's message is absent, so the rows hold only the agent's two messages in
		// order.
		assertEquals(Arrays.asList("您好，有什么可以帮您？", "可以预约面诊"), shown(chat));
	}

	@Test
	public void signingInAsAnotherUserGivesThatUsersClient() {
		TaldelorAPI first = TaldelorService.login(app, ME, null);
		first.login(null);
		StandIns.waitFor(() -> first.isOnline());
		// Asking again for the same user must give back the very same client.
		assertTrue(TaldelorService.login(app, ME, null) == first);

		TaldelorAPI second = TaldelorService.login(app, "样例APP/2", null);
		assertEquals("样例APP/2", second.getUsername());
		// A different user gets its own client, and the first one goes offline.
		StandIns.waitFor(() -> !first.isOnline());
	}

	/** Packets of commands this client doesn't know, with a body or none, are read past. */
	@Test
	public void packetsOfAnUnknownCommandAreSkippedAndTheNextOneArrives() throws Exception {
		// Filled from the selector's thread and read by the wait here, hence a copy-on-write list.
		List<Packet> received = new CopyOnWriteArrayList<Packet>();
		byte[] key = "12345678".getBytes();
		// This session only records the packets the selector hands it, and it reports itself as
		// connected and never idle.
		ConnectionSelector selector = new ConnectionSelector(Selector.open(), new SessionBase() {
			public void enqueue(Packet packet) { received.add(packet); }
			public void stop() {}
			public void reset() {}
			public void dequeue(Packet packet) {}
			public boolean hasPacket(Packet packet) { return false; }
			public void setTimeout(long timeoutMillis) {}
			public void setHost(String host) {}
			public boolean isConnected() { return true; }
			public long getIdleTime() { return 0; }
		}, 0, key, new Timer(true));
		// A socket on a free local port plays the chat server. Try-with-resources closes it before
		// the finally block shuts the selector down.
		try (ServerSocket server = new ServerSocket(0)) {
			selector.start();
			// Sending the online notify makes the selector connect, and the server then accepts
			// that connection.
			selector.send("127.0.0.1", server.getLocalPort(), ProtocolCommand.C2U_NOTIFY_CLIENT_ONLINE_API.copyPacket());
			OutputStream out = server.accept().getOutputStream();
			UserLogoutResponse known = (UserLogoutResponse) ProtocolCommand.U2C_RESP_LOGOUT_API.copyPacket();
			known.setErrorCode(0);
			known.setKey(key);
			// Two frames of commands the client does not know, one with no body and one with ten
			// body bytes, which the reader must skip by their length fields.
			out.write(frame(0, 19999, new byte[0]));
			out.write(frame(0, 19998, new byte[10]));
			// A known logout response follows, with the key set, framed with its own encrypt type.
			// Receiving it shows that the reader stayed on frame boundaries.
			out.write(frame(known.getEncryptType().ordinal(), known.getCommandId(), known.toBytes()));
			StandIns.waitFor(() -> received.stream().anyMatch(packet -> packet instanceof UserLogoutResponse));
		} finally {
			selector.shutdown(true);
		}
	}

	/** A frame as the chat servers write it: EncryptType, body length + 2, command id, sequence. */
	private static byte[] frame(int encryptType, int commandId, byte[] body) {
		// Seven header bytes, one for the type and three little-endian shorts, then the body.
		// frame(0, 19998, new byte[10]) gives 17 bytes with a length field of 12, the same 7-byte
		// header ClientSession reads into headerBuf. The sequence is always 0.
		return ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN).put((byte) encryptType)
				.putShort((short) (body.length + 2)).putShort((short) commandId).putShort((short) 0).put(body).array();
	}

	/** The texts of the chat list's rows, top to bottom. */
	private static List<String> shown(ChatMainActivity chat) {
		ListView rows = (ListView) chat.pullToRefreshList.getRefreshableView();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			// getView is called for each position with no recycled view; a row without a text view
			// counts as an empty string.
			TextView text = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.text);
			texts.add(text == null ? "" : text.getText().toString());
		}
		return texts;
	}
}
