/*
 * Builds an implicit broadcast Intent from an action and sends it through Context.sendBroadcast,
 * carrying one String, one int, a map of Strings or no extras.
 */
package com.zenvinor.beauty.nav;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

//发送广播的方法的封装;
public class BroadcastSender {
	/**
	 * 发送一个用String类型参数的广播
	 */
	public static void sendStringBroadCast(Context context, String action, String key,
			String value) {
		// A broadcast reaches only receivers whose filter lists every category it carries, so
		// receivers of this CATEGORY_DEFAULT intent must declare DEFAULT.
		Intent intent = new Intent();
		// 设置广播的Action
		intent.setAction(action);
		// 设置广播的category
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 设置传送的值
		intent.putExtra(key, value);
		// 发送广播
		context.sendBroadcast(intent);
	}
	/**
	 * 发送一个用HashMap类型参数的广播
	 */
	public static void sendHashMapKeyBroadCast(Context context, String action,
			HashMap<String, String> map) {
		Intent intent = new Intent();
		// 设置广播的Action
		intent.setAction(action);
		// 设置广播的category
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 设置传送的值
		for (String key : map.keySet()) {
			intent.putExtra(key, map.get(key));
		}
		// 发送广播
		context.sendBroadcast(intent);
	}

	/**
	 * 发送一个用Int类型参数的广播
	 */
	public static void sendIntBroadCast(Context context, String action, String key,
			int value) {
		Intent intent = new Intent();
		// 设置广播的Action
		intent.setAction(action);
		// 设置广播的category
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 设置传送的值
		intent.putExtra(key, value);
		// 发送广播
		context.sendBroadcast(intent);
	}

	/**
	 * 发送指定action的广播
	 */
	public static void sendCommonBroadCast(String action, Context context) {
		Intent intent;
		// Unlike the other senders, this intent has only the action and no category, so a receiver
		// that filters on the action alone matches it.
		intent = new Intent(action);
		context.sendBroadcast(intent);
	}
}
