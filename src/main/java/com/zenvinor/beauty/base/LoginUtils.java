/*
 * Login helpers: requesting an SMS code, logging in again from saved accounts, building the
 * social-account registration request, opening follow-up screens for the current user, and loading
 * a notice setting. The work runs in AsyncTasks or through DataLoadHandler, which fetches on a
 * pool thread and hands the result back to the handler.
 */
package com.zenvinor.beauty.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.zenvinor.beauty.LoginConsultActivity;
import com.zenvinor.beauty.home.AppState;
import com.zenvinor.beauty.nav.ActivityNavigator;
import com.zenvinor.beauty.net.HttpClient2;
import com.zenvinor.beauty.net.NetHelper;
import com.zenvinor.beauty.widget.folderlayout.DelayHandler;

import java.util.HashMap;
import java.util.Map;

public class LoginUtils {

	/**
	 * Static, so one handler serves every call to handlerOpenwindow.
	 */
	private static DelayHandler delayHandler = new DelayHandler();

	public static void getCodeFromService(Activity context, String argu,
			GetCodeListener listener) {
		// Runs on the shared thread pool instead of the serial default executor, so the request
		// does not wait behind other AsyncTasks.
		new SendSmsTask(context, argu, listener).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 快速登陆的逻辑
	 */
	public static void getFastLogin(Activity activity,
			FastLoginListener listener) {

		// Saved logins are tried in a fixed order: username, then QQ openid, then Weibo name. The
		// first one present is used.
		String username = UiHelper.getSP(activity, "sp_username");
		String qq = UiHelper.getSP(activity, "sp_openid");
		String weibo = UiHelper.getSP(activity, "sp_weibo_name");
		/* 先判断用户是否登陆成功过，保存的name数据是否存在 */
		if (username != null) {
			// The handler starts FastLoginTask as soon as it is built, so no reference is kept.
			new DataLoadHandler(activity, new FastLoginTask(activity, listener));
		} else if (qq != null) {// 判断qq
			new LoginTask(activity, qq,
					UiHelper.getSP(activity, "sp_qq_name"), null,
					UiHelper.getSP(activity, "sp_qq_thume"), "qq", listener)
					.execute();
		} else if (weibo != null) {
			// The Weibo login uses the value saved under id as its identifier.
			new LoginTask(activity, UiHelper.getSP(activity, "id"),
					UiHelper.getSP(activity, "sp_weibo_name"), null,
					UiHelper.getSP(activity, "sp_weibo_thume"), "weibo",
					listener).execute();
		} else {
			// 没有保存的登录数据
			if (listener != null)
				listener.afterFastLogin();
		}

	}

	/**
	 * 自动登陆的后台逻辑
	 * @return
	 */
	static String buildRegisterParams(Context activity, String name,
			String sex, String thume, String share, String token) {
		// Does a blocking POST to user/reg, so it must run off the UI thread. It returns whatever
		// new_post returns.
		HttpClient2 client = new HttpClient2();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", name);
		map.put("email", "");
		map.put("phone", "");
		map.put("device_sn", "");
		map.put("device_mac", "");
		map.put("password", "");
		map.put("confirmpassword", "");
		// Sex maps to the server's codes: m gives 2 and f gives 1. Anything else, including null,
		// gives 0.
		if ("m".equals(sex)) {
			map.put("sex", "2");
		} else if ("f".equals(sex)) {
			map.put("sex", "1");
		} else {
			map.put("sex", "0");
		}

		SharedPreferences sharedPrev = activity.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The saved city is sent only when one exists; otherwise the key is left out.
		if (sharedPrev != null) {
			String cityId = sharedPrev.getString("city", null);
			if (cityId != null)
				map.put("city", cityId);
		}
		map.put("utype", "1");
		map.put("type", "2");
		map.put("thumb", thume);
		map.put("tokentype", share);
		map.put("token", token);
		NetHelper.NET_MAP(map);
		return client.new_post("user/reg", map, true);
	}

	public static void handlerOpenwindow(Activity activity) {
		// If phonetime is not 0 and phone is empty, GoBindPhoneRunnable runs after 5000 ms. If
		// phonetime is 0 and zixun is not empty, LoginConsultActivity opens at once. Otherwise
		// nothing happens.
		if (AppState.currentUser != null) {
			if (!"0".equals(AppState.currentUser.getPhonetime())) {
				if ("".equals(AppState.currentUser.getPhone()))
					delayHandler.postDelayed(new GoBindPhoneRunnable(activity),
							5000);
			} else {
				if (AppState.currentUser != null
						&& !"".equals(AppState.currentUser.getZixun()))
					ActivityNavigator.ActivityGoFromBootomOther(activity,
							LoginConsultActivity.class);
			}
		}
	}

	public static void getNeverNoticeService(Activity context,
			NoticeSettingListener listener) {
		startNoticeTask(context, listener);
	}

	private static void startNoticeTask(Activity activity,
			NoticeSettingListener listener) {
		// As in fast login, building the handler starts BannedNoticeTask's load.
		new DataLoadHandler(activity, new BannedNoticeTask(activity, listener));
	}
}
