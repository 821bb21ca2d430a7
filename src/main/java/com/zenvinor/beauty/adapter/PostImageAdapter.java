/*
 * Shows case photos from their saved paths. Each row reuses or inflates a case preview item, loads
 * the image through FinalBitmap and gives the same path to the PreviewImageView. getItem returns
 * null and getItemId returns 0, so lookups by item or id carry no data.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CasePhotoPath;
import com.zenvinor.beauty.widget.PreviewImageView;

import java.util.List;

public class PostImageAdapter extends BaseAdapter {

	private List<CasePhotoPath> images;
	private PreviewImageView imageView;
	private LayoutInflater inflater;
	/**
	 * itemView and imageView hold only the row most recently bound; each getView call overwrites
	 * them.
	 */
	private View itemView;
	private Activity activity;

	public PostImageAdapter(Activity activiy, List<CasePhotoPath> images) {

		inflater = activiy.getLayoutInflater();
		this.activity = activiy;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = inflater.inflate(R.layout.case_preview_image_item_layout,
					null);
		}
		imageView = (PreviewImageView) itemView.findViewById(R.id.listImage);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView,
				images.get(pos).getSavepath());
		imageView.setPath(activity, images.get(pos).getSavepath());
		return itemView;
	}

}
