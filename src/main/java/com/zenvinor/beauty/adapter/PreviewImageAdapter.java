/*
 * Shows gallery photos from their saved paths in preview_image_item_layout rows, recycling
 * convertView when one is given. FinalBitmap loads each image into the row's PreviewImageView,
 * which also receives the path together with the activity. getItem and getItemId return null and
 * 0, so callers cannot get items back from the adapter.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.GalleryPhotoPath;
import com.zenvinor.beauty.widget.PreviewImageView;

import java.util.List;

public class PreviewImageAdapter extends BaseAdapter {
	
	private List<GalleryPhotoPath> images;
	private PreviewImageView imageView;
	private LayoutInflater inflater;
	/**
	 * Scratch fields overwritten on every getView call; they refer only to the last bound row.
	 */
	private View itemView;
	private Activity activity;
	
	public PreviewImageAdapter (Activity activiy,List<GalleryPhotoPath> images) {
		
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
			itemView = inflater.inflate(R.layout.preview_image_item_layout, null);
		}
		imageView = (PreviewImageView)itemView.findViewById(R.id.listImage);
		net.tsz.afinal.FinalBitmap.create(activity).display(imageView,images.get(pos).getSavepath());
		imageView.setPath(activity,images.get(pos).getSavepath());
		return itemView;
	}



}
