/*
 * Drives the zan toggle view for one ZanItem. init finds the count, icon, label and progress views
 * in the container, draws the current state and installs a ZanClickListener. ZanStateTask and
 * ZanToggleTask show progressView while they run and call refreshState when done; refreshState
 * hides the progress view again and redraws from the item's isZan and zanNum. doIsZan asks the
 * server for the state only when a user is logged in.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.home.AppState;

/**
 * 维护赞状态的帮助类
 */
public class ProfileHelper {

	Activity activity;
	private TextView zanCountView;
	ImageView zanIcon;
	ZanItem zanItem;
	private TextView zanLabelView;
	ViewGroup container;
	View progressView;

	public ProfileHelper(Activity activity) {
		this.activity = activity;
	}

	public void init(View container, ZanItem zanItem, ZanResultCallback callback) {

		this.zanItem = zanItem;

		zanCountView = (TextView) container.findViewById(R.id.text_zan_count);
		this.container = (ViewGroup) container;
		zanIcon = (ImageView) container.findViewById(R.id.img_zan);
		zanLabelView = (TextView) container.findViewById(R.id.text_label);
		progressView = container.findViewById(R.id.progress_zan);

		refreshState();

		this.container.setOnClickListener(new ZanClickListener(this, callback));
	}

	/**
	 * 刷新当前赞的状态
	 */
	final void refreshState() {
		progressView.setVisibility(View.GONE);
		zanIcon.setVisibility(View.VISIBLE);

		// Only "1" means liked; any other value, null included, draws the unliked theme.
		boolean zanState = "1".equals(zanItem.getIsZan());

		applyTheme(zanState, container);

		zanCountView.setText(zanItem.getZanNum());
	}

	/**
	 * 切换赞相关UI，完成颜色主题切换
	 */
	private void applyTheme(boolean zanState, ViewGroup container) {
		if (zanState == false) {
			container.setBackgroundResource(R.drawable.item_background_zan_switcher_white);
			zanIcon.setImageResource(R.drawable.heart_empty);
			// Only the label is null-checked, so a container without text_label still works.
			if (zanLabelView != null)
				zanLabelView.setTextColor(Color.parseColor("#ff565656"));
			zanCountView.setTextColor(Color.parseColor("#ffa9a9a9"));

		} else {
			container.setBackgroundResource(R.drawable.item_background_zan_switcher_red);
			zanIcon.setImageResource(R.drawable.heart_full);
			if (zanLabelView != null)
				zanLabelView.setTextColor(Color.WHITE);
			zanCountView.setTextColor(Color.WHITE);
		}
	}

	public void doIsZan() {
		// 判断当前是否已经点过赞
		if (AppState.currentUser != null) {
			new ZanStateTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}
}
