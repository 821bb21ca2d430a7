/*
 * Runnable that tells every group listener whether a join application was accepted, then joins the
 * group itself when it was. It works in two steps inside one lock on groupListeners: first each
 * listener gets the app key, username, group, user, accepted flag and message; then, only on
 * acceptance, the join call runs.
 */
package com.taldelor.api.client;

import com.taldelor.api.Taldelor;
import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class GroupApplyResponseNotify implements Runnable {
	private ChatSession			dispatcher;
	private TaldelorGroup			group;
	private TaldelorUser			user;
	private boolean				accepted;
	private String				message;

	GroupApplyResponseNotify(ChatSession dispatcher, TaldelorGroup group, TaldelorUser user, boolean accepted, String message) {
		this.dispatcher = dispatcher;
		this.group = group;
		this.user = user;
		this.accepted = accepted;
		this.message = message;
	}

	public final void run() {
		synchronized (dispatcher.groupListeners) {
			for (final TaldelorGroupListener listener : dispatcher.groupListeners) {
				try {
					listener.onRespApplyJoinGroup(dispatcher.account.getAppKey(), dispatcher.account.getUsername(),
							group, user, accepted, message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The join runs after all listeners have been told, still holding the groupListeners
			// lock. It builds an API object for this session's username through the singleton and
			// joins the captured group.
			if (accepted) {
				Taldelor.getInstance().makeTaldelorAPIForUser(dispatcher.account.getUsername()).joinGroup(group);
			}
		}
	}
}
