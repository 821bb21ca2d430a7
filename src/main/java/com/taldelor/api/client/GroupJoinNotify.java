/*
 * Runnable that tells every group listener a user joined a group, reading the group id and the
 * first user name from a GroupInfoNotify packet. The groupListeners list is locked for the loop,
 * and one listener's exception is printed without skipping the rest.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.packet.GroupInfoNotify;

final class GroupJoinNotify implements Runnable {
	private ChatSession			dispatcher;
	private GroupInfoNotify		packet;

	GroupJoinNotify(ChatSession dispatcher, GroupInfoNotify p) {
		this.dispatcher = dispatcher;
		this.packet = p;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					// Fresh group and user beans are made for each listener call, with the id
					// turned into text by concatenation with "".
					listener.onUserJoinGroup(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							new TaldelorGroup(packet.getGroupId() + ""),
							new TaldelorUser((String) packet.getUserNames().get(0)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
