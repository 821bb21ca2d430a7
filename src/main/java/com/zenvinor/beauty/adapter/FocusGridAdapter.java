/*
 * Shows a grid with an add-follow cell first and then one cell per SelectableColor, with image and
 * name. Each cell's FocusMovableLinearLayout is tied to the activity's gridView1 with the item
 * index and a TopicClickListener. Real items also get a MoveTouchListener.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.SelectableColor;
import com.zenvinor.beauty.widget.FocusMovableLinearLayout;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

public class FocusGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible for the listeners; the grid has one cell more than this list.
	 */
	List<SelectableColor> items;
	private View convertView;
	private TextView nameView;
	private ImageView imageView;
	Activity activity;

	public FocusGridAdapter(Activity activity, List<SelectableColor> items) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size() + 1;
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
		// Maps grid position to list index: position 0 becomes -1, the add cell, and position 3
		// reads item 2.
		int pos = position - 1;
		if (convertView != null) {
			this.convertView = convertView;
		} else {
			this.convertView = inflater.inflate(R.layout.recommend_topic_item, null);
		}

		nameView = (TextView) this.convertView.findViewById(R.id.detail_tag_text);
		imageView = (ImageView) this.convertView.findViewById(R.id.item_icon);
		if (pos != -1) {
			FinalBitmap.create(activity).display(imageView, items.get(pos).getSurl());
			nameView.setText(items.get(pos).getName());
		} else {
			imageView.setImageResource(R.drawable.microphone);
			nameView.setText("添加关注");
		}

		FocusMovableLinearLayout movableLayout = (FocusMovableLinearLayout) this.convertView
				.findViewById(R.id.recommend_root);
		// The add cell gets a null move listener, so only real items take the move handler. Both
		// kinds get a click listener with their index, which is -1 for the add cell.
		if (pos != -1) {
			movableLayout.setGridView((GridView) activity.findViewById(R.id.gridView1), pos,
					new MoveTouchListener(this), new TopicClickListener(this, pos));
		} else
			movableLayout.setGridView((GridView) activity.findViewById(R.id.gridView1), pos, null,
					new TopicClickListener(this, pos));
		return this.convertView;
	}
}
