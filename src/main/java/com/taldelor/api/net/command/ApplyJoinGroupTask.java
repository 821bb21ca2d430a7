/*
 * Hands a decoded request to join a group to every registered group listener, along with the
 * owning command's app key and login user. It is queued by GetOfflineMsgCommand's notice parsing
 * and runs on that command's handler.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class ApplyJoinGroupTask implements Runnable {

	private TaldelorGroup group;
	private TaldelorUser user;
	private String reason;
	private GetOfflineMsgCommand owner;

	ApplyJoinGroupTask(GetOfflineMsgCommand command, TaldelorGroup group,
			TaldelorUser user,String reason) {
		this.owner=command;
		this.group = group;
		this.user = user;
		this.reason=reason;
	}

	@Override
	public final void run() {
		
		// Holds the shared listener list's monitor for the whole pass, so the list is not changed
		// by code that also locks it while listeners are called. Each listener gets its own try,
		// so one that throws does not stop the rest.
		synchronized (owner.listeners) {
			for (TaldelorGroupListener li:owner.listeners) {
				try {
					li.onApplyJoinGroup(owner.appKey,owner.loginUser,group, user,reason);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
