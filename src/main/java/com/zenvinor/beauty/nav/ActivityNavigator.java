/*
 * Static helpers that start an activity by explicit class and then set its slide animation, or set
 * the animation used when leaving. Each start helper casts the Context to Activity and builds an
 * Intent, copying in any map entries as String extras. It calls startActivity before
 * overridePendingTransition, because the override applies to the transition that was just started.
 * The login-checked variant reads AppState.currentUser and opens LoginActivity instead when it is
 * null.
 */
package com.zenvinor.beauty.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

import java.util.HashMap;

// activity的跳转方法
public class ActivityNavigator {

	/**
	 * 简单的activity跳转方法，带有向左的切换动画
	 * 
	 * @param context
	 * @param cls
	 */
	public static void ActivityGoToRightOther(Context context,
			Class<?> cls) {
		// The context must be an Activity, or this cast throws ClassCastException before anything
		// starts.
		Activity activity = (Activity) context;
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);
		applyRightTransition(activity);
	}

	/**
	 * 简单的activity跳转方法，带有横向位置的向上切换动画
	 * 
	 * @param context
	 * @param cls
	 */
	public static void ActivityGoFromBootomOther(Context context,
			Class<?> cls) {
		Activity activity = (Activity) context;
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);
		applyBottomTransition(activity);
	}

	/**
	 * 简单的activity跳转，带键值对
	 */
	public static void ActivityGoToRightOtherWithIntentKey(Context context,
			Class<?> cls, HashMap<String, String> hashMap) {
		Activity activity = (Activity) context;
		Intent intent = new Intent();
		intent.setClass(context, cls);
		// Each entry becomes a String extra, so an empty map starts the activity with no extras; a
		// null map throws before the start.
		for (String key : hashMap.keySet()) {
			intent.putExtra(key, hashMap.get(key));
		}
		context.startActivity(intent);
		applyRightTransition(activity);
	}

	/**
	 * 简单的activity跳转，带键值对，判断是否登录
	 */
	public static void ActivityGoToRightWheathNeedLogin(Context context,
			Class<?> cls, HashMap<String, String> hashMap) {
		// With no current user, the requested class and map are dropped and LoginActivity opens
		// with the right-slide transition.
		if (AppState.currentUser != null) {
			Activity activity = (Activity) context;
			Intent intent = new Intent();
			intent.setClass(context, cls);
			for (String key : hashMap.keySet()) {
				intent.putExtra(key, hashMap.get(key));
			}
			context.startActivity(intent);
			applyRightTransition(activity);
		} else {
			ActivityGoToRightOther(context, LoginActivity.class);
		}
	}

	/**
	 * 完成当前页面后返回上一个页面的时候的切换动画
	 */
	public static void setEnterCloseAnim(Activity activity) {
		// finish comes first so that the override applies to the transition back to the previous
		// activity.
		activity.finish();
		activity.overridePendingTransition(R.anim.enter_enter_in, R.anim.close_out);
	}

	/**
	 * 右侧进入的动画
	 */
	private static void applyRightTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * 下方进入的动画
	 */
	private static void applyBottomTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.up_in, R.anim.up_out);
	}

	/**
	 * 侧滑返回动画
	 */
	public static void setSldingLeaveAnim(Activity activity) {
		// Unlike setEnterCloseAnim this does not call finish, so it only affects a transition that
		// the caller starts or finishes itself.
		activity.overridePendingTransition(R.anim.right_enter, R.anim.right_out);
	}
}
