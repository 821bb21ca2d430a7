/*
 * Lays children in one row from the left edge and stops at the first child that no longer fits the
 * width, like single-line text; that child and every later one are neither counted nor placed.
 * setAdapter builds the children from a BaseAdapter. onMeasure and onLayout apply the same width
 * cutoff, so the measured row and the placed row agree.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 确保一行布局，超出直接忽略，类似TextView设置了singleline属性
 */
public class OneLineViewGroup extends ViewGroup {
	private BaseAdapter adapter = null;

	public OneLineViewGroup(Context context) {
		super(context);
	}

	public OneLineViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OneLineViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured UNSPECIFIED, at its natural size. Example: a width of 300 with
		// children 120, 150 and 80 wide: 120 + 150 = 270 fits, but 270 + 80 = 350 does not, so
		// only two children count, even if a later, narrower child would fit. Height is the
		// tallest counted child, and width is always the spec size.
		int count = getChildCount();
		int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
		int widthUsed = 0;
		int heightShouldUse = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int childMeasureWidth = child.getMeasuredWidth();
			int childMeasureHeight = child.getMeasuredHeight();
			
			if((widthUsed + childMeasureWidth) > totalWidth){
				break;
			}
			
			widthUsed += childMeasureWidth;
			heightShouldUse = heightShouldUse < childMeasureHeight ? childMeasureHeight
					: heightShouldUse;
		}
		int resultHeight = 0 + heightShouldUse;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resultHeight);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int usedWidth = 0;
		int usedHeight = 0;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			// r - l is the measured width, so this cutoff matches the one in onMeasure. Children
			// sit top-aligned at y 0.
			if(( usedWidth + childWidth) > r - l){
				break;
			}
			
			usedHeight = usedHeight < childHeight ? childHeight : usedHeight;
			child.layout(usedWidth, 0, usedWidth + childWidth, 0 + childHeight);
			usedWidth += childWidth;
		}
	}

	/**
	 * Needs a non-null adapter. Every call removes all views and calls getView with no
	 * convertView. No data observer is registered, so later data changes show only after another
	 * setAdapter call.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populateViews();
	}

	private void populateViews() {
		removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
