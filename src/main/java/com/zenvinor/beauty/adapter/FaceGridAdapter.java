/*
 * Fills one grid of face icons, loading each LinkItem URL as a bitmap sized to 27 dip and setting
 * it on the cell's item_icon.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.LinkItem;
import com.zenvinor.beauty.util.BitmapUtils;
import com.zenvinor.beauty.util.DimensionHelper;

import java.util.List;

public class FaceGridAdapter extends BaseAdapter {
	/**
	 * One loader per grid, created with the activity and reused for every cell.
	 */
	private BitmapUtils bitmapLoader;
	private List<LinkItem> faces;
	private Activity activity;
	private DimensionHelper dimens;
	private View convertView;
	private ImageView imageView;
	private Bitmap bitmap;

	public FaceGridAdapter(Activity activity, List<LinkItem> faces) {
		this.activity = activity;
		dimens = new DimensionHelper(activity);
		bitmapLoader = new BitmapUtils(activity);
		this.faces = faces;
	}

	@Override
	public int getCount() {
		return faces.size();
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
			this.convertView = convertView;
		} else
			this.convertView = activity.getLayoutInflater().inflate(R.layout.face_grid_item, null);

		imageView = (ImageView) this.convertView.findViewById(R.id.item_icon);

		// The size is the raw pixel value of 27 dip cast to int, so any fraction is truncated. The
		// bitmap is set directly, replacing whatever a recycled cell showed.
		bitmap = bitmapLoader.getBitmap(faces.get(position).getUrl(), (int) dimens.getRawSize(
				TypedValue.COMPLEX_UNIT_DIP, 27));
		imageView.setImageBitmap(bitmap);
		return this.convertView;
	}
}
