/*
 * Asks the server for a customer-service contact for an app, user, group and tag, and reports the
 * outcome code on the command's future. sendRequest adds the four parameters. parseResponse
 * buffers the reply, runs it through encrypt, and logs the decoded text; on status 200 it builds a
 * CustomerService from csID and csUsername. The status mapping differs from the group commands:
 * 404 becomes 405, and the optional msg is read.
 */
package com.taldelor.api.net.command;

import android.util.Log;

import com.taldelor.api.bean.CustomerService;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RequestCsCommand extends BaseCommand implements ResponseHandler {

	private static String commandName = "RequestCs";
	private CustomerService csInfo;
    private int status = 0;
    private String message=null;
    
	public RequestCsCommand() {
		super(commandName);
	}

	@Override
	public final int getFormat() {
		return 1;
	}

	public final void sendRequest(String appKey, String userID, String groupId,
			String tag) {
		// Only appKey is passed through escapeNull; the other three values go in as given.
		addParam("appKey", StringUtil.escapeNull(appKey));
		addParam("userID", userID);
		addParam("groupId", groupId);
		addParam("tag", tag);
	}

	public void onResult(CustomerService csInfo,String msg, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final boolean parseResponse(InputStream inputStream, long len) {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(
				inputStream);
		int rev = 0;
		byte[] readbuf = new byte[1024];
		ByteArrayOutputStream jsonBuffer = new ByteArrayOutputStream();
		try {
			while ((rev = bufferedInputStream.read(readbuf)) != -1) {
				jsonBuffer.write(readbuf, 0, rev);
			}
			byte[] readdata = jsonBuffer.toByteArray();
			String jsonStr = StringUtil.getString(encrypt(readdata));
			// The full decoded reply is written to the debug log under the tag Cserver.
			Log.d("Cserver", "json = "+jsonStr);
			if (!StringUtil.isEmpty(jsonStr)) {
				JsonNode node = new JsonNode(jsonStr);
				status = node.getInt("status");
				if (status == 200) {
					long cId = node.getLong("csID");
					String cUserName = node.getString("csUsername");
					// The test is a substring search over the whole JSON text, not a key check;
					// when it fails, message becomes an empty string.
					if(jsonStr.contains("msg")){
						message = node.getString("msg");
					}
					else{
						message = "";
					}
					csInfo=new CustomerService(cUserName);
					csInfo.setUserID(cId);
					onResult(csInfo,message,0);
				} else if (status == 404) {
					if(jsonStr.contains("msg")){
						message = node.getString("msg");
					}
					else{
						message = "";
					}

					// csInfo here is whatever an earlier success on this instance left, or null.
					onResult(csInfo,message,405);
				} else if (status == 310) {
					onResult(csInfo,null,700);
				} else if (status == 300) {
					onResult(csInfo,null,301);
				} else if (status == 500) {
					onResult(csInfo,null,800);
				} else{
					onResult(csInfo,null,9999);
				}
			} else {
				onResult(csInfo,null,9999);
			}

		} catch (Exception e) {
			e.printStackTrace();
			onResult(csInfo,null,304);
		} finally {

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return true;
	}
	@Override
	public final void onError(int statusCode) {
		// The base class handles the error first, and then 304 is reported.
		super.onError(statusCode);
		onResult(csInfo,null,304);
	}
	@Override
	public final boolean isEnabled() {
		return true;
	}

}
