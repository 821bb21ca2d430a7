/*
 * Sends one chat message, with optional text and an optional picture, to doctor/talk as a
 * multipart upload and interprets the reply. dataLoad returns the PrivateMessage parsed from data
 * when postState is "000". For any other state it returns the server notice, or the default
 * failure text if there is none. It returns null when the reply is not valid JSON. updateView only
 * checks for a PrivateMessage.
 */
package com.zenvinor.beauty;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.LoadingDataLoader;
import com.zenvinor.beauty.model.PrivateMessage;
import com.zenvinor.beauty.net.HttpClient2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

 class ReloadTask implements LoadingDataLoader<Object> {
	 final CenterMyZiXunChatActivity activity;
	 
	 @Override
	public Object dataLoad() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sessionid",AppState.currentUser.getSessionid());
        params.put("qid", activity.questionId);
        // Text and picture are each sent only when non-null and non-empty, so a picture-only
        // message carries no comment key.
        if(!"".equals(activity.messageText)&&activity.messageText!=null)
        params.put("comment",activity.messageText);
        params.put("touid",activity.doctorUid);
        params.put("fuid", activity.fromUid);
        if(!"".equals(activity.imagePath)&&activity.imagePath!=null)
        params.put("attachPic",new File(activity.imagePath));
        
        HttpClient2 http = new HttpClient2();
        String jsonString;

            jsonString = http.new_upload("doctor/talk",
                    params);
        System.out.println("datajsonstring"+jsonString);
        PrivateMessage fuid = new PrivateMessage();
        try {
        	JSONObject jsonObject = new JSONObject(jsonString);
        	String  responseState=jsonObject.getString("postState");
        	if("000".equals(responseState)){
        		// The parsed message replaces the empty placeholder created above. That
        		// placeholder is never returned on the "000" path unless parsing yields it.
        		fuid = JSON.parseObject(jsonObject.getString("data"), PrivateMessage.class);
        		System.out.println("jsonString"+fuid.getFuid());
        	}else{
        		 // Without a notice key, the failure text set in the constructor is returned
        		 // instead.
        		 if (jsonObject.has("notice")) {

        	            errorNotice = jsonObject.getString("notice");
        	        }
        		return errorNotice;
        	}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return fuid;
	}

	@Override
	public void updateView(Object data) {
		if(data instanceof PrivateMessage){
			PrivateMessage message = (PrivateMessage) data;
			
		}
	}

	ReloadTask(CenterMyZiXunChatActivity activity) {
		super();
		this.activity = activity;
			  // Default text returned when the server rejects the message without giving a notice.
			  errorNotice="发送消息失败,请再次尝试";
	}

private  String errorNotice;
 }
