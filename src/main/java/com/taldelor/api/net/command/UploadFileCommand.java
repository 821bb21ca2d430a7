/*
 * Uploads a byte array as a single multipart part named "file" and keeps the URL the server
 * returns. After parseResponse sees status 200, getUrl returns that URL; otherwise the field keeps
 * its previous value, which is null on a fresh command. No result code is posted to a future here,
 * and onError does nothing.
 */
package com.taldelor.api.net.command;

import android.util.Log;

import com.taldelor.api.http.entity.mime.MultipartEntity;
import com.taldelor.api.http.entity.mime.content.ByteArrayBody;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public final class UploadFileCommand extends BaseCommand {
	private String url;

	public UploadFileCommand() {
		super("UploadFile");
	}

	@Override
	public final void getContext() {

	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	public final void uploadFile(byte[] data) {
		MultipartEntity partEs = new MultipartEntity();
		ByteArrayBody partB = new ByteArrayBody(data, "file");
		partEs.addPart("file", partB);
		StringBuffer sb = new StringBuffer();
		// Each byte is appended as a signed decimal after a comma and the text goes to the debug
		// log under the "Cserver" tag; bytes {1, -2} log ",1,-2".
		for (byte b : data) {
			sb.append(",").append(b);
		}
		Log.d("Cserver", sb.toString());
		setEntity(partEs);
	}

	@Override
	public final boolean parseResponse(InputStream Stream, long length) {
		try {
			BufferedInputStream bin = new BufferedInputStream(Stream);
			byte[] buf = new byte[1024];
			ByteArrayOutputStream bytebuf = new ByteArrayOutputStream();
			// The body is collected fully in 1024-byte chunks, then run through the inherited
			// encrypt before decoding.
			for (int len = 0; (len = bin.read(buf)) != -1;) {
				bytebuf.write(buf, 0, len);
			}
			String str = StringUtil.getString(encrypt(bytebuf.toByteArray()));
			// An empty body returns without touching url.
			if (StringUtil.isEmpty(str)) {
				return true;
			}
			JSONObject json = new JSONObject(str);
			int status = json.getInt("status");
			// Any status other than 200 leaves url unchanged; a missing status or url field throws
			// and is only printed.
			if (status == 200) {
				url = json.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The response stream is closed here whatever the outcome.
			if (Stream != null) {
				try {
					Stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	@Override
	public final void onError(int code) {

	}

	public final String getUrl() {
		return url;
	}

	private void setUrl(String url) {
		this.url = url;
	}
}
