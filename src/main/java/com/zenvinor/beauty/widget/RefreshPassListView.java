/*
 * Lets a RefreshListView sit inside a ScrollView and share vertical drags with it. On each move it
 * decides who scrolls and calls requestDisallowInterceptTouchEvent on the ScrollView. A downward
 * drag with the list already at its top goes to the ScrollView. An upward drag goes to the
 * ScrollView while that ScrollView can still scroll further down. Otherwise the list keeps the
 * gesture. With no ScrollView set, all events pass straight to RefreshListView.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class RefreshPassListView extends RefreshListView {

	// 记录child在屏幕的位置
	private int childLocation[] = new int[2];
	// 记录parent在屏幕的位置
	private int parentLocation[] = new int[2];
	// 外层滑动的scrollView
	private ScrollView scrollView;
	// 第一个item
	private View childView;
	// 最后滑过的点Y坐标
	int lastTouchY2;

	public RefreshPassListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshPassListView(Context context) {
		super(context);
	}

	public void setScrollView(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollView == null)
			return super.onInterceptTouchEvent(ev);
		else if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 记录第一次点下去的坐标
			lastTouchY2 = (int) ev.getY();
			// At the start of a gesture the list claims it, so the ScrollView cannot intercept
			// before the first move is judged.
			setParentScrollAble(false);
			return super.onInterceptTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Releasing the finger gives the ScrollView back its normal intercept behaviour for
			// the next gesture.
			setParentScrollAble(true);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 安全性判断,这个会被调用多次,触摸不要放在这个方法里
		if (this.getAdapter() == null || getCount() == 0) {
			// An empty list returns false so the gesture falls through to the ScrollView.
			setParentScrollAble(true);
			return false;
		}
		// ScrollView 滚动至底行的处理
		if (scrollView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
			childView = scrollView.getChildAt(0);
			if (childView == null)
				return super.onTouchEvent(ev);
			int y = (int) ev.getY();
			if (lastTouchY2 < y) {// 手指往下滑动
				if (getFirstVisiblePosition() == 0) {// 第一屏幕时才考虑scrollView滚向上的合并效果
					childView = getChildAt(0);
					if (childView == null)
						return super.onTouchEvent(ev);
					childView.getLocationInWindow(childLocation);
					this.getLocationInWindow(parentLocation);
					// If the first row's top is at or below the list's own top, the list cannot
					// scroll further up, so the drag belongs to the ScrollView.
					if (childLocation[1] >= parentLocation[1]) {// 滚动了父ScrollView
																// 将触点交给ScrollView，以使ScrollView滚动
						setParentScrollAble(true);
						return false;
					}
					setParentScrollAble(false);
					return super.onTouchEvent(ev);
				} else {
					setParentScrollAble(false);
				}
			} else if (lastTouchY2 > y) {
				// 如果ScrollView还有可以滚动的距离
				if (childView.getMeasuredHeight() - scrollView.getHeight()
						- scrollView.getScrollY() > 0) {
					// Example: content 2000 px, ScrollView height 800 and scrollY 1000 leave 200
					// px, so the ScrollView scrolls first. At scrollY 1200 nothing is left, and
					// the list takes the drag.
					setParentScrollAble(true);
					return false;
				}
				setParentScrollAble(false);
			}
			// Early returns skip this update, so the next move is still compared with the last
			// point the list itself handled.
			lastTouchY2 = y;
		}
		return super.onTouchEvent(ev);
	}
	
	private void setParentScrollAble(boolean flag) {
		if (scrollView != null)
			scrollView.requestDisallowInterceptTouchEvent(!flag);
	}
}
