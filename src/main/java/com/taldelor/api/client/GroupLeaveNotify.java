/*
 * Runnable that tells every group listener a user left a group. It builds the group from the
 * packet's numeric id, turned into text, and the user from the packet's first name. The
 * groupListeners list is locked for the loop, and exceptions are printed per listener.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.packet.GroupInfoNotify;

final class GroupLeaveNotify implements Runnable {
	private ChatSession			dispatcher;
	private GroupInfoNotify		packet;

	GroupLeaveNotify(ChatSession dispatcher, GroupInfoNotify p) {
		this.dispatcher = dispatcher;
		this.packet = p;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					listener.onUserLeaveGroup(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							new TaldelorGroup(packet.getGroupId() + ""),
							new TaldelorUser((String) packet.getUserNames().get(0)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
