/*
 * Shows a list of image URLs, one row each. getView reuses convertView when present and otherwise
 * inflates activity_image_list_item. It then has FinalBitmap load the URL at that position into
 * the row's image view.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.beauty.R;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	/**
	 * Scratch fields overwritten on every getView call; they hold only the last row bound.
	 */
	private ImageView imageView;
	private View itemView;
	private Activity activity;

	private List<String> images;

	public ImageListAdapter(Activity activity, List<String> images) {
		this.activity = activity;
		this.images = images;
	}

	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = activity.getLayoutInflater().inflate(
					R.layout.activity_image_list_item, null);
		}

		imageView = (ImageView) itemView.findViewById(R.id.iv_image_list_title);
		// The load starts on every bind, recycled rows included, so a reused row gets the image
		// for its new position.
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView,
				images.get(position));

		return itemView;
	}

}
