/*
 * Fetches one group's details by ID, copies them into the TaldelorGroup the caller passed in, and
 * reports a result code on the command's future. sendGetDetail must run first, because
 * parseResponse writes into the stored group. The reply is buffered whole, passed through encrypt,
 * decoded, and parsed as JSON whose status field picks the code.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GetGroupDetailCommand extends BaseCommand implements ResponseHandler {
	private static String commandName = "GetGroupDetail";
	private TaldelorGroup group = null;
	private int status = 0;

	public GetGroupDetailCommand() {
		super(commandName);
	}

	/**
	 * taldelorGroup must be non-null; the same object is updated in place on success.
	 */
	public final void sendGetDetail(TaldelorGroup taldelorGroup) {
		group = taldelorGroup;
		addParam("GroupID", group.getGroupId());
	}

	@Override
	public final boolean parseResponse(InputStream inputStream, long len) {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

		int rev = 0;
		byte[] readbuf = new byte[1024];
		ByteArrayOutputStream jsonBuffer = new ByteArrayOutputStream();
		try {
			// The body is read to the end before decoding; len is not used to size or stop the
			// read.
			while ((rev = bufferedInputStream.read(readbuf)) != -1) {
				jsonBuffer.write(readbuf, 0, rev);
			}
			byte[] readdata = jsonBuffer.toByteArray();
			String jsonStr = StringUtil.getString(encrypt(readdata));
			if (!StringUtil.isEmpty(jsonStr)) {
				JsonNode node = new JsonNode(jsonStr);
				status = node.getInt("status");
				if (status == 200) {
					// Unlike in CreateGroupCommand, no field is guarded by has. The values are set
					// one by one on the caller's object, so if a later read throws, the earlier
					// setters have already taken effect.
					node = node.getNode("group");
					group.setGroupId(node.getString("groupID"));
					group.setGroupName(node.getString("groupName"));
					group.setLimit(node.getInt("ceilingNumber"));
					group.setGroupHead(node.getString("groupHead"));
					group.setGroupInfo(node.getString("groupInfo"));
					// The owner is rebuilt as a new TaldelorUser from ownerAccount, replacing the
					// previous owner object.
					group.setOwner(new TaldelorUser(node.getString("ownerAccount")));
					group.setOwnerType(node.getInt("ownerType"));
					group.setApproval(node.getInt("approval"));
					onResult(group, 0);
				} else if (status == 310) {
					onResult(group, 700);
				} else if (status == 300) {
					onResult(group, 301);
				} else if (status == 500) {
					onResult(group, 800);
				} else if (status == 402) {
					onResult(group, 421);
				} else if (status == 403) {
					onResult(group, 420);
				} else if (status == 400) {
					onResult(group, 306);
				} else if (status == 404) {
					onResult(group, 501);
				} else {
					onResult(group, 9999);
				}
			} else {
				// An empty decoded reply gives 9999 and leaves the group unchanged.
				onResult(group, 9999);
			}

		} catch (Exception e) {
			e.printStackTrace();
			onResult(group, 304);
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
		// The transport status is dropped, and failures are reported as 304.
		onResult(group, 304);
	}

	public void onResult(TaldelorGroup taldelorGroup, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	@Override
	public final void getContext() {
	}
}
