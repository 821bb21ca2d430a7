/*
 * Binds TreeNode entries into photo rows showing a picture loaded from the entry's surl and its
 * name. Rows are recycled, so both are set on every call, and getItem and getItemId return
 * placeholders, so callers index the list by position.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PhotoListAdapter extends BaseAdapter {

	private Activity activity;
	
	private LayoutInflater inflater;
	/**
	 * rowView, imageView and textView are scratch fields reused by each getView call.
	 */
	private View rowView;
	/**
	 * Held by reference, so getCount reflects later changes the caller makes to this list.
	 */
	private List<TreeNode> items;
	private ImageView imageView;
	private TextView textView;

	public PhotoListAdapter(Activity activity, List<TreeNode> items){
		
		this.items = items;
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		
	}
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		
		// Items are not exposed through the adapter; callers read the source list by position.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		
		// Only a missing row is inflated; a recycled row is rebound below.
		if (view != null){
			
			rowView = view;
		}
		else{
			
			rowView = inflater.inflate(R.layout.item_for_photo, null);
		}
		
		imageView = (ImageView)rowView.findViewById(R.id.imageview_for_pic);
		// FinalBitmap loads the picture asynchronously into the row's image view.
		FinalBitmap.create(activity).display(imageView, items.get(pos).getSurl());
		
		textView = (TextView)rowView.findViewById(R.id.textview_for_photofrag_total);
		textView.setText(items.get(pos).getName());
		
		return rowView;
	}

}
