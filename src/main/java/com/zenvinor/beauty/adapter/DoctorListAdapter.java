/*
 * List adapter showing UserSummary entries with their avatar and name. Row views are reused
 * through an ItemHolder kept in each row's tag, so child lookups happen once per row.
 */
package com.zenvinor.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.beauty.R;
import com.zenvinor.beauty.base.UiHelper;
import com.zenvinor.beauty.model.UserSummary;

import java.util.ArrayList;

/**
 * Customer service accounts: avatar and name per row.
 */
public class DoctorListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<UserSummary> users;

	public DoctorListAdapter(Context context, ArrayList<UserSummary> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// Only a new row is inflated and searched for its child views. A recycled row carries its
		// holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_center_message_chat_list_adapter, null);
			holder = new ItemHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		UserSummary user = users.get(position);
		// Name and avatar are set on every call, recycled rows included, so a reused row does not
		// keep the previous user's name.
		holder.nameView.setText(user.getUsername());
		UiHelper.getImageFromServiceByImageLoader(user.getThumb(), holder.imageView);
		return convertView;
	}
}
