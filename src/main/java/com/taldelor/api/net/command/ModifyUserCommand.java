/*
 * Builds a multipart profile-update request from a user object and an optional bitmap, then turns
 * the server's JSON reply into a numeric result code on the command's future. modifyUser must run
 * before the response arrives, because it stores the user and the modifyHead flag that
 * parseResponse reads. When a picture was sent, a successful reply writes the returned head
 * picture value back into that same user object. Transport failures go to onError, which also ends
 * in postResult.
 */
package com.taldelor.api.net.command;

import android.graphics.Bitmap;

import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.http.entity.mime.MultipartEntity;
import com.taldelor.api.http.entity.mime.content.ByteArrayBody;
import com.taldelor.api.http.entity.mime.content.StringBody;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class ModifyUserCommand extends BaseCommand {
	/**
	 * Set only by modifyUser; tells parseResponse whether a successful reply must carry a headPic
	 * field.
	 */
	private boolean modifyHead = false;
	private TaldelorUser user;

	public ModifyUserCommand() {
		super("ModifyUser");
	}

	public final void modifyUser(TaldelorUser user, Bitmap bitmap) {
		try {
			this.user = user;
			MultipartEntity partE = new MultipartEntity();
			// Nickname and extra info are passed through StringUtil.escapeNull first, and every
			// text part is encoded as UTF-8.
			partE.addPart("Name", new StringBody(StringUtil.escapeNull(user.getNickName()), Charset.forName("utf-8")));
			partE.addPart("UserEx", new StringBody(StringUtil.escapeNull(user.getExtraInfo()), Charset.forName("utf-8")));
			// Sex is sent as the enum's ordinal, with a null value sent as "0"; an ordinal of 1
			// goes out as "1".
			partE.addPart("Sex", new StringBody((user.getSex() == null) ? "0" : user.getSex().ordinal() + "", Charset.forName("utf-8")));
			if (bitmap == null) {
				partE.addPart("IsModifyHead", new StringBody("0", Charset.forName("utf-8")));
				modifyHead = false;
			} else {
				partE.addPart("IsModifyHead", new StringBody("1", Charset.forName("utf-8")));
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The bitmap is encoded as JPEG at quality 100 into memory and attached as the
				// HeadValue byte part.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				partE.addPart("HeadValue", new ByteArrayBody(stream.toByteArray(), "HeadValue"));
				modifyHead = true;
			}
			setEntity(partE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean parseResponse(InputStream stream, long length) {
		InputStreamReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			reader = new InputStreamReader(stream, "utf-8");
			bufferedReader = new BufferedReader(reader);
			char[] cbuf = new char[1024];
			StringBuffer buffer = new StringBuffer();
			int readFromStream;
			while ((readFromStream = bufferedReader.read(cbuf)) != -1) {
				buffer.append(cbuf, 0, readFromStream);
			}
			String str = buffer.toString();
			// An empty body maps to 9999 without attempting to parse JSON.
			if (StringUtil.isEmpty(str)) {
				postResult(user, 9999);
				return true;
			}
			JSONObject json = new JSONObject(buffer.toString());
			int status = json.getInt("status");
			buffer.setLength(0);
			// Server statuses map to result codes as 200 to 0, 310 to 700, 300 to 301, 500 to 800,
			// and anything else to 9999.
			if (status == 200) {
				if (modifyHead) {
					String headpic = json.getString("headPic");
					user.setUserIcon(headpic);
				}
				postResult(user, 0);
			} else if (status == 310) {
				postResult(user, 700);
			} else if (status == 300) {
				postResult(user, 301);
			} else if (status == 500) {
				postResult(user, 800);
			} else {
				postResult(user, 9999);
			}
		} catch (Exception e) {
			postResult(user, 304);
			e.printStackTrace();
		} finally {
			// The response stream is closed here whatever the outcome.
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

	protected void postResult(TaldelorUser user, int code) {
		// The code is written to the shared future under this object's lock.
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final void getContext() {

	}

	@Override
	public final void onError(int code) {
		// A positive error code maps to 304; zero or a negative code maps to 9999.
		if (code > 0) {
			postResult(user, 304);
		} else {
			postResult(user, 9999);
		}
	}
}
