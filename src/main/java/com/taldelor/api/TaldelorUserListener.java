/*
 * Outcomes of getUserInfo, modifyUserInfo and report, each with a code, plus onGagged, which
 * carries no code and says whether user is gagged.
 */
package com.taldelor.api;

import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorUser;

public interface TaldelorUserListener {
	public void onGetUser(String appKey, String username, TaldelorUser user, int code);

	public void onModifyUser(String appKey, String username, TaldelorUser user, int code);

	public void onReport(String appKey, String username, TaldelorUser user, int code);

	/**
	 * room is null when the gag is not limited to one room.
	 */
	public void onGagged(String appKey, String username, TaldelorUser user, boolean gagged, TaldelorRoom room,
			long time);
}
