/*
 * Fetches a user's profile and copies it into a user object the caller supplies. bindAccount must
 * run first: it keeps the user and sends its username as the bindAccount parameter. On status 200,
 * parseResponse later writes the nickname, user ID, icon, sex and optional extra info into that
 * same object. Every outcome is reported through finish, which sets a code on the base command's
 * future.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.bean.TaldelorSex;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Sends a "GetUser" request and, on success, fills in the TaldelorUser passed to bindAccount.
 */
public class GetUserCommand extends BaseCommand implements
		ResponseHandler {

	private static String commandName9 = "GetUser";
	private int status;
	private TaldelorUser user;
	private AbsHttpQueue queue;

	public GetUserCommand(AbsHttpQueue queue) {
		super(commandName9);
		status = 0;
	}
	
	/**
	 * If this is never called, user stays null, a 200 response fails inside the try, and the
	 * result is 304.
	 */
	public final void bindAccount(TaldelorUser user) {
		this.user = user;
		addParam("bindAccount", user.getUsername());
	}
	
	@Override
	public final boolean parseResponse(InputStream in, long totalLength) {
		try {
			BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
			byte[] buffer = new byte[1024];
			int readLength = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while ((readLength = bufferedInputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, readLength);
			}

			String _result = StringUtil.getString(super.encrypt(bos.toByteArray()));
			if(StringUtil.isEmpty(_result)){
				finish(user,  9999);
				return true;
			}
			
			JSONObject result = new JSONObject(_result);
			status = result.getInt("status");
			if (status == 200) {
				String nickname = result.getString("name");
				// sex stays 0 when the field is absent or not an integer, so values()[0] is used
				// in that case.
				int sex = 0;
				try {
					sex = result.getInt("sex");
				} catch (Exception e) {
				}
				long userID = result.getLong("userId");
				String userIcon = result.getString("headValue");
				user.setUserIcon(userIcon);
				try {
					// An index outside TaldelorSex.values() falls back to NOT_SET instead of failing
					// the whole parse.
					user.setSex(TaldelorSex.values()[sex]);
				} catch (Exception e) {
					user.setSex(TaldelorSex.NOT_SET);
				}
				user.setNickName(nickname);
				user.setUserID(userID);
				// userEx is optional; without it the user's extra info is left as it was.
				if(result.has("userEx")){
					user.setExtraInfo(result.getString("userEx"));
				}
				finish(user, 0);
			} else if (status == 310) {
				finish(user, 700);
			} else if (status == 300) {
				finish(user, 301);
			}else if(status == 500){
				finish(user, 800);
			}else if(status == 404){
				// 404 is mapped to 501 here, while the room list command has no such branch and
				// sends 404 to 9999.
				finish(user, 501);
			}else{
				finish(user,  9999);
			}
		} 	catch (Exception e) {
			e.printStackTrace();
			finish(user, 304);
		}finally{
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

	
	/**
	 * Records the code on the future while holding this command's lock.
	 */
	public void finish(TaldelorUser user, int code){
		synchronized (this) {
			getFuture().setCode(code);
		}
	}

	
	@Override
	public final void onError(int code) {
		this.finish(user, 304);
	}
	
	
	@Override
	public final void getContext() {

	}
}
