/*
 * Re-signs the user in from values saved in shared preferences, using either a username/password
 * sign-in or a type-and-token auth login. getData sends the request, ignores the response and
 * always returns "OK"; processData does nothing.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.base.DataCallback;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.net.HttpClient2;

import java.util.HashMap;
import java.util.Map;

 class AppraiseLoginCallback implements DataCallback<Object> {
	 @Override
	public Object getData() {
		HttpClient2 httpManage = new HttpClient2();
		String sp_username = UiHelper.getSP(activity.context, "sp_username");
		String sp_password = UiHelper.getSP(activity.context, "password");
		String apitoken = UiHelper.getSP(activity.context, "id");
		String type = UiHelper.getSP(activity.context, "type");
		// The password sign-in is used whenever both saved credentials are non-null. The type
		// login runs only when one of them is missing and a type is saved. With neither, no
		// request is sent.
		if (sp_username != null && sp_password != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", sp_username);
			params.put("password", sp_password);
			params.put("remember", "1");
			httpManage.new_post("user/signin", params);
		} else if (type != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", type);
			params.put("apitoken", apitoken);
			httpManage.new_post("user/authlogin/", params);
		}
		return "OK";
	}

	@Override
	public void processData(Object data) {
	}

	final CenterMyZiXunAppraiseActivity activity;

	 AppraiseLoginCallback(CenterMyZiXunAppraiseActivity activity) {
		super();
		this.activity = activity;
	}
  }
