/*
 * Fills a grid of comment pictures, one PreviewImageView per PhotoPath, loading each picture from
 * its save path and giving the view that same path. Rows are recycled, so both the picture and the
 * path are set on every call.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.PhotoPath;
import com.zenvinor.beauty.widget.PreviewImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ImageGridAdapter extends BaseAdapter {

	private List<PhotoPath> images;
	/**
	 * Scratch fields reused by each getView call; they hold nothing between calls.
	 */
	private View rowView;
	private PreviewImageView previewView;
	private Activity activity;
	
	public ImageGridAdapter(Activity activity, List<PhotoPath> images){
		
		this.activity = activity;
		this.images = images;
	}
	
	@Override
	public int getCount() {
		
		return images.size();
	}

	@Override
	public Object getItem(int pos) {
		
		// Items are not exposed through the adapter; callers read the image list by position.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		if (view != null){
			
			rowView = view;
		}
		else{
			
			rowView = activity.getLayoutInflater().inflate(R.layout.item_for_comment_image1, null);
		}
		
		previewView = (PreviewImageView)rowView.findViewById(R.id.imageview_for_pic);
		// The picture is loaded asynchronously into the view by FinalBitmap from the save path.
		FinalBitmap.create(activity).display(previewView, images.get(pos).getSavepath());
		// The view also receives the path and the activity, so it always refers to the image of
		// its current position even after recycling.
		previewView.setPath(activity, images.get(pos).getSavepath());
		
		return rowView;
	}

}
