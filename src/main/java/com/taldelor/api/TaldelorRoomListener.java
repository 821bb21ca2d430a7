/*
 * Outcomes of the room calls of TaldelorAPI, each with a code. The page lists come with the page
 * number asked for, and onEnterRoom adds a record id for paging history.
 */
package com.taldelor.api;

import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorUser;

import java.util.List;

public interface TaldelorRoomListener {
	public void onEnterRoom(String appKey, String username, TaldelorRoom room, String recordId, int code);

	public void onLeaveRoom(String appKey, String username, TaldelorRoom room, int code);

	public void onGetRoomList(String appKey, String username, int pageNum, List<TaldelorRoom> rooms, int code);

	public void onGetRoomUserList(String appKey, String username, TaldelorRoom room, int pageNum,
			List<TaldelorUser> users, int code);
}
