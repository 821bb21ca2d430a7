/*
 * Builds one square-cropped image cell per resource id for a grid, reusing recycled ImageViews.
 * Each id is looked up in the caller's list only when a cell is bound.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells showing drawables given by resource id. The list is read on every call, so ids added
 * later show after notifyDataSetChanged.
 */
public class ImageResourceAdapter extends BaseAdapter {
	private Activity activity;
	private List<Integer> images;

	public ImageResourceAdapter(Activity activity, List<Integer> images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever hands out ImageView cells, so a recycled
		// view is always one of them.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			// The fixed 100 dp height is turned into pixels for the screen. At density 2.0 the
			// cell is 200 px high, while its width fills the column.
			int height = (int) (100 * activity.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Set on both new and recycled cells, so a reused view never keeps the picture of its old
		// position.
		imageView.setImageResource(images.get(position));
		return imageView;
	}
}
