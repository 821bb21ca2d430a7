/*
 * There are two kinds of callbacks. Answers to this user's own group requests carry a result code,
 * while notices of what others did carry the acting user and no code. onReceiveGroupInvite,
 * onApplyJoinGroup and onRespApplyJoinGroup are the receiving side of inviteUserToGroup,
 * applyJoinGroup and respApplyJoinGroup.
 */
package com.taldelor.api;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

import java.util.List;

public interface TaldelorGroupListener {
	public void onCreateGroup(String appKey, String username, TaldelorGroup group, int code);

	public void onSearchGroup(String appKey, String username, List<TaldelorGroup> groups, int code);

	public void onJoinGroup(String appKey, String username, TaldelorGroup group, int code);

	public void onLeaveGroup(String appKey, String username, TaldelorGroup group, int code);

	public void onDismissGroup(String appKey, String username, TaldelorGroup group, int code);

	public void onKickUser(String appKey, String username, TaldelorGroup group, TaldelorUser user, int code);

	public void onReceiveGroupInvite(String appKey, String username, TaldelorGroup group, TaldelorUser inviter,
			String invitationText);

	public void onGetGroupList(String appKey, String username, List<TaldelorGroup> groups, int code);

	public void onGetGroupDetail(String appKey, String username, TaldelorGroup group, int code);

	/**
	 * pageNum tells which page users holds, matching the pageNum passed to getGroupUserList.
	 */
	public void onGetGroupUserList(String appKey, String username, TaldelorGroup group, List<TaldelorUser> users,
			int pageNum, int code);

	public void onUserJoinGroup(String appKey, String username, TaldelorGroup group, TaldelorUser user);

	public void onUserLeaveGroup(String appKey, String username, TaldelorGroup group, TaldelorUser user);

	/**
	 * kickedUser is the member removed and actor the one who removed them; onKickUser instead
	 * answers this user's own kick.
	 */
	public void onUserKickedFromGroupByUser(String appKey, String username, TaldelorGroup group,
			TaldelorUser kickedUser, TaldelorUser actor);

	public void onGroupDismissedByUser(String appKey, String username, TaldelorGroup group, TaldelorUser actor);

	/**
	 * newOwner is the member named in changeGroupOwner.
	 */
	public void onChangeGroupOwner(String appKey, String username, TaldelorGroup group, TaldelorUser newOwner,
			int code);

	public void onModifyGroup(String appKey, String username, TaldelorGroup group, int code);

	public void onApplyJoinGroup(String appKey, String username, TaldelorGroup group, TaldelorUser applier,
			String applyReason);

	/**
	 * agree and replyReason carry the answer given through respApplyJoinGroup.
	 */
	public void onRespApplyJoinGroup(String appKey, String username, TaldelorGroup group, TaldelorUser user,
			boolean agree, String replyReason);
}
