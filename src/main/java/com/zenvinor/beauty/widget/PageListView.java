/*
 * A ListView that, while touched, stops a given ScrollView from intercepting touches, so the list
 * can scroll inside it. Without setDisableView it behaves as a plain ListView.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class PageListView extends ListView {

	private ScrollView disableView;
	
	public PageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PageListView(Context context) {
		super(context);
	}

	public void setDisableView(ScrollView disable) {
		this.disableView = disable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean lResult = super.onInterceptTouchEvent(ev);
		return lResult;
	}



	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (disableView != null) {
			// Only DOWN and UP change the flag, so the blocking holds for every event between
			// them.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				disableView.requestDisallowInterceptTouchEvent(true);
			} else if(ev.getAction() == MotionEvent.ACTION_UP){
				disableView.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.onTouchEvent(ev);
	}
}
