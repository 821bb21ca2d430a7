/*
 * Fetches the first page of the user's cash-back list with a POST and shows one value from it in
 * the wallet's income text. getData returns the money field when state is "000" and the notice
 * otherwise, so the same text view can show either an amount or a server message. processData
 * writes only String results.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataCallback2;
import com.zenvinor.beauty.base.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

 class WalletDetailCallback implements DataCallback2<Object> {
	 @Override
	public Object getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sessionid",AppState.currentUser.getSessionid());
		params.put("page", "1");
		params.put("uid", AppState.currentUser.getUid());

		String responseString = activity.apiHelper
				.APIArrayList(params, "fanli/get_fanli_list",
						HttpMethod.POST);
		String money = null;
		try {
			JSONObject reponse = new JSONObject(responseString);
			if ("000".equals(reponse.getString("state"))) {
				money = reponse.getString("money");
			} else {
				money = reponse.getString("notice");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return money;
	}

	@Override
	public void processData(Object data) {
		if (data instanceof String) {
			String incomeMoney = (String) data;
			activity.incomeText.setText("" + incomeMoney);

		}
	}

	final CenterMyWalletActivity activity;

	 WalletDetailCallback(CenterMyWalletActivity activity) {
		super();
		this.activity = activity;
	}
  }
