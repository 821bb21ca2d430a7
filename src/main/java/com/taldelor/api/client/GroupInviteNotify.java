/*
 * Runnable that passes a received group invitation to every group listener of the session. It
 * sends the account's app key and username with the group, inviting user and message given at
 * construction. The listener list is locked during delivery, and exceptions are printed per
 * listener.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class GroupInviteNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorGroup			group;
	private TaldelorUser			user;
	private String				message;

	GroupInviteNotify(ChatSession dispatcher, TaldelorGroup group, TaldelorUser user, String message) {
		this.dispatcher = dispatcher;
		this.group = group;
		this.user = user;
		this.message = message;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					listener.onReceiveGroupInvite(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							group, user, message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
