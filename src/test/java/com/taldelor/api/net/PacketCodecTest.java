package com.taldelor.api.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.taldelor.api.net.packet.LoginResponse;
import com.taldelor.api.net.packet.ShortMsgRequest;
import com.taldelor.api.net.types.EncryptType;
import com.taldelor.api.net.types.MessageType;
import com.taldelor.api.utils.StringUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacketCodecTest {
	private static final byte[] KEY = StringUtil.getBytes("session-key");

	/**
	 * Sends a packet through the 7-byte header (encrypt type, body length + 2, command id,
	 * sequence; little-endian) and reads it back the way the transport does: the template for the
	 * id, init from the header, the body read into its buffer, parse.
	 */
	private static Packet sendAndReceive(Packet sent, int sequence) {
		sent.setKey(KEY);
		byte[] body = sent.toBytes();
		ByteBuffer frame = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		frame.put((byte) sent.getEncryptType().ordinal()).putShort((short) (body.length + 2))
				.putShort((short) sent.getCommandId()).putShort((short) sequence).put(body);
		frame.flip();

		int encrypt = frame.get();
		int length = (frame.getShort() & 0xFFFF) - 2;
		Packet received = ProtocolCommand.findPacketById(frame.getShort() & 0xFFFF);
		received.init(EncryptType.values()[encrypt], length, frame.getShort() & 0xFFFF, new byte[length]);
		received.getBodyBuffer().put(frame);
		received.getBodyBuffer().flip();
		received.setKey(KEY);
		received.parse();
		return received;
	}

	@Test
	public void messageRequestSurvivesEncryptedFrame() {
		ShortMsgRequest first = (ShortMsgRequest) ProtocolCommand.C2U_REQ_SHORT_MSG_API.copyPacket();
		ShortMsgRequest second = (ShortMsgRequest) ProtocolCommand.C2U_REQ_SHORT_MSG_API.copyPacket();
		byte[] text = StringUtil.getBytes("你好, bob");
		first.setMessage("bob", MessageType.EMT_TEXT, text, null);
		// copies of one template are written independently
		second.setMessage("carol", MessageType.EMT_PICEX, new byte[300], new byte[] { 1, 2 });

		ShortMsgRequest got = (ShortMsgRequest) sendAndReceive(first, 7);
		assertEquals(EncryptType.ENCRYPT, got.getEncryptType());
		assertEquals("bob", got.getReceiver());
		assertEquals(MessageType.EMT_TEXT, got.getMessageType());
		assertArrayEquals(text, got.getBody());
		assertArrayEquals(new byte[0], got.getExtra());

		got = (ShortMsgRequest) sendAndReceive(second, 8);
		assertEquals("carol", got.getReceiver());
		assertEquals(300, got.getBody().length);
		assertArrayEquals(new byte[] { 1, 2 }, got.getExtra());
	}

	@Test
	public void loginResponseSurvivesPlainFrameAndNamesItsRequest() {
		LoginResponse sent = (LoginResponse) ProtocolCommand.L2C_RESP_LOGIN_API.copyPacket();
		byte[] keys = { 'k', (byte) 0xC3, 0 };
		sent.setResult(0, "127.0.0.1", 40000, "http://127.0.0.1:8080/", keys);

		LoginResponse got = (LoginResponse) sendAndReceive(sent, 40001);
		assertEquals(EncryptType.UNECRYPT, got.getEncryptType());
		// the transport matches a reply to its request by request id and echoed sequence
		assertEquals(15000, got.getChannel());
		assertEquals(40001, got.getSequence());
		assertEquals(0, got.getErrorCode());
		assertEquals("127.0.0.1", got.getServerHost());
		assertEquals(40000, got.getServerPort());
		assertEquals("http://127.0.0.1:8080/", got.getDomain());
		assertArrayEquals(keys, got.getKeys());
	}
}
