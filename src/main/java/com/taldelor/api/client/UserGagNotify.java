/*
 * Runnable that reports a gag notice to every user listener, decoding an EntNoticePacket's first
 * user name and first three values. The userListeners list is locked for the loop, and each
 * listener's exception is printed without stopping delivery.
 */
package com.taldelor.api.client;

import com.taldelor.api.TaldelorUserListener;
import com.taldelor.api.bean.TaldelorRoom;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.packet.EntNoticePacket;

final class UserGagNotify implements Runnable {
	private ChatSession dispatcher;
	private EntNoticePacket packet;

	UserGagNotify(ChatSession dispatcher, EntNoticePacket p) {
		this.dispatcher = dispatcher;
		this.packet = p;
	}

	public final void run() {
		synchronized (dispatcher.userListeners) {
			for (final TaldelorUserListener listener : dispatcher.userListeners) {
				try {
					// Values 0 and 1 are tested against zero: values {0, 7, 60} give true, a room
					// built from id 7 and 60 as the last argument, while a zero second value
					// passes a null room.
					listener.onGagged(
							dispatcher.account.getAppKey(),
							dispatcher.account.getUsername(),
							new TaldelorUser(packet.getUserNames()[0]), 
							packet.getValues()[0] == 0L,
							packet.getValues()[1] == 0L
							? null : new TaldelorRoom(packet.getValues()[1]),
							packet.getValues()[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
