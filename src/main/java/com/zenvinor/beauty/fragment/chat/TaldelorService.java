/*
 * Keeps a chat login going from an Android background service. Static helpers run on the caller's
 * thread: they make a new shared api for the user, store the credentials in the "login_config"
 * preferences, and send a start intent that the service reads in onStartCommand to call login.
 * Running services register as login listeners, and after each login or logout result they start
 * or stop keep-alive based on the network and the result code. The static api and userPassword
 * fields are shared between the helpers and the service.
 */
package com.zenvinor.beauty.fragment.chat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.taldelor.api.Taldelor;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorLoginListener;
import com.zenvinor.beauty.nav.PreferenceUtils;

import java.util.HashMap;

public class TaldelorService extends Service implements TaldelorLoginListener {

	/**
	 * Replaced on each login and set to null by logout; each call made on it is guarded by a null
	 * check.
	 */
	public static TaldelorAPI api = null;
	private TaldelorNetworkReceiver connectivityReceiver;
	/**
	 * onStartCommand overwrites this with the intent's password extra for every action, including
	 * logout.
	 */
	static String userPassword;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent == null) {
			// The system may pass a null intent when it restarts the service, so only the default
			// result is returned.
			return super.onStartCommand(intent, flags, startId);
		}

		String action = intent.getAction();
		String password = intent.getStringExtra("extra_userpsd");
		userPassword = password;
		// Only the login action does work here; the logout intent has nothing to do, because
		// logout has already torn down api.
		if ("com.taldelor.action_login".equals(action)) {
			// login
			if (api != null) {
				// set login listener
				api.addLoginListener(this);
				// login taldelor server
				api.login(userPassword);
			}

		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		if (api != null) {
			api.login(userPassword);
			api.addLoginListener(this);
		}

		// Listens for connectivity changes while the service lives; onDestroy unregisters it.
		connectivityReceiver = new TaldelorNetworkReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(connectivityReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (api != null) {
			api.removeLoginListener(this);
		}
		
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
	}

	public static void appStart(Context context) {
		String[] up = getUser(context);
		String username = up[0];
		String password = up[1];
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			login(context, username, password);
		}
	}

	public static TaldelorAPI login(Context context, String username,
			String password) {
		// Holds the previous object so it can be shut down after it is replaced. Switching from
		// user "a" to "b" strips a's listeners and logs it out, but logging in again as "a" leaves
		// the old object alone.
		TaldelorAPI mapi = TaldelorService.api;
		// make taldelorAPI for current user
		api = Taldelor.getInstance().makeTaldelorAPIForUser(username);
		userPassword = password;

		if (mapi != null && !mapi.getUsername().equals(username)) {
			mapi.removeAllChatListener();
			mapi.removeAllLoginListener();
			mapi.removeAllRoomListener();
			mapi.removeAllUserListener();
			mapi.logout();
		}
		// Saved so that appStart can log in again later from the preferences.
		saveUser(context, username, password);

		Intent intent = new Intent(context, TaldelorService.class);
		intent.setAction("com.taldelor.action_login");
		intent.putExtra("extra_username", username);
		intent.putExtra("extra_userpsd", password);
		context.startService(intent);

		return api;
	}

	public static void logout(Context context) {

		if (api != null) {
			api.removeAllChatListener();
			api.removeAllLoginListener();
			api.removeAllRoomListener();
			api.removeAllUserListener();
			api.logout();
			// Once api is null, login and logout callbacks no longer change keep-alive.
			api = null;
		}

		// With the preferences empty, appStart skips the automatic login.
		clearUser(context);

		Intent intent = new Intent(context, TaldelorService.class);
		intent.setAction("com.taldelor.action_logout");
		context.startService(intent);

	}

	public static void clearUser(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("login_config",
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	public static void saveUser(Context context, String username,
			String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("login_config",
				Context.MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.commit();
		// the password is kept encrypted, as UiHelper.setSP keeps the app's own
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("password", password);
		new PreferenceUtils(context, "login_config", Context.MODE_PRIVATE).setDataWithAESCode(map);
	}

	public static String[] getUser(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"login_config", Context.MODE_PRIVATE);
		String username = preferences.getString("username", null);
		String password = new PreferenceUtils(context, "login_config", Context.MODE_PRIVATE)
				.getDataWithDESCode("password");
		// The username is null when none is stored, and appStart logs in only if both values are
		// non-empty.
		return new String[] { username, password };
	}

	/**
	 * Called with the result of a login.
	 */
	@Override
	public void onLogin(String appKey, String userName, int code) {
		if (api != null) {
			updateKeepAlive(code);
		}
	}

	/**
	 * Called when logged out.
	 */
	@Override
	public void onLogout(String appKey, String userName, int code) {

		if (api != null) {
			updateKeepAlive(code);
		}
	}

	private void updateKeepAlive(int code) {

	    // With no network, keep-alive stops whatever the code. With a network, a nonzero code
	    // starts it and code 0 stops it.
	    if (!isNetworkAvailable(this)) {
			KeepAliveManager.stopKeepAlive(this);
		} else if (code != 0) {
	        KeepAliveManager.startKeepAlive(this);
	    } else {
			KeepAliveManager.stopKeepAlive(this);
		}
	}
	    
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                                                 .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as unavailable.
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }


}
