/*
 * Sends a report about a message as request parameters and turns the JSON reply's status into a
 * result code on the command future. sendReport fills the parameters; parseResponse reads the
 * whole body, runs it through the inherited encrypt, parses the status into the status field and
 * posts the mapped code. Transport errors reach the same future through onError.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class ReportCommand extends BaseCommand implements ResponseHandler {
	private static String commandName10 = "Report";
	private int status = 0;

	public ReportCommand() {
		super(commandName10);
	}

	public final void sendReport(int type, String report, int msgType,
			String msg, String objectId, String msgId) {
		addParam("Report", StringUtil.escapeNull(report));
		addParam("Type", type);
		addParam("MsgType", msgType);
		addParam("ObjectId", objectId);
		addParam("Msg", StringUtil.escapeNull(msg));
		// The first character of msgId picks the parameter and the rest must parse as a long:
		// "n42" sends MessageIndex 42, while "m42" sends MsgID 42. A null msgId or a non-numeric
		// remainder throws out of this method.
		long t = Long.valueOf(msgId.substring(1));
		if (msgId.startsWith("n")) {
			addParam("MessageIndex", t);
		} else {
			addParam("MsgID", t);
		}
	}

	@Override
	public final void getContext() {

	}

	@Override
	public final boolean parseResponse(InputStream stream, long length) {
		try {
			BufferedInputStream bin = new BufferedInputStream(stream);
			byte[] buf = new byte[1024];
			ByteArrayOutputStream bytebuf = new ByteArrayOutputStream();
			// The body is collected fully in 1024-byte chunks before it is decoded.
			for (int len = 0; (len = bin.read(buf)) != -1;) {
				bytebuf.write(buf, 0, len);
			}
			String str = StringUtil.getString(encrypt(bytebuf.toByteArray()));
			if (StringUtil.isEmpty(str)) {
				postResult(9999);
				return true;
			}
			JSONObject json = new JSONObject(str);
			status = json.getInt("status");
			// 200 maps to 0, 310 to 700, 300 to 301, 500 to 800 and anything else to 9999; any
			// exception above posts 304.
			if (status == 200) {
				postResult(0);
			} else if (status == 310) {
				postResult(700);
			} else if (status == 300) {
				postResult(301);
			} else if (status == 500) {
				postResult(800);
			} else {
				postResult(9999);
			}
		} catch (Exception e) {
			e.printStackTrace();
			postResult(304);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public void postResult(int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final void onError(int code) {
		// A positive error code maps to 304; zero or a negative code maps to 9999.
		if (code > 0) {
			postResult(304);
		} else {
			postResult(9999);
		}
	}
}
