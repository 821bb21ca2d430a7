/*
 * Builds a multipart create-group request from a TaldelorGroup and an optional avatar bitmap, then
 * reads the server's JSON reply into a new TaldelorGroup. sendCreate fills the entity handed to
 * BaseCommand through setEntity. parseResponse later buffers the whole body, runs it through
 * encrypt, and maps the reply's status to a result code, which onResult stores on the command's
 * future. Transport failures reach onError and are reported as 304, the same code used when
 * parsing throws.
 */
package com.taldelor.api.net.command;

import android.graphics.Bitmap;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.http.entity.mime.MultipartEntity;
import com.taldelor.api.http.entity.mime.content.ByteArrayBody;
import com.taldelor.api.http.entity.mime.content.StringBody;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class CreateGroupCommand extends BaseCommand implements ResponseHandler {
	private static String commandName = "CreateGroup";
	private int status = 0;

	public CreateGroupCommand() {
		super(commandName);
	}

	public final void sendCreate(TaldelorGroup group, Bitmap groupHead) {
		MultipartEntity entity = new MultipartEntity();
		try {
			// Name and info are the free-text parts, so they are encoded as UTF-8; the numeric
			// parts use StringBody's default charset.
			entity.addPart("GroupName", new StringBody(group.getGroupName(), Charset.forName("utf-8")));
			// GroupType is fixed at 1 for every group created here, whatever the TaldelorGroup
			// holds.
			entity.addPart("GroupType", new StringBody("1"));
			entity.addPart("OwnerType", new StringBody(String.valueOf(group.getOwnerType())));
			entity.addPart("Approval", new StringBody(String.valueOf(group.getApproval())));
			// A null info is sent as an empty part rather than left out.
			entity.addPart("GroupInfo", new StringBody((group.getGroupInfo() == null) ? "" : group.getGroupInfo(),
					Charset.forName("utf-8")));

			if (groupHead != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The avatar is re-encoded in memory as JPEG at quality 100; no GroupHead part is
				// added when groupHead is null.
				groupHead.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] data = stream.toByteArray();
				entity.addPart("GroupHead", new ByteArrayBody(data, "GroupHead"));
			}
			// setEntity runs only once every part is built; an UnsupportedEncodingException skips
			// it and is only printed.
			setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(int statusCode) {
		// The transport status is ignored, and every error becomes result code 304.
		onResult(null, 304);
	}

	@Override
	public final boolean parseResponse(InputStream inputStream, long len) {
		try {
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			int rev = 0;
			byte[] readbuf = new byte[1024];
			ByteArrayOutputStream jsonBuffer = new ByteArrayOutputStream();
			while ((rev = bufferedInputStream.read(readbuf)) != -1) {
				jsonBuffer.write(readbuf, 0, rev);
			}
			byte[] readdata = jsonBuffer.toByteArray();
			byte[] jsonStr = encrypt(readdata);
			String jsonStr1 = StringUtil.getString(jsonStr);
			if (!StringUtil.isEmpty(jsonStr1)) {

				JsonNode node = new JsonNode(jsonStr1);
				status = node.getInt("status");
				// For example, a reply with status 403 ends in onResult(null, 420), and any status
				// not listed ends in 9999.
				if (status == 200) {
					node = node.getNode("group");
					TaldelorGroup group = new TaldelorGroup(node.getString("groupID"));
					group.setGroupName(node.getString("groupName"));
					group.setLimit(node.getInt("ceilingNumber"));
					// approval, groupHead and groupInfo are copied only when the reply carries
					// them; otherwise the new object keeps its defaults.
					if(node.has("approval")) group.setApproval(node.getInt("approval"));
					if(node.has("groupHead")) group.setGroupHead(node.getString("groupHead"));
					if(node.has("groupInfo")) group.setGroupInfo(node.getString("groupInfo"));
					group.setOwner(new TaldelorUser("ownerAccount"));
					group.setOwnerType(node.getInt("ownerType"));
					onResult(group, 0);

				} else if (status == 310) {
					onResult(null, 700);
				} else if (status == 300) {
					onResult(null, 301);
				} else if (status == 500) {
					onResult(null, 800);
				} else if (status == 402) {
					onResult(null, 421);
				} else if (status == 403) {
					onResult(null, 420);
				} else if (status == 400) {
					onResult(null, 306);
				} else if (status == 404) {
					onResult(null, 501);
				} else {
					onResult(null, 9999);
				}
			} else {

				// An empty decoded body counts as an unknown reply, 9999.
				onResult(null, 9999);
			}
		} catch (Exception e) {
			e.printStackTrace();

			onResult(null, 304);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// parseResponse returns true on each handled path, and the outcome itself goes through
		// onResult.
		return true;
	}

	public void onResult(TaldelorGroup group, int code) {
		synchronized (this) {
			// The code is written to the future under the command's own lock.
			getFuture().setCode(code);
		}
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final void getContext() {
	}
}
