/*
 * Binds a like button inside a list item to its DataResult. init finds the count, icon, label and
 * loading views in the container, calls refresh, and sets a ZanClickListener2 on the container.
 * refresh hides the loading view, shows the icon, and styles the button from item.getIsZan(). Both
 * constructors keep the normal background and icon resources used for the unliked style, and the
 * three-argument one sets type to "diary". init must run before refresh, since refresh uses the
 * views it looks up.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.LoginActivity;
import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

public class LikeHelper {

	Activity activity;

	private int normalIcon;

	private int normalBackground;

	private TextView zanCountView;

	private TextView zanLabel;

	DataResult item;

	String type = null;

	View hiddenView;

	ViewGroup container;

	ImageView zanIcon;

	public LikeHelper(Activity activity, int normalBackground, int normalIcon) {
		this.activity = activity;
		this.type = "diary";
		this.normalBackground = normalBackground;
		this.normalIcon = normalIcon;
	}

	public LikeHelper(Activity activity, String type, int normalBackground,
			int normalIcon) {
		this.activity = activity;
		this.type = type;
		this.normalBackground = normalBackground;
		this.normalIcon = normalIcon;
	}

	public void init(View containerView, DataResult item,
			DataCallback callback) {
		this.item = item;
		// 赞数量
		this.zanCountView = (TextView) containerView
				.findViewById(R.id.diary_zan_tv_count);
		// 容纳赞的容器
		this.container = (ViewGroup) containerView;
		// 顶的图片button
		this.zanIcon = (ImageView) containerView
				.findViewById(R.id.iv_diary_fans_refresh);
		// 顶的文字
		this.zanLabel = (TextView) containerView
				.findViewById(R.id.tv_homepage_discuss);
		// 点赞的时候的隐藏控件
		this.hiddenView = containerView.findViewById(R.id.pb_diary_zan_loading);
		refresh();

		container.setOnClickListener(new ZanClickListener2(this, callback));
	}

	/**
	 * 进行刷新
	 */
	final void refresh() {
		hiddenView.setVisibility(View.GONE);
		zanIcon.setVisibility(View.VISIBLE);
		// Only the exact string "1" counts as liked; any other value, including null, gets the
		// normal style.
		applyZanStyle("1".equals(item.getIsZan()), container);
		zanCountView.setText(item.getZanNum());
	}

	/**
	 * 变化样式
	 */
	private void applyZanStyle(boolean isVisited, ViewGroup container) {
		if (!isVisited) {
			container.setBackgroundResource(normalBackground);
			zanIcon.setImageResource(normalIcon);
			// zanLabel is null when the container has no tv_homepage_discuss view, hence the check
			// here and in the liked branch.
			if (zanLabel != null) {
				zanLabel.setTextColor(Color.parseColor("#ff565656"));
			}
			zanCountView.setTextColor(Color.parseColor("#ffa9a9a9"));
			return;
		}
		container
				.setBackgroundResource(R.drawable.fan_kuang_background_selector);
		zanIcon.setImageResource(R.drawable.diary_zan2);
		if (zanLabel != null) {
			zanLabel.setTextColor(Color.WHITE);
		}
		zanCountView.setTextColor(Color.WHITE);
	}

	public void doIsZan() {
		// Without a logged-in user, this opens LoginActivity for a result with request code 999
		// instead of starting IsZanTask.
		if (AppState.currentUser == null) {

			Intent i = new Intent(activity, LoginActivity.class);

			activity.startActivityForResult(i, 999);
			activity.overridePendingTransition(R.anim.slide_right_first,
					R.anim.slide_right_second);

		} else {
			new IsZanTask(this).executeOnExecutor(IsZanTask.THREAD_POOL_EXECUTOR);
		}
	}
}
