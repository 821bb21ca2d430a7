/*
 * Runnable that reports a group dismissal to every group listener, building the group and user
 * beans from a GroupInfoNotify packet at delivery time rather than at construction. The
 * groupListeners list stays locked for the loop, and each listener's exception is printed without
 * stopping the others.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.packet.GroupInfoNotify;

final class GroupDismissNotify implements Runnable {
	private ChatSession			dispatcher;
	private GroupInfoNotify		packet;

	GroupDismissNotify(ChatSession dispatcher, GroupInfoNotify p) {
		this.dispatcher = dispatcher;
		this.packet = p;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					// The numeric group id becomes a string by concatenation with "" (id 15 gives
					// "15"), and the first name in the packet becomes the user; new beans are
					// built for each listener.
					listener.onGroupDismissedByUser(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							new TaldelorGroup(packet.getGroupId() + ""),
							new TaldelorUser((String) packet.getUserNames().get(0)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
