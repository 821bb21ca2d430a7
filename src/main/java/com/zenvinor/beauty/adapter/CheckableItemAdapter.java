/*
 * List adapter that shows TreeNode names as a single-choice column. Only the row at
 * selectedPosition is drawn highlighted, with its right-side view hidden; every other row gets the
 * darker background and shows that view. A caller moves the highlight with setCurrentItem, which
 * stores the index and calls notifyDataSetChanged so the list re-binds its visible rows.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

public class CheckableItemAdapter extends BaseAdapter {
	private Activity activity;
	private List<TreeNode> items;
	private View currentView;
	private TextView nameView;
	/**
	 * Starts at 0, so the first row is highlighted until setCurrentItem is called. An index
	 * outside the list highlights no row.
	 */
	private int selectedPosition = 0;// 选中的位置

	public CheckableItemAdapter(Activity activity, List<TreeNode> items) {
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
		if (convertView != null) {
			currentView = convertView;
		} else {
			currentView = activity.getLayoutInflater().inflate(R.layout.item_parent, null);
		}
		nameView = (TextView) currentView.findViewById(R.id.nameView);
		nameView.setText(items.get(position).getName());
		// Both branches set the background, the visibility and the text color, because a recycled
		// convertView still carries the styling of the row it showed before.
		if (selectedPosition == position) {
			nameView.setBackgroundColor(Color.parseColor("#fff5f5f5"));
			currentView.findViewById(R.id.rightView).setVisibility(View.GONE);
			nameView.setTextColor(Color.parseColor("#ff333333"));
		} else {
			nameView.setBackgroundColor(Color.parseColor("#ffe6e6e6"));
			currentView.findViewById(R.id.rightView).setVisibility(View.VISIBLE);
			nameView.setTextColor(Color.parseColor("#ff666666"));
		}

		return currentView;
	}

	public void setCurrentItem(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

}
