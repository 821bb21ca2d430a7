/*
 * Sends a dismiss-group request for one group ID and turns the server's JSON status into a numeric
 * result code. sendDismiss keeps the group and adds its ID as the GroupID parameter. parseResponse
 * reads the whole body, runs it through encrypt, and passes the mapped code to onResult, which
 * puts it on the command's future.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DismissGroupCommand extends BaseCommand implements ResponseHandler {
	private static String commandName = "DismissGroup";
	
	private TaldelorGroup group = null;
    private int status = 0;
	public DismissGroupCommand() {
		super(commandName);
	}
	
	public final void sendDismiss(TaldelorGroup mGroup) {
		// The group is kept so that later callbacks get it. sendDismiss must run before the
		// response arrives, or they receive null.
		group = mGroup;
		addParam("GroupID", mGroup.getGroupId());
	}

	@Override
	public final boolean parseResponse(InputStream inputStream, long len) {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		int rev = 0;
		byte[] readbuf = new byte[1024];
		ByteArrayOutputStream jsonBuffer = new ByteArrayOutputStream();
		try {
			while ((rev = bufferedInputStream.read(readbuf)) != -1) {
				jsonBuffer.write(readbuf, 0, rev);
			}
			byte[] readdata = jsonBuffer.toByteArray();
			String jsonStr = StringUtil.getString(encrypt(readdata));
			if (!StringUtil.isEmpty(jsonStr)) {
				JsonNode node = new JsonNode(jsonStr);
				status = node.getInt("status");
				// 200 maps to 0, 310 to 700, 300 to 301, 500 to 800, 402 to 421, 403 to 420, 400
				// to 306 and 404 to 501; anything else maps to 9999.
				if (status == 200) {
					onResult(group,0);
				} else if (status == 310) {
					onResult(group,700);
				} else if (status == 300) {
					onResult(group,301);
				} else if (status == 500) {
					onResult(group,800);
				} else if (status == 402) {
					onResult(group,421);
				} else if (status == 403) {
					onResult(group,420);		
				} else if (status == 400) {
					onResult(group,306);					
				} else if (status == 404) {
					onResult(group,501);	
				} else{
					onResult(group,9999);
				}
			} else {
				onResult(group,9999);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while reading, decoding or parsing is reported as 304, and the finally
			// block still closes the stream.
			onResult(group,304);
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
		onResult(group,304);
	}
	public void onResult(TaldelorGroup mGroup, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}
	@Override
	public final void getContext() {
	}
}
