package com.zenvinor.beauty.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.zenvinor.beauty.base.HttpMethod;
import com.zenvinor.beauty.base.ServerApi;
import com.zenvinor.beauty.broadcast.MessageBroadcastManager;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.model.UnreadStats;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the signed-in user's unread counts (user/getSettingInfo) when started and
 * then once a minute, and broadcasts each answer as SETTING_INFO_ACTION with the UnreadStats
 * extra "bean".
 */
public class SettingInfoService extends Service {

	private static final long INTERVAL = 60 * 1000;

	private HandlerThread thread;
	private Handler handler;
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			fetch();
			handler.postDelayed(this, INTERVAL);
		}
	};

	public static void startService(Context context) {
		context.startService(new Intent(context, SettingInfoService.class));
	}

	public static void stopService(Context context) {
		context.stopService(new Intent(context, SettingInfoService.class));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		thread = new HandlerThread("SettingInfoService");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(poll);
		handler.post(poll);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		thread.quit();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void fetch() {
		if (AppState.currentUser == null) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("sessionid", AppState.currentUser.getSessionid());
		ServerApi api = new ServerApi(this);
		Object stats = api.ParserOnlyData(api.APIArrayList(params, "user/getSettingInfo", HttpMethod.GET),
				UnreadStats.class);
		if (stats instanceof UnreadStats) {
			MessageBroadcastManager.sendData(this, (UnreadStats) stats);
		}
	}
}
