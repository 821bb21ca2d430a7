/*
 * Runnable that reports a kick from a group to every group listener. It reads the group id and two
 * user names from a GroupInfoNotify packet while the groupListeners list is locked. An exception
 * from any listener is printed and delivery continues.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.packet.GroupInfoNotify;

final class GroupKickNotify implements Runnable {
	private ChatSession			dispatcher;
	private GroupInfoNotify		packet;

	GroupKickNotify(ChatSession dispatcher, GroupInfoNotify p) {
		this.dispatcher = dispatcher;
		this.packet = p;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					// Names 0 and 1 are passed in packet order as the two user arguments, so the
					// sender must fill the list with at least two entries in the order the
					// listener expects.
					listener.onUserKickedFromGroupByUser(dispatcher.account.getAppKey(), dispatcher.account
							.getUsername(), new TaldelorGroup(packet.getGroupId() + ""),
							new TaldelorUser((String) packet.getUserNames().get(0)),
							new TaldelorUser((String) packet.getUserNames().get(1)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
