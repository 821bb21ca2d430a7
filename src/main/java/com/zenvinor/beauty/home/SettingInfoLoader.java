/*
 * Fetches the user's setting info with a GET to user/getSettingInfo and applies it to the home
 * fragment. It stores settingInfo, sets the jifen text and updates the message badge. processData
 * accepts only the UnreadStats that getData parses.
 */
package com.zenvinor.beauty.home;

import com.zenvinor.beauty.base.DataProvider;
import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.model.UnreadStats;

import java.util.HashMap;
import java.util.Map;

class SettingInfoLoader implements DataProvider<Object> {
	private final AppState fragment;
	SettingInfoLoader(AppState fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object getData() {
		Map<String, String> params = new HashMap<String, String>();
		// AppState.currentUser must be set, because it is read without a null check.
		params.put("sessionid", AppState.currentUser.getSessionid());
		String result = fragment.serverApi.APIArrayList(params,
				"user/getSettingInfo", HttpMethod.GET);
		return fragment.serverApi.ParserOnlyData(result, UnreadStats.class);
	}

	@Override
	public void processData(Object data) {
		if (data instanceof UnreadStats) {
			fragment.settingInfo = (UnreadStats) data;
			// A null jifen is shown as "0" instead of leaving the label unset.
			if(fragment.settingInfo.getJifen()==null){
				fragment.jifenView.setText("0");
			}else{
				fragment.jifenView.setText(fragment.settingInfo.getJifen());
			}
			fragment.showBadgeCount(fragment.settingInfo.getMessageNotReadCount());
		}
	}
}
