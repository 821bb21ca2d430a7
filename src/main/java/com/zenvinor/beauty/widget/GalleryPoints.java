/*
 * setGallery rebuilds one ImageView per adapter item, marks the gallery's current selection and
 * then registers for later selections, each of which repaints every dot. The two drawables are
 * shared by all dots; only which one each dot shows changes.
 */
package com.zenvinor.beauty.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per item of a Gallery; the dot of the selected item shows the selected
 * drawable. The row becomes the gallery's item-selected listener.
 */
public class GalleryPoints extends LinearLayout implements AdapterView.OnItemSelectedListener {

	/**
	 * Empty until setGallery runs, so showSelected does nothing before then.
	 */
	private ImageView[] dots = new ImageView[0];
	private Drawable selectedDrawable, unselectedDrawable;

	public GalleryPoints(Context context) {
		super(context);
	}

	public GalleryPoints(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGallery(Gallery gallery, Drawable selected, Drawable unselected) {
		// Clears the dots of an earlier call, so calling setGallery again does not append a second
		// row.
		removeAllViews();
		this.selectedDrawable = selected;
		this.unselectedDrawable = unselected;
		// 5 dp of right padding, e.g. 10 px at density 2.
		int dotPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
				getResources().getDisplayMetrics());
		// A gallery without an adapter gets no dots.
		int count = gallery.getAdapter() == null ? 0 : gallery.getAdapter().getCount();
		dots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			dots[i] = new ImageView(getContext());
			// gaps only between the dots
			if (i != count - 1) {
				dots[i].setPadding(0, 0, dotPadding, 0);
			}
			addView(dots[i]);
		}
		// A position outside 0 to count-1, such as INVALID_POSITION when nothing is selected,
		// leaves every dot unselected.
		showSelected(gallery.getSelectedItemPosition());
		gallery.setOnItemSelectedListener(this);
	}

	private void showSelected(int position) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setImageDrawable(i == position ? selectedDrawable : unselectedDrawable);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		showSelected(position);
	}

	/**
	 * Leaves the dots as they were when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
