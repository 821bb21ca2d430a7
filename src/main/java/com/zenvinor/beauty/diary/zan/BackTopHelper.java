/*
 * Wires a "back to top" button to a ListView and fades it in or out. initBackTop hides the button,
 * sets its click handler and gives the list a touch listener that reports scroll direction to the
 * given ScrollListener. The show and hide methods find the button under a root view or the whole
 * activity and run a 200 ms fade.
 */
package com.zenvinor.beauty.diary.zan;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.anim.FadeInAnim;
import com.zenvinor.beauty.anim.FadeOutAnim;

public class BackTopHelper {

	/**
	 * 为指定的ListView安装BACK_TOP和卷动监听功能
	 */
	public static void initBackTop(Activity activity, View rootView, ListView listView, ScrollListener listener) {

		View backTop = rootView.findViewById(R.id.btn_back_top);
		backTop.setVisibility(View.GONE);
		backTop.setOnClickListener(new BackTopClickListener(listView, rootView));

		listView.setOnTouchListener(new ScrollDirectionTouchListener(activity, listener, rootView));
	}

	public static void initBackTop(Activity activity, ListView listView, ScrollListener listener) {
		// The window's decor view is the root, so the button is looked up in the whole activity
		// layout.
		initBackTop(activity, activity.getWindow().getDecorView(), listView, listener);
	}

	public static void showBackTop(View rootView) {
		final View v = rootView.findViewById(R.id.btn_back_top);
		v.startAnimation(new FadeInAnim(200).getAnim(v));
	}

	public static void hideBackTop(View rootView) {
		final View v = rootView.findViewById(R.id.btn_back_top);
		v.startAnimation(new FadeOutAnim(200).getAnim(v));
	}

	public static void showBackTop(Activity activity) {
		final View v = activity.findViewById(R.id.btn_back_top);
		v.startAnimation(new FadeInAnim(200).getAnim(v));
	}

	public static void hideBackTop(Activity activity) {
		final View v = activity.findViewById(R.id.btn_back_top);
		v.startAnimation(new FadeOutAnim(200).getAnim(v));
	}

}
