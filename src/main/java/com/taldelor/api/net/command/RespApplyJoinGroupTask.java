/*
 * Delivers the answer to an earlier request to join a group to every registered group listener. If
 * the request was accepted, it also joins the group through the login user's API object.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.Taldelor;
import com.taldelor.api.TaldelorGroupListener;
import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;

final class RespApplyJoinGroupTask implements Runnable {
	private TaldelorGroup group;
	private TaldelorUser user;
	private boolean aggre;
	private String reason;
	private GetOfflineMsgCommand owner;

	RespApplyJoinGroupTask(GetOfflineMsgCommand command, TaldelorGroup group, TaldelorUser user,
			boolean aggre,String reason) {
		this.owner=command;
		this.group = group;
		this.user = user;
		this.aggre = aggre;
		this.reason=reason;
	}

	@Override
	public final void run() {

		// The join call happens only after every listener has been told, and still inside the lock
		// on the listener list, so both steps run under the same monitor.
		synchronized (owner.listeners) {
			for (TaldelorGroupListener li : owner.listeners) {
				try {
					li.onRespApplyJoinGroup(owner.appKey,owner.loginUser,group, user, aggre,reason);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(aggre){
				Taldelor.getInstance().makeTaldelorAPIForUser(owner.loginUser).joinGroup(group);
			}
		}
	}

}
