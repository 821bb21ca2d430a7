/*
 * Lists category entries by name. Each getView inflates a fresh activity_category_list_item row,
 * sets its title and attaches a CategoryClickListener. That listener reads this adapter's activity
 * and items when clicked.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.CategoryEntry;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

	private TextView nameView;
	private View itemView;

	/**
	 * Package-private so that CategoryClickListener can launch from this activity and read the
	 * items list.
	 */
	Activity activity;
	
	List<? extends CategoryEntry> items;

	public CategoryListAdapter(Activity activity, List<? extends CategoryEntry> items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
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
		// A new row is inflated on every call, so each row carries only its own listener and
		// title.
		itemView = activity.getLayoutInflater().inflate(
				R.layout.activity_category_list_item, null);
		nameView = (TextView) itemView
				.findViewById(R.id.tv_category_list_item_title);
		nameView.setText(items.get(position)
				.getName());

		itemView.setOnClickListener(new CategoryClickListener(this, position));

		return itemView;
	}

}
