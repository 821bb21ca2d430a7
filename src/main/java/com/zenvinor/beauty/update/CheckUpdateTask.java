/*
 * Runs on a background thread, fetches the version record over HTTP and posts the outcome to
 * UpdateHelper.updateHandler, a VersionCheckHandler, so the result is handled on that handler's
 * thread.
 */
package com.zenvinor.beauty.update;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CheckUpdateTask implements Runnable {
	final UpdateHelper manager;
	CheckUpdateTask(UpdateHelper mg) {
		manager=mg;
	}
	@Override
	public void run() {
		// Exactly one message is always sent: what 2 carries an AppVersionInfo when state is
		// "000", 6 carries the server's notice text, and 1 marks any exception, including a reply
		// that is not valid JSON.
		Message msg = Message.obtain();
		try {
			HttpClient2 client = new HttpClient2();
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("type", "android");
			requestParams.put("extra", "App内更新");
			String versionString = client.new_get("info/softInfoXmlForZenviNor/", requestParams, true);
			JSONObject jObject = new JSONObject(versionString);
			String state = jObject.getString("state");
			if ("000".equals(state)) {
				String data = jObject.getString("data");
				AppVersionInfo info=JSON.parseObject(data,AppVersionInfo.class);
			// 发送消息
			msg.what = 2;
			msg.obj = info;
			} else {
				String notice = jObject.getString("notice");
				msg.what = 6;
				msg.obj = notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1;
		}
		// 发送消息
		manager.updateHandler.sendMessage(msg);
	}
}
