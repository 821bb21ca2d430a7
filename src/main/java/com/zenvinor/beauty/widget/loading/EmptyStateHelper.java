/*
 * Builds a centred column of progress bar, image and text. When the list has a parent, it swaps
 * the list for a frame that holds the list with the column above it. showLoading, showNodata and
 * showView then only change visibilities. The panel shows either the wheel or the image, and the
 * list either goes invisible under it or comes back.
 */
package com.zenvinor.beauty.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Puts a state panel over a list or grid: a loading wheel while a page loads, an image and
 * "暂无数据" when it came back empty, and the list itself otherwise. The list is moved into a
 * frame that takes its place in its parent, with the panel on top.
 */
public class EmptyStateHelper {
	private final AbsListView listView;
	private final LinearLayout panel;
	private final ProgressBar progress;
	private final ImageView image;
	private final TextView text;

	public EmptyStateHelper(Context context, AbsListView listView) {
		this.listView = listView;
		panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		// Hidden until one of the show methods is called.
		panel.setVisibility(View.GONE);
		progress = new ProgressBar(context);
		panel.addView(progress);
		image = new ImageView(context);
		panel.addView(image);
		text = new TextView(context);
		text.setTextColor(Color.parseColor("#888888"));
		text.setTextSize(14);
		text.setGravity(Gravity.CENTER);
		panel.addView(text);
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			// The index and layout params are read before removal so the frame can take the list's
			// exact place; the list has to leave its parent before the frame can hold it.
			int index = parent.indexOfChild(listView);
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			parent.removeViewAt(index);
			FrameLayout frame = new FrameLayout(context);
			frame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Added after the list, so it is drawn over it.
			frame.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			parent.addView(frame, index, params);
		}
	}

	public void showLoading() {
		show(true, "正在加载...");
	}

	public void showNodata() {
		show(false, "暂无数据");
	}

	/** The image shown with "暂无数据". */
	public void setEmptyView(int drawableRes) {
		image.setImageResource(drawableRes);
	}

	/** Hides the panel and shows the list. */
	public void showView() {
		panel.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void show(boolean loading, String message) {
		progress.setVisibility(loading ? View.VISIBLE : View.GONE);
		image.setVisibility(loading ? View.GONE : View.VISIBLE);
		text.setText(message);
		// INVISIBLE rather than GONE keeps the list's size in the frame.
		listView.setVisibility(View.INVISIBLE);
		panel.setVisibility(View.VISIBLE);
	}
}
