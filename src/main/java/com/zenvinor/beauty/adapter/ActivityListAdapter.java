/*
 * Binds a list of HuiOneItem entries to list rows, one row per entry. getView reuses a recycled
 * row when it is a RelativeLayout and reads its view holder from the tag. Otherwise it inflates
 * item_activity_list, looks up the child views once and stores them in a new holder. Each call
 * then writes the item's name, over-time and join-number strings into the holder's text views.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.model.HuiOneItem;

import java.util.ArrayList;

public class ActivityListAdapter extends BaseAdapter {
	
	/**
	 * The caller's list is held by reference, so later changes to it show through getCount and
	 * getView.
	 */
	private ArrayList<HuiOneItem> items;
	private Context context;
	
	public ActivityListAdapter(Context context, ArrayList<HuiOneItem> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		// Only a recycled row whose root is a RelativeLayout is reused; a null or other view gets
		// a fresh inflation and a new holder.
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(context, R.layout.item_activity_list, null);
			holder = new ActivityViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_activity_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_activity_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_activity_time);
			holder.joinView = (TextView) convertView.findViewById(R.id.tv_activity_join);
			
			// The holder on the tag lets the else branch skip the four findViewById lookups when
			// this row is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		
		HuiOneItem model = items.get(position);
		holder.nameView.setText(model.getHuiOneName());
		holder.timeView.setText(model.getHuiOneOverTime());
		holder.joinView.setText(model.getHuiOneJoinnum());
		
		return convertView;
	}
}
