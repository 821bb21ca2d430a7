/*
 * Adapter for the child TreeNodes of one group, drawn as tappable name chips. Whether a chip looks
 * selected is decided by passing the node's name to the AddressPicker2 callback's hasSame. Each
 * bound row gets a fresh ChildItemClickListener, which reads the package-private fields items,
 * selectedItems, maxCount, activity and callback to toggle the selection.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.diary.zan.AddressPicker2;
import com.zenvinor.beauty.model.TreeNode;

import java.util.List;

public class ChildItemAdapter extends BaseAdapter {
	Activity activity;
	List<TreeNode> items;
	List<TreeNode> selectedItems;
	private View currentView;
	private TextView nameView;
	/**
	 * Upper bound on the size of selectedItems, checked in ChildItemClickListener before an item
	 * is added.
	 */
	int maxCount;
	AddressPicker2 callback;

	public ChildItemAdapter(Activity activity, List<TreeNode> items, List<TreeNode> selectedItems,
			AddressPicker2 callback, int maxCount) {
		this.maxCount = maxCount;
		this.activity = activity;
		this.items = items;
		this.selectedItems = selectedItems;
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
		// A new listener is bound on every call, so a recycled view gets one that carries its
		// current position.
		nameView.setOnClickListener(new ChildItemClickListener(this, position));
		// Selection is looked up by name only, so two nodes with the same name show the same
		// state.
		if (callback.hasSame(items.get(position).getName())) {
			nameView.setBackgroundResource(R.drawable.change_video_selector_rounded_titlebar_bg_style);
			nameView.setTextColor(Color.WHITE);
		} else {
			nameView.setBackgroundResource(R.drawable.change_video_selector_rounded_stroke_bg_style);
			nameView.setTextColor(Color.parseColor("#ff666666"));
		}
		return currentView;
	}

}
