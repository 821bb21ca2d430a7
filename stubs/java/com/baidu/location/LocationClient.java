// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient): there is no
// positioning here. A started client answers requestLocation on the main thread with the city a
// test or run set through setCity (with address type "all"); none set: a location with no city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static volatile String city;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/** Test and run hook: the city of the next fixes, or null for none. */
	public static void setCity(String name) {
		city = name;
	}

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		final BDLocation location = new BDLocation("all".equals(option.addrType) ? city : null);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}
}
