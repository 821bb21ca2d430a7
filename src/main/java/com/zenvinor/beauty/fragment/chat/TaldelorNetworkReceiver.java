/*
 * Broadcast receiver that, while the static API object exists, checks whether Wi-Fi or mobile data
 * is connected. With a connection, it stops the keep-alive if the API is online; otherwise it
 * starts the keep-alive and logs in again with the stored password. Without any connection it
 * stops the keep-alive, and nothing happens while the API is null.
 */
package com.zenvinor.beauty.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class TaldelorNetworkReceiver extends BroadcastReceiver {
	final TaldelorService service;
	
	TaldelorNetworkReceiver(TaldelorService taldelorService) {
		service = taldelorService;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
			if (TaldelorService.api != null) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo.State state = null;

				// A device with no Wi-Fi or mobile network info counts that network as not connected.
				NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				state = info == null ? null : info.getState();
				boolean wifi,m3g;
				wifi = NetworkInfo.State.CONNECTED == state;
				
				info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				state = info == null ? null : info.getState();
				
				m3g = NetworkInfo.State.CONNECTED == state;
				// m3g is reused to mean any connection. For example, Wi-Fi connected with mobile
				// off gives true.
				m3g = wifi || m3g;
				
				if (m3g) {

					if (TaldelorService.api.isOnline())
						KeepAliveManager.stopKeepAlive(context);
					else {
						KeepAliveManager.startKeepAlive(context);
						TaldelorService.api.login(TaldelorService.userPassword);
					}

				} else {
					// no network
					KeepAliveManager.stopKeepAlive(context);
				}

			}
		
	}
}
