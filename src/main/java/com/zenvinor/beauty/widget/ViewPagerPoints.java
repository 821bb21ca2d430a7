/*
 * Shows one dot per ViewPager page in a horizontal row and highlights the current page.
 * setViewPager rebuilds the row and registers this view as the pager's page-change listener.
 * onPageSelected then swaps the selected and unselected drawables.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvinor.beauty.util.DimensionHelper;

public class ViewPagerPoints extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ImageView[] dots;
	private int dotPadding=0;
	private Drawable selectedDrawable,unselectedDrawable;
	private Context context;

	public ViewPagerPoints(Context context) {
		super(context);
		initView(context);
	}

	public ViewPagerPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		this.context=context;
	}

	public void setViewPager(ViewPager viewPager, Drawable selected, Drawable unselected){
		this.removeAllViews();
		// The gap between dots is the size DimensionHelper returns for 5 dip, so the spacing
		// scales with screen density.
		this.dotPadding= (int) new DimensionHelper(context).getRawSize(TypedValue.COMPLEX_UNIT_DIP, 5f);
		this.selectedDrawable=selected;
		this.unselectedDrawable=unselected;
		if(viewPager.getAdapter()!=null){
			int count=viewPager.getAdapter().getCount();
			dots=new ImageView[count];

			// A zero-width spacer with weight 1 goes before the dots and another after them,
			// splitting the free space so the dots sit centred.
			LinearLayout colum=new LinearLayout(context);
			// The number of dots is fixed at the adapter's count when this runs, so setViewPager
			// must be called again if the page count changes.
			colum.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			addView(colum);

			for (int i = 0; i < count; i++) {
				dots[i]=new ImageView(context);
				if(i==0){
					dots[i].setImageDrawable(selected);
				}else{
					dots[i].setImageDrawable(unselected);
				}
				// Only the right side gets padding and the last dot gets none, so a gap appears
				// only between dots.
				if(i!=count-1){
					dots[i].setPadding(0, 0, dotPadding, 0);
				}
				addView(dots[i]);
			}

			colum=new LinearLayout(context);
			colum.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			addView(colum);

			// setOnPageChangeListener keeps a single listener, so this replaces any listener the
			// pager already had.
			viewPager.setOnPageChangeListener(this);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Positions outside the dot array leave every dot unselected.
		for (int i = 0; i < dots.length; i++) {
				if (i != arg0) {// 取消焦点
					dots[i].setImageDrawable(unselectedDrawable);
				} else {
					dots[i].setImageDrawable(selectedDrawable);
				}			
		}
	}

}
