/*
 * Hands a decoded group invitation to every registered group listener, along with the owning
 * command's app key and login user, running on the handler the command posted it to.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class GroupInviteTask implements Runnable {
	private TaldelorGroup group;
	private TaldelorUser user;
	private String reason;
	private GetOfflineMsgCommand owner;

	GroupInviteTask(GetOfflineMsgCommand command,TaldelorGroup group, TaldelorUser user,String reason) {
		this.owner=command;
		this.group = group;
		this.user = user;
		this.reason=reason;
	}

	@Override
	public final void run() {
		
		// Locks the shared listener list for the whole pass and catches exceptions per listener,
		// so one listener that throws does not block the others.
		synchronized (owner.listeners) {
			for (TaldelorGroupListener li:owner.listeners) {
				try {
					li.onReceiveGroupInvite(owner.appKey,owner.loginUser,group, user,reason);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
