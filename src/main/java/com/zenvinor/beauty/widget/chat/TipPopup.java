/*
 * Builds a vertical list of text rows in a focusable popup window and maps a tap on a row back to
 * its action. Each row's tag is its index in actions, set as the row is appended. Rows and actions
 * therefore stay in the same order, and onClick can look the action up directly. show places the
 * window under an anchor, either flush left or shifted so it is centred on the screen.
 */
package com.zenvinor.beauty.widget.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup below an anchor view listing its actions, one per row. A tap on a row tells the
 * item listener the action and its position (in the order added), then closes the popup; a touch
 * outside closes it too.
 */
public class TipPopup extends PopupWindow implements View.OnClickListener {
	private final LinearLayout list;
	private final List<TipAction> actions = new ArrayList<TipAction>();
	private OnItemClickListener itemListener;

	public TipPopup(Context context, int width, int height) {
		// Focusable, so the popup takes key events while it is shown.
		super(new LinearLayout(context), width, height, true);
		list = (LinearLayout) getContentView();
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.parseColor("#E6333333"));
		// A background drawable is set so outside touches can close the window; being transparent,
		// it leaves the list's own grey visible.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	public void addAction(TipAction action) {
		int pad = (int) (12 * list.getResources().getDisplayMetrics().density);
		TextView row = new TextView(list.getContext());
		row.setText(action.title);
		row.setTextColor(Color.WHITE);
		row.setTextSize(14);
		row.setPadding(pad, pad, pad, pad);
		// The tag is the index this action is about to get in actions.
		row.setTag(actions.size());
		row.setOnClickListener(this);
		list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		actions.add(action);
	}

	public void setItemOnClickListener(OnItemClickListener listener) {
		itemListener = listener;
	}

	/** Shows the popup below the anchor, its left edges aligned. */
	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	/** Shows the popup below the anchor, centred on the screen's width. */
	public void show(Context context, View anchor) {
		// Measures the list without limits to learn its width before it is shown.
		list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The offset is taken from the anchor's left edge: on a 1080 px screen with a 400 px list
		// and the anchor at x 100, it is 340 - 100 = 240, so the list starts at 340.
		showAsDropDown(anchor, (screenWidth - list.getMeasuredWidth()) / 2 - location[0], 0);
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (itemListener != null) {
			itemListener.onItemClick(actions.get(position), position);
		}
		// Closes after every row tap, whether or not a listener is set.
		dismiss();
	}
}
