/*
 * Adapter for the top-level TreeNode groups. Each row shows the group's name and image and lays
 * out the group's children through a nested ChildItemAdapter inside an AutoLineViewGroup. The
 * selectedItems list, the callback and maxCount are passed unchanged to every child adapter, so
 * all groups share one selection and one cap.
 */
package com.zenvinor.beauty.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.TreeNode;
import com.zenvinor.beauty.widget.AutoLineViewGroup;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
	private Activity activity;
	private List<TreeNode> items;
	private List<TreeNode> selectedItems;
	private View currentView;
	private TextView nameView;
	private ImageView imageView;
	private AutoLineViewGroup childLayout;

	private int maxCount;
	private com.zenvinor.beauty.diary.zan.AddressPicker2 callback;

	public GroupAdapter(Activity activity, List<TreeNode> items,
			List<TreeNode> selectedItems,
			com.zenvinor.beauty.diary.zan.AddressPicker2 callback, int maxCount) {
		this.activity = activity;
		this.selectedItems = selectedItems;
		this.items = items;
		this.callback = callback;
		this.maxCount = maxCount;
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
			currentView = activity.getLayoutInflater().inflate(R.layout.item_group, null);
		}
		nameView = (TextView) currentView.findViewById(R.id.nameText);
		nameView.setText(items.get(position).getName());
		imageView = (ImageView) currentView.findViewById(R.id.catImg);
		
		 // A FinalBitmap instance is requested from the activity on each bind, and it loads the
		 // image from the node's getSurl value.
		 net.tsz.afinal.FinalBitmap.create(activity).display(imageView,items.get(position).getSurl());
		childLayout = (AutoLineViewGroup) currentView.findViewById(R.id.right);
		// A fresh ChildItemAdapter is set on every bind, so a recycled row does not keep the
		// children of the group it showed before.
		childLayout.setAdapter(new ChildItemAdapter(activity, items.get(position).getChild(), selectedItems,
				callback, maxCount));

		return currentView;
	}

}
