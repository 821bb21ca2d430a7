/*
 * Uploads the edited profile from the detail activity and reports the outcome. getData sends the
 * parameters built by the activity to user/updateuinfo. It returns a StateNotice on state "000",
 * the server's notice string on any other state, or null when the reply is not valid JSON.
 * processData reacts only to a StateNotice: it broadcasts the new avatar path and alias when the
 * activity is marked modified, then shows a one-button dialog whose OK finishes the activity.
 */
package com.zenvinor.beauty;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.config.AppConstants;
import com.zenvinor.beauty.model.StateNotice;
import com.zenvinor.beauty.nav.BroadcastSender;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户信息的数据回调
 * 
 */
class UserInfoUpdateCallback implements DataProvider<Object> {
	/**
	 * Package-visible so FinishOnOkListener can reach the activity to finish it.
	 */
	final CenterDetailActivity activity;
	UserInfoUpdateCallback(CenterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object getData() {
		HttpClient2 httpClient = new HttpClient2();
		HashMap<String, Object> paramMap = activity.buildUpdateParams();

		String jsonStr = httpClient.new_upload("user/updateuinfo",
				paramMap);
		System.out.println("center-data" + jsonStr);
		JSONObject json;
		StateNotice returnStatus = new StateNotice();
		try {
			json = new JSONObject(jsonStr);
			String state = json.getString("state");
			if ("000".equals(state)) {
				returnStatus = JSON.parseObject(json.toString(),
						StateNotice.class);
			} else {
				returnStatus = null;
				return json.getString("notice");
			}
		} catch (JSONException e) {
			returnStatus = null;
			e.printStackTrace();
		}
		return returnStatus;
	}

	@Override
	public void processData(Object data) {
		if (data instanceof StateNotice) {
			if (activity.modified) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// The broadcast carries picPath and alias under the keys that AvatarChangeReceiver
				// reads.
				hashMap.put(AppConstants.changeHeadViewKey, activity.picPath);
				hashMap.put(AppConstants.changeNameKey, activity.alias);
				BroadcastSender.sendHashMapKeyBroadCast(activity.context,AppConstants.changeHeadViewAction, hashMap);
			}
			UiHelper.getCustomEffectDialogOneButton(activity,"提示", "个人资料修改成功！",
					true, new FinishOnOkListener(this));
		}
	}
}
