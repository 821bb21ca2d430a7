/*
 * Runnable that hands a join-group application to every group listener of a ChatSession. It passes
 * the session account's app key and username with the group, applicant and message captured at
 * construction. The groupListeners list is locked for the whole loop, so listeners cannot be added
 * or removed mid-delivery. An exception from one listener is printed and the loop goes on to the
 * next.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class GroupApplyNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorGroup			group;
	private TaldelorUser			user;
	private String				message;

	GroupApplyNotify(ChatSession dispatcher, TaldelorGroup group, TaldelorUser user, String message) {
		this.dispatcher = dispatcher;
		this.group = group;
		this.user = user;
		this.message = message;
	}

	public final void run() {
		// Locking the list itself matches the other notifiers, so any code that changes
		// groupListeners must synchronize on the same list.
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					listener.onApplyJoinGroup(dispatcher.account.getAppKey(), dispatcher.account.getUsername(), group,
							user, message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
