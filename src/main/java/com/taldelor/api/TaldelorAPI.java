/*
 * One user's client: login and logout, messages and history, voice talk and playback, rooms,
 * groups, profiles, reports and customer service. Calls that return a TaldelorRequestFuture can be
 * waited on or cancelled, and they give a result code. The other calls return nothing. In both
 * cases the registered listeners hear the outcome. Each listener kind has its own add, remove and
 * removeAll methods.
 */
package com.taldelor.api;

import android.graphics.Bitmap;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorMessage;
import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorTargetType;
import com.taldelor.api.bean.TaldelorTargetable;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.media.WhineMode;
import com.taldelor.api.net.TaldelorRequestFuture;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The client of one user, made by Taldelor.makeTaldelorAPIForUser. Results reach the listeners.
 */
public interface TaldelorAPI {
	/**
	 * getUsername and getAppKey match the username and appKey arguments that this client's
	 * listener callbacks carry.
	 */
	public String getUsername();

	public String getAppKey();

	/** host: the password, or null. */
	public void login(String host);

	public void logout();

	public boolean isOnline();

	public Object getUserState(String key);

	public void sendMessageToTarget(TaldelorMessage message);

	/**
	 * recordId is the record id of the message to page from; the page arrives at
	 * onGetHistoryMessages with the same positive flag.
	 */
	public TaldelorRequestFuture getHistoryMessage(TaldelorTargetable target, String recordId, int count,
			boolean positive);

	public TaldelorRequestFuture getOfflineMsg(TaldelorTargetType type, String sessionId, int count);

	/**
	 * Progress and completion go to the listener passed here, not to the listeners added to this
	 * client.
	 */
	public TaldelorRequestFuture downloadRes(String downloadUrl, String fileDir, TaldelorProgressListener listener)
			throws IOException;

	/**
	 * Recording lasts until stopTalk; chat listeners hear onStartTalkTo and then onStopTalkTo,
	 * which carries the recorded message and its duration.
	 */
	public boolean startTalkTo(TaldelorTargetable target, WhineMode whineMode, boolean isWhine, long approxDuration);

	public void stopTalk();

	public void startPlayStream(InputStream stream, TaldelorStreamPlayListener listener);

	public void stopPlayStream();

	public void setMute(boolean mute);

	public TaldelorRequestFuture getRoomList(int pageNum);

	/**
	 * enterRoom, leaveRoom and getRoomUserList return nothing; their outcomes reach the room
	 * listeners.
	 */
	public void enterRoom(TaldelorRoom room);

	public void leaveRoom(TaldelorRoom room);

	public void getRoomUserList(TaldelorRoom room, int pageNum);

	public TaldelorRequestFuture getUserInfo(TaldelorUser user);

	public TaldelorRequestFuture modifyUserInfo(TaldelorUser user, Bitmap bitmap);

	public TaldelorRequestFuture report(TaldelorUser reportTarget, int reportType, String reportReason,
			TaldelorMessage message);

	/**
	 * The result reaches the listeners added through addServerListener.
	 */
	public TaldelorRequestFuture getCustomerService(String serviceName);

	public TaldelorRequestFuture createGroup(TaldelorGroup group, Bitmap bitmap);

	public TaldelorRequestFuture searchGroup(String keyword, int pageNumber);

	public TaldelorRequestFuture joinGroup(TaldelorGroup group);

	public TaldelorRequestFuture leaveGroup(TaldelorGroup group);

	public TaldelorRequestFuture dismissGroup(TaldelorGroup group);

	public TaldelorRequestFuture kickUser(TaldelorGroup group, TaldelorUser user);

	public TaldelorRequestFuture changeGroupOwner(TaldelorGroup group, TaldelorUser user);

	public TaldelorRequestFuture modifyGroupInfo(TaldelorGroup group, Bitmap bitmap);

	public TaldelorRequestFuture getGroupList();

	public TaldelorRequestFuture getGroupDetail(TaldelorGroup group);

	public TaldelorRequestFuture getGroupUserList(TaldelorGroup group, int pageNum);

	/**
	 * inviteUserToGroup, applyJoinGroup and respApplyJoinGroup return no future, so the caller
	 * gets no result code to wait on.
	 */
	public void inviteUserToGroup(TaldelorGroup group, List<TaldelorUser> users, String invitationText);

	public void applyJoinGroup(TaldelorGroup group, String invitationText);

	public void respApplyJoinGroup(TaldelorGroup group, TaldelorUser applier, boolean agree, String replyReason);

	public void addLoginListener(TaldelorLoginListener listener);

	public void removeLoginListener(TaldelorLoginListener listener);

	public void removeAllLoginListener();

	public void addChatListener(TaldelorChatListener listener);

	public void removeChatListener(TaldelorChatListener listener);

	public void removeAllChatListener();

	public void addRoomListener(TaldelorRoomListener listener);

	public void removeRoomListener(TaldelorRoomListener listener);

	public void removeAllRoomListener();

	public void addGroupListener(TaldelorGroupListener listener);

	public void removeGroupListener(TaldelorGroupListener listener);

	public void removeAllGroupListener();

	public void addUserListener(TaldelorUserListener listener);

	public void removeUserListener(TaldelorUserListener listener);

	public void removeAllUserListener();

	/**
	 * The server listener methods manage TaldelorCSListener instances.
	 */
	public void addServerListener(TaldelorCSListener listener);

	public void removeServerListener(TaldelorCSListener listener);

	public void removeAllServerListener();
}
