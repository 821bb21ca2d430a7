/*
 * Sends a group's edited details as a multipart form and applies the server's reply. send must be
 * called first: it stores the group and builds parts for the ID, name, info, owner type and
 * approval, plus an optional JPEG head image. It also records in modifyHead whether an image was
 * sent. parseResponse reads the reply as UTF-8 text, with no encrypt step. On status 200 it copies
 * the new groupHead back into the stored group, but only when an image was sent. Results reach the
 * future through finish.
 */
package com.taldelor.api.net.command;

import android.graphics.Bitmap;

import com.taldelor.api.bean.TaldelorGroup;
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

public class ModifyGroupCommand extends BaseCommand{
	
	private TaldelorGroup group;
	private int status;
	private boolean modifyHead;

	public ModifyGroupCommand(){
		super("ModifyGroup");
	}
	
	public final void send(TaldelorGroup group, Bitmap groupIcon){
		try {
			this.group = group;
			MultipartEntity multipart = new MultipartEntity();
			multipart.addPart("GroupID",new StringBody(group.getGroupId()));
			multipart.addPart("GroupName", new StringBody(group.getGroupName(), Charset.forName("utf-8")));
			// A null group info is sent as an empty string.
			multipart.addPart("GroupInfo", new StringBody(group.getGroupInfo() == null ? "" : group.getGroupInfo(), Charset.forName("utf-8")));
			
			multipart.addPart("OwnerType", new StringBody(String.valueOf(group.getOwnerType())));
			multipart.addPart("Approval", new StringBody(String.valueOf(group.getApproval())));
			
			if(groupIcon == null){
				multipart.addPart("IsModifyHead",new StringBody("0", Charset.forName("utf-8")));
				modifyHead = false;
			}else{
				multipart.addPart("IsModifyHead",new StringBody("1", Charset.forName("utf-8")));
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The bitmap is encoded as JPEG at quality 100 into memory and attached with the
				// file name HeadValue.
				groupIcon.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				multipart.addPart("GroupHead", new ByteArrayBody(baos.toByteArray(), "HeadValue"));
				modifyHead = true;
			}
			
			setEntity(multipart);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
	}
	
	@Override
	public final boolean isEnabled() {
		return false;
	}
	
	@Override
	public final boolean parseResponse(InputStream in, long totalLength) {
		try {
			InputStreamReader isr = new InputStreamReader(in, "utf-8");
			BufferedReader reader = new BufferedReader(isr);
			char[] buffer = new char[1024];
			StringBuffer result = new StringBuffer();
			int readLength = 0;
			while ((readLength = reader.read(buffer)) != -1) {
				result = result.append(buffer, 0, readLength);
			}
			if(StringUtil.isEmpty(result.toString()) ){
				finish(group, 9999);
				return true;
			}
			
			JSONObject json = new JSONObject(result.toString());
			int status = json.getInt("status");
			// The buffer is cleared after parsing because the JSON object already holds the data.
			result.setLength(0);
			if (status == 200) {
				
				if(modifyHead){
					JSONObject groupJson = json.getJSONObject("group");
					String groupHead = groupJson.getString("groupHead");
					group.setGroupHead(groupHead);
				}
				finish(group, 0);
			} else if (status == 310) {
				finish(group, 700);
			} else if (status == 300) {
				finish(group, 301);
			}else if(status == 500){
				finish(group, 800);
			}else{
				finish(group, 9999);
			}
		}  catch (Exception e) {
			finish(group, 304);
			e.printStackTrace();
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

	@Override
	public final void onError(int code) {
		// A positive error code maps to 304, and zero or a negative code maps to 9999.
		if(code>0){
			finish(group, 304);
		}else{
			finish(group, 9999);
		}
	}

	@Override
	public final void getContext() {
		
	}
	
	protected void finish(TaldelorGroup group, int code){
		synchronized (this) {
			getFuture().setCode(code);
		}
	}
}
