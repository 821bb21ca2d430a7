/*
 * Shows a list of Address entries using the same holder pattern as the activity list. A recycled
 * RelativeLayout row is reused with its tagged holder; anything else triggers inflation of
 * item_address_list and eight view lookups. Each bind sets the icon's visibility from the default
 * flag. It then copies the name, province, city, area, street, mobile number and zip code into
 * their text views.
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
import com.zenvinor.beauty.model.Address;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter {
	
	private ArrayList<Address> items;
	private Context context;
	
	public AddressListAdapter(Context context, ArrayList<Address> items) {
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
		// The position is used as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// A null or non-RelativeLayout view is never reused, because its tag cannot be relied on
		// to hold an AddressViewHolder.
		if (convertView == null || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(context, R.layout.item_address_list, null);
			holder = new AddressViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.provinceView = (TextView) convertView.findViewById(R.id.tv_province);
			holder.cityView = (TextView) convertView.findViewById(R.id.tv_city);
			holder.areaView = (TextView) convertView.findViewById(R.id.tv_area);
			holder.streetView = (TextView) convertView.findViewById(R.id.tv_street);
			holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
			holder.zipcodeView = (TextView) convertView.findViewById(R.id.tv_zipcode);
			
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		
		Address model = items.get(position);
		// Only the exact string "Y" marks the default address; null, "y" or any other value hides
		// the icon. Calling equals on the literal keeps a null flag from throwing.
		if ("Y".equals(model.getDefault_android())) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space reserved in the layout.
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText(model.getName());
		holder.provinceView.setText(model.getProvince());
		holder.cityView.setText(model.getCity());
		holder.areaView.setText(model.getArea());
		holder.streetView.setText(model.getStreet());
		holder.mobileView.setText(model.getMobile());
		holder.zipcodeView.setText(model.getZipcode());
		
		return convertView;
	}
}
