package com.zenvinor.beauty.net;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

/**
 * Debug log of what is sent to the server and what comes back. Never throws and never changes
 * what it is given.
 */
public class NetHelper {

	private static final String TAG = "NetHelper";

	// A reply, parsed: the JSONObject or JSONArray.
	public static void NET(Object json) {
		Log.d(TAG, "reply " + json);
	}

	public static void NET_MAP(Map<String, ?> params) {
		Log.d(TAG, "request " + params);
	}

	public static void NET_MAP_OBJ(Map<String, ?> params) {
		Log.d(TAG, "upload " + params);
	}

	// The request parameters of ServerApi.getOrderConfig (tehui/getBookInfo).
	public static Map<String, String> getGetOrderConfigParams(String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", orderId);
		return params;
	}
}
