/*
 * Supplies the profile screen in two steps. getData fetches and parses the user info, and
 * processData stores a UserProfile on the activity and shows it.
 */
package com.zenvinor.beauty;

import com.alibaba.fastjson.JSON;
import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.model.UserProfile;
import com.zenvinor.beauty.net.NetHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the signed-in user's profile (user/getinfo) for the profile screen and shows it.
 */
class CenterDetailDataLoader implements DataProvider<Object> {

	final CenterDetailActivity activity;

	CenterDetailDataLoader(CenterDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The profile on "000", else the server's notice, or null when there is no usable answer.
	 */
	@Override
	public Object getData() {
		String result = activity.dataLoader.APIUserInfo();
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			NetHelper.NET(json);
			if ("000".equals(json.getString("state"))) {
				// fastjson parses the same answer text a second time, mapping its fields onto
				// UserProfile.
				return JSON.parseObject(result, UserProfile.class);
			}
			// Gives the notice, or null when the answer has none. Either way processData ignores
			// it, since only a UserProfile is stored and shown.
			return json.optString("notice", null);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void processData(Object data) {
		if (data instanceof UserProfile) {
			activity.userInfo = (UserProfile) data;
			activity.showUserInfo(activity.userInfo);
		}
	}
}
