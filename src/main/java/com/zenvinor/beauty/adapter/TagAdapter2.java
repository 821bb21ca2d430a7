/*
 * Adapter that shows one TagInfo tag per row in item_tag. Tapping a row opens the tag through
 * TagClickListener2, which reads the package-private activity and items fields.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TagInfo;

import java.util.List;

public class TagAdapter2 extends BaseAdapter {
	Activity activity;
	private View currentView;
	private TextView nameView;
	List<TagInfo> items;

	public TagAdapter2(Activity activity, List<TagInfo> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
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
		// Inflates a new row on every call and ignores convertView, so recycling never carries an
		// old row's state.
		currentView = activity.getLayoutInflater().inflate(R.layout.item_tag, null);
		nameView = (TextView) currentView.findViewById(R.id.tagView);
		nameView.setText(items.get(position).getTag());
		// The listener goes on the whole row, not only on the tag text.
		currentView.setOnClickListener(new TagClickListener2(this,position));
		return currentView;
	}

}
