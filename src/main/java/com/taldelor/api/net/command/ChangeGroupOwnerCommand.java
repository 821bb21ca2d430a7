/*
 * Sends the group id and the new owner's account, then turns the JSON status of the reply into a
 * result code stored on the future. setOwnerParams must run before the request goes out, since
 * both the body and the result reporting use what it stores.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Command for the "ChangeGroupOwner" request: hands a group to another member. The reply status
 * maps to a result code the same way as the other group commands.
 */
public class ChangeGroupOwnerCommand extends BaseCommand implements ResponseHandler {
	private static String commandName = "ChangeGroupOwner";
	private TaldelorGroup group;
	private TaldelorUser user;

	public ChangeGroupOwnerCommand() {
		super(commandName);
	}

	public final void setOwnerParams(TaldelorGroup group, TaldelorUser user) {
		this.group = group;
		this.user = user;
		addParam("GroupID", group.getGroupId());
		addParam("Account", user.getUsername());
	}

	@Override
	public final boolean parseResponse(InputStream in, long length) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads the whole reply in 1 KB chunks before decrypting, because the body is
			// decrypted as one block.
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			String text = StringUtil.getString(encrypt(out.toByteArray()));
			if (StringUtil.isEmpty(text)) {
				notifyResult(group, user, 9999);
				return true;
			}
			// Maps the reply status to a result code, and a status not in the table stays 9999.
			// Example: status 403 gives 420, and status 200 gives 0.
			int status = new JsonNode(text).getInt("status");
			int[][] codes = { { 200, 0 }, { 310, 700 }, { 300, 301 }, { 500, 800 }, { 402, 421 }, { 403, 420 },
					{ 400, 306 }, { 404, 501 } };
			int code = 9999;
			for (int[] pair : codes)
				if (pair[0] == status)
					code = pair[1];
			notifyResult(group, user, code);
		} catch (Exception e) {
			e.printStackTrace();
			notifyResult(group, user, 304);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public final void onError(int code) {
		notifyResult(group, user, 304);
	}

	/** Stores the code on the future; subclasses add the listener call. */
	public void notifyResult(TaldelorGroup group, TaldelorUser user, int code) {
		synchronized (this) {
			getFuture().setCode(code);
		}
	}
}
