/*
 * Opens a detail page, checking the ids in priority order. A positive weiboNodeId opens
 * MiDetailActivity; otherwise a positive huiId opens HuiProdcutDetailActivity; otherwise
 * BannerActivity gets category as id and uri as title. All three use the same slide transition.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.content.Intent;

import com.zenvinor.beauty.BannerActivity;
import com.zenvinor.beauty.HuiProdcutDetailActivity;
import com.zenvinor.beauty.MiDetailActivity;
import com.zenvinor.beauty.R;

/**
 * 根据参数跳转到对应的页面
 */
public class PostDataLoader {

	private Activity activity;

	public PostDataLoader(Activity activity) {
		this.activity = activity;
	}

	public void show(String category, String uri, String weiboNodeId,
			String huiId) {
		// Both ids are parsed up front, so a null or non-numeric huiId throws
		// NumberFormatException even when weiboNodeId alone would decide. The extras carry the
		// original strings, so "0" and "12" open the hui page with extra hui set to "12".
		int weibo_node_id = Integer.valueOf(weiboNodeId);
		int hui_id = Integer.valueOf(huiId);
		if (weibo_node_id > 0) {
			Intent intent = new Intent(activity, MiDetailActivity.class);
			intent.putExtra("weibo_id", weiboNodeId);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_right_first,
					R.anim.slide_right_second);
		} else if (hui_id > 0) {
			Intent i = new Intent(activity, HuiProdcutDetailActivity.class);
			i.putExtra("hui", huiId);
			activity.startActivity(i);
			activity.overridePendingTransition(R.anim.slide_right_first,
					R.anim.slide_right_second);
		} else {
			Intent intent = new Intent(activity, BannerActivity.class);
			intent.putExtra("id", category);
			intent.putExtra("title", uri);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_right_first,
					R.anim.slide_right_second);
		}
	}

}
