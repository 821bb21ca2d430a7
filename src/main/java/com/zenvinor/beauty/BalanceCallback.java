/*
 * Fetches the signed-in user's setting info with a GET keyed by session id, parses it into
 * UnreadStats, and shows its jifen value in the wallet's balance text. processData ignores any
 * result that is not an UnreadStats, so a failed parse leaves the balance text as it was.
 */
package com.zenvinor.beauty;

import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.base.DataCallback2;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.UnreadStats;

import java.util.HashMap;
import java.util.Map;

 class BalanceCallback implements DataCallback2<Object> {
	 @Override
	public Object getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sessionid",AppState.currentUser.getSessionid());
		
		String jsonString = activity.apiHelper.APIArrayList(params,
				"user/getSettingInfo", HttpMethod.GET);
		return activity.apiHelper.ParserOnlyData(jsonString, UnreadStats.class);
	}

	@Override
	public void processData(Object data) {
		if (data instanceof UnreadStats) {
			UnreadStats unreadStats = (UnreadStats) data;
			activity.balanceText.setText(unreadStats.getJifen());
		}

	}

	final CenterMyWalletActivity activity;

	 BalanceCallback(CenterMyWalletActivity activity) {
		super();
		this.activity = activity;
	}

  }
