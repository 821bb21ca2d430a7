/*
 * Asks the server to remove a member from a group. kickOut keeps the group and user and adds their
 * GroupID and Account parameters. parseResponse decodes the body through the inherited encrypt
 * step, parses the JSON status and reports a result code through finish.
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

public class KickOutCommand extends BaseCommand implements
		ResponseHandler {

	private static String commandName15 = "KickOut";
	private int status;
	private TaldelorGroup group;
	private TaldelorUser user;

	public KickOutCommand() {
		super(commandName15);
		status = 0;
	}
	
	/**
	 * Both arguments must be non-null, because their IDs are read at once.
	 */
	public final void kickOut(TaldelorGroup group, TaldelorUser user) {
		this.group = group;
		this.user = user;

		addParam("GroupID", group.getGroupId());
		addParam("Account", user.getUsername());
	}
	
	@Override
	public final boolean parseResponse(InputStream in, long totalLength) {
		try {
			BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
			byte[] buffer = new byte[1024];
			int readLength = 0;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((readLength = bufferedInputStream.read(buffer)) != -1) {
				out.write(buffer, 0, readLength);
			}
			
			String _result = StringUtil.getString(super.encrypt(out.toByteArray()));
			if(StringUtil.isEmpty(_result)){
				finish(group, user, 9999);
				return true;
			}

			JsonNode result = new JsonNode(_result);
			status = result.getInt("status");
			// Each known status maps to its own code: for example, 403 becomes 420, 400 becomes
			// 306 and 404 becomes 501, while unlisted statuses fall through to 9999.
			if (status == 200) {
				finish(group, user, 0);
			} else if (status == 310) {
				finish(group, user, 700);
			} else if (status == 300) {
				finish(group, user, 301);
			}else if(status == 500){
				finish(group, user, 800);
			}else if(status == 402){
				finish(group, user, 421);
			}else if(status == 403){
				finish(group, user, 420);
			}else if(status == 400){
				finish(group, user, 306);
			}else if(status == 404){
				finish(group, user, 501);
			}else{
				finish(group, user, 9999);
			}
		}catch (Exception e) {
			e.printStackTrace();
			finish(group, user, 304);
		}finally{
			// The caller's stream is closed here whatever the outcome.
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}
	
	
	
	public void finish(TaldelorGroup group, TaldelorUser user, int code){
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	
	@Override
	public final void onError(int code) {
		this.finish(group, user, 304);
	}

	@Override
	public final void getContext() {

	}
}
