/*
 * Adapter that lists the currently selected TreeNodes as name chips in the item_child layout.
 * Tapping a chip removes it through SelectedItemClickListener, which uses the package-private
 * items and callback fields.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.AddressPicker2;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

public class SelectedItemAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The same list object the constructor received, so removals made by the listener change the
	 * caller's list too.
	 */
	List<TreeNode> items;
	private View currentView;
	private TextView nameView;
	AddressPicker2 callback;
	public SelectedItemAdapter(Activity activity, List<TreeNode> items,AddressPicker2 callback) {
		this.activity = activity;
		this.items = items;
		this.callback = callback;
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
		if (convertView != null) {
			currentView = convertView;
		} else {
			currentView = activity.getLayoutInflater().inflate(R.layout.item_child, null);
		}
		nameView = (TextView) currentView.findViewById(R.id.nameView);
		nameView.setText(items.get(position).getName());
		// The current position is bound on each call, so a recycled chip removes the node it now
		// shows.
		nameView.setOnClickListener(new SelectedItemClickListener(this, position));
		return currentView;
	}

}
