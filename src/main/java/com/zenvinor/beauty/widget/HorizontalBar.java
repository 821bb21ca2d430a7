/*
 * Holds an adapter, a LinearLayout row that is the scroll view's only child, and a ViewAddHandler
 * built on this view. The fields are package-private so other classes in the package can set the
 * adapter and reach the row and the handler.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views, filled by AdapterViewFiller through the
 * handler. Nothing in the app shows one yet.
 */
public class HorizontalBar extends HorizontalScrollView {
	ListAdapter adapter;
	ViewGroup container;
	Handler handler = new ViewAddHandler(this);

	public HorizontalBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		// HorizontalScrollView accepts a single direct child, so items go into container rather
		// than here.
		addView(container);
	}
}
