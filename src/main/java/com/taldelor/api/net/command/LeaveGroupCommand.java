/*
 * Asks the server to remove the current account from a group and reports the result as a code.
 * leaveGroup stores the group and adds its GroupID parameter. parseResponse decodes the body
 * through the inherited encrypt step, reads the JSON status and passes the mapped code to finish,
 * which sets it on the future.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LeaveGroupCommand extends BaseCommand implements
		ResponseHandler {

	private TaldelorGroup group;
	private static String commandName2 = "LeaveGroup";
	private int status;

	public LeaveGroupCommand() {
		super(commandName2);
		status = 0;
	}
	
	/**
	 * group must be non-null, since its ID is read at once; it is kept so each finish call can
	 * pass it.
	 */
	public final void leaveGroup(TaldelorGroup group) {
		this.group = group;
		addParam("GroupID", group.getGroupId());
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
				finish(group, 9999);
				return true;
			}

			JsonNode result = new JsonNode(_result);
			status = result.getInt("status");
			// Uses the same status-to-code table as the kick-out command, so for example 402
			// becomes 421 and 404 becomes 501.
			if (status == 200) {
				finish(group, 0);
			} else if (status == 310) {
				finish(group, 700);
			} else if (status == 300) {
				finish(group, 301);
			}else if(status == 500){
				finish(group, 800);
			}else if(status == 402){
				finish(group, 421);
			}else if(status == 403){
				finish(group, 420);
			}else if(status == 400){
				finish(group, 306);
			}else if(status == 404){
				finish(group, 501);
			}else{
				finish(group, 9999);
			}
		}catch (Exception e) {
			e.printStackTrace();
			finish(group, 304);
		}finally{
			// The stream is closed whatever the outcome, so it must not be reused after parsing.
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
	
	
	
	public void finish(TaldelorGroup group, int code){
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	
	@Override
	public final void onError(int code) {
		this.finish(group, 304);
	}

	@Override
	public final void getContext() {

	}
}
